// Stand-in for the host framework: a column of a manager's table.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class MgrColumn
{
  MgrColumn(String header) { this.header = header; }

  public String getHeader() { return header; }
  public abstract Object get(BComponent row);

  public static class Name
    extends MgrColumn
  {
    public Name() { super("Name"); }
    public Object get(BComponent row) { return row.getName(); }
  }

  public static class Type
    extends MgrColumn
  {
    public Type() { super("Type"); }
    public Object get(BComponent row) { return row.getType(); }
  }

  /** A property's value; a row without that property shows nothing. */
  public static class Prop
    extends MgrColumn
  {
    public Prop(Property prop, int flags)
    {
      super(prop.getName());
      this.prop = prop;
    }

    public Object get(BComponent row)
    {
      Object v = row.get(prop);
      return v == null ? "" : v;
    }

    private final Property prop;
  }

  private final String header;
}
