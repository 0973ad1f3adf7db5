// Stand-in for the host framework: one web request to a target, with its user.
package javax.baja.web;

import javax.baja.naming.OrdTarget;
import javax.baja.naming.ViewQuery;
import javax.baja.sys.Context;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebOp
  implements Context
{
  public WebOp(OrdTarget target, BWebService service, HttpServletRequest request, HttpServletResponse response)
  {
    this(target, service, request, response, null);
  }

  public WebOp(OrdTarget target, BWebService service, HttpServletRequest request, HttpServletResponse response, BUser user)
  {
    this.target = target;
    this.service = service;
    this.request = request;
    this.response = response;
    this.user = user;
  }

  public OrdTarget getBaseOrdTarget() { return target; }
  public BWebService getService() { return service; }
  public HttpServletRequest getRequest() { return request; }
  public HttpServletResponse getResponse() { return response; }
  public BUser getUser() { return user; }

  /** The user's web profile config; none without a user. */
  public BWebProfileConfig getProfileConfig() { return user == null ? null : user.getWebProfileConfig(); }

  public IWebEnv getWebEnv() { return webEnv; }

  public IWebEnv initWebEnv()
  {
    if (webEnv == null) webEnv = new IWebEnv() {};
    return webEnv;
  }

  /** The query string's view:<id>?<params>, or null. */
  public ViewQuery getViewQuery()
  {
    String qs = request.getQueryString();
    return qs != null && qs.startsWith("view:") ? new ViewQuery(qs.substring(5)) : null;
  }

  /** The request path below its first segment, the servlet name. */
  public String getPathInfo()
  {
    String uri = request.getRequestURI();
    int slash = uri.indexOf('/', 1);
    return slash < 0 ? "" : uri.substring(slash);
  }

  private final OrdTarget target;
  private final BWebService service;
  private final HttpServletRequest request;
  private final HttpServletResponse response;
  private final BUser user;
  private IWebEnv webEnv;
}
