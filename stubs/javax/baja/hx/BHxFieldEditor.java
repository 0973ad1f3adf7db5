// Stand-in for the host framework: a field editor that writes itself for an HxOp.
package javax.baja.hx;

import javax.baja.sys.BObject;

public abstract class BHxFieldEditor
  extends BObject
{
  public abstract void write(HxOp op) throws Exception;
}
