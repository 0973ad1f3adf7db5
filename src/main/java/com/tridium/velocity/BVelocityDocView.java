/*
 * Renders a BVelocityDoc through the inherited BVelocityView pipeline. Every hook reads the doc
 * from the op, so callers must pass a DocWebOp, which pairs the original request op with the
 * chosen doc. BVelocityServlet builds one and calls doGet on the single INSTANCE. The template
 * ORD, MIME type and context variables all come from the doc, and the doc's useProfile flag
 * decides whether a profile is required.
 */
package com.tridium.velocity;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.velocity.BVelocityView;
import javax.baja.web.BIWebProfile;
import javax.baja.web.BWebProfileConfig;
import javax.baja.web.IWebEnv;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;

/**
 * Singleton view that renders the BVelocityDoc carried by a DocWebOp.
 *
 */
public final class BVelocityDocView
  extends BVelocityView
{
  public Type getType() { return TYPE; }

  public BOrd getTemplateFileOrd(WebOp op) { return getDoc(op).getTemplateFile(); }
  
  protected void initVelocityContext(VelocityContext vcx, WebOp op, BIWebProfile profile)
    throws Exception
  {
    getDoc(op).getVelocityContext().initVelocityContext(vcx, op, profile);
  }
  
  public String getMimeType(WebOp op) { return getDoc(op).getMimeType(); }

  protected boolean useProfile(BIWebProfile profile, WebOp op)
    throws InvalidProfileException
  {
    // With useProfile set, any other profile type fails with an InvalidProfileException naming
    // BVelocityDocWebProfile. With it clear, the profile is not used.
    if (getDoc(op).getUseProfile())
    {
      if (profile instanceof BVelocityDocWebProfile)
        return true;
      else
        throw new InvalidProfileException(BVelocityDocWebProfile.TYPE);
    }
    return false;
  }
  
  private BVelocityDoc getDoc(WebOp op)
  {
    // Passing a plain WebOp here throws ClassCastException.
    return ((DocWebOp)op).doc;
  }
  
//////////////////////////////////////////////////////////////////////////
// DocWebOp
//////////////////////////////////////////////////////////////////////////
  
  static final class DocWebOp
    extends WebOp
  {
    DocWebOp(WebOp op, BVelocityDoc doc)
    {
      // The base target, service, request and response are taken from the wrapped op. Profile
      // config and the web environment are forwarded to it below.
      super(op.getBaseOrdTarget(), op.getService(), op.getRequest(), op.getResponse());
      this.op = op;
      this.doc = doc;
    }
    
    public BWebProfileConfig getProfileConfig() { return op.getProfileConfig(); }
    public IWebEnv getWebEnv() { return op.getWebEnv(); }
    public IWebEnv initWebEnv() { return op.initWebEnv(); }
    
    private WebOp op;
    private BVelocityDoc doc;
  }

  public static final BVelocityDocView INSTANCE = new BVelocityDocView();  
  public static final Type TYPE = Sys.loadType(BVelocityDocView.class);

  
  /**
   * The constructor is private so INSTANCE stays the only view.
   */
  private BVelocityDocView() {}

} // BVelocityDocView
