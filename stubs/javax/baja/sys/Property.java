// Stand-in for the host framework: a frozen slot, named after its static field.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Property
{
  Property(BValue def) { this.def = def; }

  public String getName() { return name; }
  public BValue getDefaultValue() { return def; }

  /** The properties of c, its superclasses' first, each in field order. */
  static synchronized List<Property> list(Class c)
  {
    List<Property> l = cache.get(c);
    if (l != null) return l;
    l = c == BComponent.class ? new ArrayList<>() : new ArrayList<>(list(c.getSuperclass()));
    try
    {
      for (Field f : c.getDeclaredFields())
      {
        if (f.getType() != Property.class || !Modifier.isStatic(f.getModifiers())) continue;
        f.setAccessible(true);
        Property p = (Property)f.get(null);
        p.name = f.getName();
        l.add(p);
      }
    }
    catch (IllegalAccessException e)
    {
      throw new BajaRuntimeException(e);
    }
    cache.put(c, l);
    return l;
  }

  private static final Map<Class, List<Property>> cache = new HashMap<>();
  private final BValue def;
  private String name;
}
