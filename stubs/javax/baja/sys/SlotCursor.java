// Stand-in for the host framework: walks a component's slot values in order.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SlotCursor
{
  SlotCursor(Collection<BValue> values) { it = new ArrayList<>(values).iterator(); }

  /** Moves to the next value that is an instance of c. */
  public boolean next(Class c)
  {
    while (it.hasNext())
    {
      value = it.next();
      if (c.isInstance(value)) return true;
    }
    return false;
  }

  public BValue get() { return value; }

  private final Iterator<BValue> it;
  private BValue value;
}
