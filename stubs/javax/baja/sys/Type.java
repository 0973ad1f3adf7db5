// Stand-in for the host framework: a type named module:Name, its class loaded when asked.
package javax.baja.sys;

import java.lang.reflect.Modifier;

public final class Type
{
  Type(String module, String name, String className)
  {
    this.module = module;
    this.name = name;
    this.className = className;
  }

  public String getModuleName() { return module; }
  public String getTypeName() { return name; }
  public String getDisplayName(Context cx) { return name.replaceAll("(?<=[a-z])(?=[A-Z])", " "); }
  public String toString() { return module + ":" + name; }

  /** The class, or null for a type of a module that isn't here. */
  public Class getTypeClass()
  {
    try { return className == null ? null : Class.forName(className, false, Type.class.getClassLoader()); }
    catch (ClassNotFoundException e) { throw new BajaRuntimeException(e); }
  }

  public boolean is(Type t)
  {
    Class c = getTypeClass(), tc = t.getTypeClass();
    return c == null || tc == null ? this == t : tc.isAssignableFrom(c);
  }

  public boolean isAbstract()
  {
    Class c = getTypeClass();
    return c == null || Modifier.isAbstract(c.getModifiers());
  }

  public BObject getInstance()
  {
    try { return (BObject)getTypeClass().getDeclaredConstructor().newInstance(); }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  private final String module;
  private final String name;
  private final String className;
}
