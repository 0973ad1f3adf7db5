/*
 * Starts a station in a home folder and serves it on localhost with Jetty. buildStation copies the
 * example templates from classpath resources into home/velocity, then adds to the station a Data
 * component with a message and a px view, a web service with a Velocity servlet holding two docs,
 * and a guest user whose web profile names a frame template. Every request goes to Host, which
 * finds these components again through Sys.getStation, so the station must be built before the
 * server starts. The tests build their stations through buildStation too, so they run against this
 * same setup.
 */
package velocityexample;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.baja.hx.BHxProfile;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.util.BTypeSpec;
import javax.baja.velocity.hx.BVelocityHxFieldEditor;
import javax.baja.velocity.hx.BVelocityHxView;
import javax.baja.web.BWebService;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.VelocityContext;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import com.tridium.velocity.BVelocityContextOrdElement;
import com.tridium.velocity.BVelocityDoc;
import com.tridium.velocity.BVelocityServlet;
import com.tridium.velocity.px.BVelocityPxView;

/**
 * Does the host's part for the axvelocity module: starts a station in a home folder, builds a
 * Velocity servlet with docs, and serves it on localhost with Jetty.
 * <p>
 * Usage: VelocityExample [port] [stationHome]
 */
public final class VelocityExample
{
  public static void main(String[] args) throws Exception
  {
    // The port defaults to 8080; a first argument that is not a number makes parseInt throw before
    // anything starts.
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    // A relative folder, including the default "station", is resolved against the working
    // directory.
    File home = new File(args.length > 1 ? args[1] : "station");
    // This runs before the server exists because Host reads the station on every request.
    buildStation(home);

    // Binding to "localhost" means only this machine can connect.
    Server server = new Server(new InetSocketAddress("localhost", port));
    ServletContextHandler handler = new ServletContextHandler();
    handler.addServlet(new ServletHolder(new Host()), "/*");
    server.setHandler(handler);
    server.start();
    System.out.println("Station " + home.getAbsolutePath() + " serves http://localhost:" + port
      + "/velocity/main, /hxView, /hxEditor and /px");
    // join blocks main until the server stops.
    server.join();
  }

