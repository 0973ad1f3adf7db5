// Stand-in for the host framework: a view that writes a page for an HxOp.
package javax.baja.hx;

import javax.baja.sys.BObject;

public abstract class BHxView
  extends BObject
{
  public abstract void write(HxOp op) throws Exception;
}
