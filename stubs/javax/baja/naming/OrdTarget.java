// Stand-in for the host framework: what an ord resolved to, and the component that holds it.
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public final class OrdTarget
{
  OrdTarget(BObject object, BComponent component)
  {
    this.object = object;
    this.component = component;
  }

  public BObject get() { return object; }
  public BComponent getComponent() { return component; }

  private final BObject object;
  private final BComponent component;
}
