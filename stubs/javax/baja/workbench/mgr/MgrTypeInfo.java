// Stand-in for the host framework: a type that New offers.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class MgrTypeInfo
{
  private MgrTypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }

  /** Every concrete type of the registry that is one of types. */
  public static MgrTypeInfo[] makeArray(Type... types)
  {
    List<MgrTypeInfo> l = new ArrayList<>();
    for (Type t : Sys.getTypes())
    {
      for (Type base : types)
      {
        if (!t.isAbstract() && t.is(base)) { l.add(new MgrTypeInfo(t)); break; }
      }
    }
    return l.toArray(new MgrTypeInfo[0]);
  }

  private final Type type;
}
