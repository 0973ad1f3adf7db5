/*
 * Renders a field editor as an HTML response by merging a Velocity template with a per-request
 * context. write builds the default context, records the template ord under "viewTemplate" in the
 * "ax" map and lets subclasses add entries through initVelocityContext. It then sets status 200
 * and text/html and merges the template into the response writer. Subclasses choose the template
 * through getTemplateFileOrd.
 */
package javax.baja.velocity.hx;

import java.io.PrintWriter;
import java.util.Map;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.BHxProfile;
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
 * BVelocityHxFieldEditor is the base class for editing a text field using 
 * a web editor using Velocity Templates.
 *
 */
public abstract class BVelocityHxFieldEditor 
  extends BHxFieldEditor
{
  public Type getType() { return TYPE; }

  /**
   * Both context hooks run before the status, content type or writer are touched, so an exception
   * from them leaves the response untouched.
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
    // getTemplateFileOrd is also called in makeVelocityContext, so it must return the same ord
    // both times for viewTemplate to name the merged template.
    Template template = engine.getTemplate(getTemplateFileOrd(op).toString());
    template.merge(context, out);
    out.flush();
  }
    
  public abstract BOrd getTemplateFileOrd(HxOp op);
  
  protected VelocityContext makeVelocityContext(HxOp op, BHxProfile profile) throws Exception
  {
    VelocityContext context = BVelocityHxView.makeDefaultVelocityContext(op, profile);
    // The default context must hold a Map under "ax"; if that key is missing, put throws
    // NullPointerException.
    Map ax = (Map) context.get("ax");
    ax.put("viewTemplate", getTemplateFileOrd(op).toString());
    
    return context;
  }
  
  protected void initVelocityContext(VelocityContext context, HxOp op, BHxProfile profile) throws Exception
  {
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////  

  public static final Type TYPE = Sys.loadType(BVelocityHxFieldEditor.class);

}