  /**
   * Starts the station in home, with the example's templates under home/velocity.
   */
  public static BComponent buildStation(File home) throws Exception
  {
    // mkdirs does nothing if the folder is already there, so a reused home keeps any other files
    // it holds.
    File dir = new File(home, "velocity");
    dir.mkdirs();
    for (String name : TEMPLATES)
    {
      // The resource path is relative to this class's package; a missing resource gives a null
      // stream, and Files.copy then throws.
      try (InputStream in = VelocityExample.class.getResourceAsStream("velocity/" + name))
      {
        // REPLACE_EXISTING overwrites the home's copies on every build, so edits to these
        // templates in the home do not survive a rebuild.
        Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }

    // The templates are copied first so that the "file:^velocity/..." ords used below can be
    // resolved once the station runs.
    BComponent station = Sys.startStation(home);
    BComponent data = new BComponent();
    station.add("Data", data);
    // The message holds &, <, >, both quote marks and a slash, so the tests can check that each
    // one comes out escaped.
    data.add("message", BString.make("Hello & <welcome> to \"the\" station's web/velocity"));
    BVelocityPxView pxView = new BVelocityPxView();
    // The px view reads its template from the station's own velocity folder.
    pxView.setPxvmFile(BOrd.make("file:^velocity/view.pxvm"));
    data.add("pxView", pxView);

    BWebService web = new BWebService();
    station.add("WebService", web);
    BVelocityServlet servlet = new BVelocityServlet();
    web.add("velocity", servlet);
    // The two docs differ only in useProfile: "framed" renders through the guest profile's
    // frame.vm, and "main" renders main.vm alone.
    servlet.add("main", makeDoc(false));
    servlet.add("framed", makeDoc(true));

    BUser guest = new BUser();
    // This type spec makes the config produce a VelocityDocWebProfile; its templateFileOrd slot
    // names the frame template that wraps a doc.
    guest.getWebProfileConfig().setTypeSpec(BTypeSpec.make("axvelocity:VelocityDocWebProfile"));
    guest.getWebProfileConfig().add("templateFileOrd", BOrd.make("file:^velocity/frame.vm"));
    // Host and TestWeb both pass this "guest" slot as the user of each WebOp.
    station.add("guest", guest);
    return station;
  }

  /**
   * Builds a doc over main.vm whose context holds two ord elements: "message", which points at the
   * Data message slot, and "data", which points at the Data component itself.
   */
  private static BVelocityDoc makeDoc(boolean useProfile)
  {
    BVelocityDoc doc = new BVelocityDoc();
    doc.setTemplateFile(BOrd.make("file:^velocity/main.vm"));
    doc.setUseProfile(useProfile);
    // Each pair is a context name and an ord; the ord is only stored here, and the tests expect
    // its target in the context at render time.
    String[][] elements = { { "message", "station:|slot:/Data/message" }, { "data", "station:|slot:/Data" } };
    for (String[] e : elements)
    {
      BVelocityContextOrdElement element = new BVelocityContextOrdElement();
      element.setOrd(BOrd.make(e[1]));
      doc.getVelocityContext().add(e[0], element);
    }
    return doc;
  }

  /**
   * Every name listed here is copied into home/velocity, and it must match a resource beside this
   * class.
   */
  private static final String[] TEMPLATES =
    { "main.vm", "macros.vm", "frame.vm", "hxView.vm", "hxEditor.vm", "view.pxvm" };

////////////////////////////////////////////////////////////////
// A caller's hx view and field editor
////////////////////////////////////////////////////////////////

  public static final class ExampleHxView
    extends BVelocityHxView
  {
    /**
     * The template ord is the same whatever the op is.
     */
    public BOrd getTemplateFileOrd(HxOp op) { return BOrd.make("file:^velocity/hxView.vm"); }

    protected void initVelocityContext(VelocityContext context, HxOp op, BHxProfile profile)
    {
      // The template can read "title" along with the default context.
      context.put("title", "Example hx view");
    }
  }

  public static final class ExampleHxFieldEditor
    extends BVelocityHxFieldEditor
  {
    public BOrd getTemplateFileOrd(HxOp op) { return BOrd.make("file:^velocity/hxEditor.vm"); }

    protected void initVelocityContext(VelocityContext context, HxOp op, BHxProfile profile)
    {
      // The ord is resolved on every write, so the editor shows the message's current value; the
      // escaped form in the tests comes from the template.
      context.put("value", BOrd.make("station:|slot:/Data/message").get());
    }
  }

////////////////////////////////////////////////////////////////
// Host
////////////////////////////////////////////////////////////////

  /**
   * Hands each request to the station: /<servletName>... to the Velocity servlet, /hxView and
   * /hxEditor to the hx classes above, /px to the px view. An exception becomes an error response
   * with its text.
   */
  static final class Host
    extends HttpServlet
  {
    /**
     * Every request runs as the station's guest user.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException
    {
      BComponent station = Sys.getStation();
      BWebService web = (BWebService)station.get("WebService");
      BVelocityServlet servlet = (BVelocityServlet)web.get("velocity");
      BComponent data = (BComponent)station.get("Data");
      String uri = request.getRequestURI();
      // The prefix follows the servlet's current name, so renaming the servlet moves its URLs.
      String prefix = "/" + servlet.getServletName();
      // Both checks are needed: "/velocity" and "/velocity/main" go to the servlet, while
      // "/velocityX" does not.
      boolean toServlet = uri.equals(prefix) || uri.startsWith(prefix + "/");
      try
      {
        // The op's base target is the servlet for servlet paths and Data for every other path, so
        // the hx and px views work on Data.
        BComponent target = toServlet ? servlet : data;
        // Building the op sits inside the try, so a failure to resolve the target also becomes a
        // 500 response.
        WebOp op = new WebOp(target.getNavOrd().resolve(), web, request, response, (BUser)station.get("guest"));
        if (toServlet)
          servlet.doGet(op);
        else if (uri.equals("/hxView"))
          new ExampleHxView().write(new HxOp(op, new BHxProfile()));
        else if (uri.equals("/hxEditor"))
          new ExampleHxFieldEditor().write(new HxOp(op, new BHxProfile()));
        else if (uri.equals("/px"))
        {
          response.setContentType("text/xml");
          // The px document is generated for Data and written as XML.
          response.getWriter().write(((BVelocityPxView)data.get("pxView")).generateXml(data, op));
        }
        else
          response.sendError(HttpServletResponse.SC_NOT_FOUND);
      }
      catch (Exception e)
      {
        // Any exception, including one from building the op, becomes a 500 whose message is the
        // exception's text.
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
      }
    }
  }
}
