package com.tridium.velocity;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.baja.sys.BComponent;
import javax.baja.user.BUser;
import javax.baja.web.BWebService;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import velocityexample.VelocityExample;

/**
 * Test helper: the example's station in a new folder, and web ops over a request and a response
 * that records what is written to it.
 */
public class TestWeb
{
  public TestWeb() throws Exception
  {
    home = Files.createTempDirectory("station").toFile();
    station = VelocityExample.buildStation(home);
    web = (BWebService)station.get("WebService");
    servlet = (BVelocityServlet)web.get("velocity");
  }

  /** An op on target for uri, by the example's guest or, when asGuest is false, no user. */
  public WebOp op(BComponent target, String uri, boolean asGuest)
  {
    HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getRequestURI") ? uri : null);
    HttpServletResponse response = (HttpServletResponse)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletResponse.class }, (p, m, a) ->
      {
        switch (m.getName())
        {
          case "setStatus": status = (Integer)a[0]; return null;
          case "setContentType": contentType = (String)a[0]; return null;
          case "getWriter": return writer;
          default: throw new UnsupportedOperationException(m.getName());
        }
      });
    return new WebOp(target.getNavOrd().resolve(), web, request, response, asGuest ? (BUser)station.get("guest") : null);
  }

  /** Writes a template under the station's velocity folder. */
  public void write(String name, String text) throws Exception
  {
    Files.writeString(new File(home, "velocity/" + name).toPath(), text);
  }

  public String body() { return body.toString(); }

  public final File home;
  public final BComponent station;
  public final BWebService web;
  public final BVelocityServlet servlet;
  public int status;
  public String contentType;
  private final StringWriter body = new StringWriter();
  private final PrintWriter writer = new PrintWriter(body);
}
