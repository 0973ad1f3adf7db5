/*
 * Renders an Hx view as an HTML response by merging a Velocity template with a per-request
 * context. write builds the default context, records the template ord under "viewTemplate" in the
 * "ax" map and lets subclasses add entries through initVelocityContext. It then sets status 200
 * and text/html and merges the template into the response writer. makeDefaultVelocityContext is
 * also the source of the field editor's context.
 */
package javax.baja.velocity.hx;

import java.io.PrintWriter;
import java.util.Map;

import javax.baja.hx.BHxProfile;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.velocity.BVelocityView;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * BVelocityHxView is the base class for constructing a view using 
 * Velocity Templates.
 *
 */
public abstract class BVelocityHxView 
  extends BHxView
{
  public Type getType() { return TYPE; }

  /**
   * The context is complete before the response is touched, so a failing subclass hook aborts
   * before any output is written.
   */
  public void write(HxOp op) throws Exception 
  {
    BHxProfile profile = op.getProfile();
    VelocityContext context = makeVelocityContext(op, profile);
    initVelocityContext(context, op, profile);
    
    op.getResponse().setStatus(HttpServletResponse.SC_OK);
    op.setContentType("text/html");
    PrintWriter out = op.getWriter();
    VelocityEngine engine = BVelocityView.getVelocityEngineInstance();
    // The ord's string form is passed as the template name, and makeVelocityContext calls
    // getTemplateFileOrd separately, so both calls must return the same ord.
    Template template = engine.getTemplate(getTemplateFileOrd(op).toString());
    template.merge(context, out);
    out.flush();
  }
    
  public abstract BOrd getTemplateFileOrd(HxOp op);
  
  protected VelocityContext makeVelocityContext(HxOp op, BHxProfile profile) throws Exception
  {
    VelocityContext context = makeDefaultVelocityContext(op, profile);
    // If the default context has no "ax" entry, put throws NullPointerException.
    Map ax = (Map) context.get("ax");
    ax.put("viewTemplate", getTemplateFileOrd(op).toString());
    
    return context;
  }
  
  /**
   * Empty by default; subclasses override it to add their own entries after "viewTemplate" is set.
   */
  protected void initVelocityContext(VelocityContext context, HxOp op, BHxProfile profile) throws Exception
  {
  }
  
  public static final VelocityContext makeDefaultVelocityContext(HxOp op, BHxProfile profile) throws Exception
  {
    return BVelocityView.makeDefaultVelocityContext(op, profile); 
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////  

  public static final Type TYPE = Sys.loadType(BVelocityHxView.class);

}
