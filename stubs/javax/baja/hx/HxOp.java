// Stand-in for the host framework: a web op rendered by an hx view, with its hx profile.
package javax.baja.hx;

import java.io.PrintWriter;

import javax.baja.web.WebOp;

public class HxOp
  extends WebOp
{
  public HxOp(WebOp op, BHxProfile profile)
  {
    super(op.getBaseOrdTarget(), op.getService(), op.getRequest(), op.getResponse(), op.getUser());
    this.profile = profile;
  }

  public BHxProfile getProfile() { return profile; }
  public void setContentType(String type) { getResponse().setContentType(type); }
  public PrintWriter getWriter() throws Exception { return getResponse().getWriter(); }

  private final BHxProfile profile;
}
