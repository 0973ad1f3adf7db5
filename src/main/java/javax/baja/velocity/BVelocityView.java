package javax.baja.velocity;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.BWebProfileConfig;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

import com.tridium.velocity.HtmlEscaper;
import com.tridium.velocity.ResourceLoader;

/**
 * BVelocityView is the base class for web views that render
 * a Velocity template.
 */
public abstract class BVelocityView
  extends BObject
{
  public Type getType() { return TYPE; }

  /**
   * Renders the template, or the profile's template when useProfile says so, with the context
   * built for this op.
   */
  public void doGet(WebOp op) throws Exception
  {
    BWebProfileConfig config = op.getProfileConfig();
    BIWebProfile profile = (config == null) ? null : config.makeProfile();
    VelocityContext context = makeVelocityContext(op, profile);
    initVelocityContext(context, op, profile);

    BOrd ord = useProfile(profile, op)
      ? ((BVelocityWebProfile)profile).getTemplateFileOrd(op)
      : getTemplateFileOrd(op);
    Template template = getVelocityEngineInstance().getTemplate(ord.toString());

    HttpServletResponse response = op.getResponse();
    response.setStatus(HttpServletResponse.SC_OK);
    response.setContentType(getMimeType(op));
    PrintWriter out = response.getWriter();
    template.merge(context, out);
    out.flush();
  }

  public abstract BOrd getTemplateFileOrd(WebOp op);

  public String getMimeType(WebOp op) { return "text/html"; }

  /**
   * The default context plus "viewTemplate", so a profile's template can parse the view's own.
   */
  protected VelocityContext makeVelocityContext(WebOp op, BIWebProfile profile) throws Exception
  {
    VelocityContext context = makeDefaultVelocityContext(op, profile);
    ((Map)context.get("ax")).put("viewTemplate", getTemplateFileOrd(op).toString());
    return context;
  }

  /**
   * Hook run after the context is built and before the template is merged; the default adds
   * nothing.
   */
  protected void initVelocityContext(VelocityContext context, WebOp op, BIWebProfile profile)
    throws Exception
  {
  }

  protected boolean useProfile(BIWebProfile profile, WebOp op)
    throws InvalidProfileException
  {
    return profile instanceof BVelocityWebProfile;
  }

////////////////////////////////////////////////////////////////
// Velocity
////////////////////////////////////////////////////////////////

  /**
   * The shared engine; its only resource loader resolves template names as ords.
   */
  public static synchronized VelocityEngine getVelocityEngineInstance()
  {
    if (engine == null)
    {
      ResourceLoader loader = new ResourceLoader();
      VelocityEngine e = new VelocityEngine();
      e.setProperty("resource.loader", "ord");
      e.setProperty("ord.resource.loader.instance", loader);
      // commonInit resets the loader's caching from this key
      e.setProperty("ord.resource.loader.cache", String.valueOf(loader.isCachingOn()));
      e.init();
      engine = e;
    }
    return engine;
  }

  /**
   * A context whose "ax" map holds the object and an HtmlEscaper.
   */
  public static VelocityContext makeDefaultVelocityContext(BObject object, Context cx)
  {
    Map ax = new HashMap();
    ax.put("object", object);
    ax.put("escaper", new HtmlEscaper());
    VelocityContext context = new VelocityContext();
    context.put("ax", ax);
    return context;
  }

  /**
   * The default context of the op's target, plus the op and the profile.
   */
  public static VelocityContext makeDefaultVelocityContext(WebOp op, BIWebProfile profile)
  {
    VelocityContext context = makeDefaultVelocityContext(op.getBaseOrdTarget().get(), op);
    Map ax = (Map)context.get("ax");
    ax.put("op", op);
    ax.put("profile", profile);
    return context;
  }

////////////////////////////////////////////////////////////////
// InvalidProfileException
////////////////////////////////////////////////////////////////

  /**
   * Raised when a view needs a profile of another type.
   */
  public static class InvalidProfileException
    extends Exception
  {
    public InvalidProfileException(Type expected)
    {
      super("Invalid web profile, expected " + expected);
    }
  }

  public static final Type TYPE = Sys.loadType(BVelocityView.class);
  private static VelocityEngine engine;

} // BVelocityView
