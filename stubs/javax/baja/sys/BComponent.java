// Stand-in for the host framework: a component with properties, children, a parent and a station.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.naming.BOrd;

public class BComponent
  extends BValue
{
  /** Fills the properties; a component default is copied for each instance. */
  public BComponent()
  {
    for (Property p : Property.list(getClass()))
    {
      BValue v = p.getDefaultValue();
      if (v instanceof BComponent)
      {
        try { v = (BValue)v.getClass().getDeclaredConstructor().newInstance(); }
        catch (Exception e) { throw new BajaRuntimeException(e); }
      }
      put(p.getName(), v);
    }
  }

  /**
   * Flags and facets are dropped in this stub; a Niagara property keeps both.
   */
  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(def); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return new Property(BString.make(def)); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(BBoolean.make(def)); }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  public BValue get(Property p) { return get(p.getName()); }
  public BValue get(String name) { return slots.get(name); }
  /**
   * The value is stored without calling changed on the component, unlike Niagara.
   */
  public void set(Property p, BValue v, Context cx) { put(p.getName(), v); }

  public String getString(Property p) { return get(p).toString(); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  /** Adds a child slot; a component that refuses this parent is not added. */
  public void add(String name, BValue v)
  {
    if (slots.containsKey(name))
      throw new BajaRuntimeException("Duplicate slot: " + name);
    if (v instanceof BComponent && !((BComponent)v).isParentLegal(this))
      throw new BajaRuntimeException(v.getType() + " may not be added under " + getType());
    put(name, v);
  }

  public boolean isParentLegal(BComponent parent) { return true; }

  public SlotCursor getProperties() { return new SlotCursor(slots.values()); }
  /**
   * Here the slots are only properties; Niagara's getSlots also walks actions and topics.
   */
  public SlotCursor getSlots() { return getProperties(); }

  private void put(String name, BValue v)
  {
    if (v instanceof BComponent) { ((BComponent)v).parent = this; ((BComponent)v).name = name; }
    slots.put(name, v);
  }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public String getName() { return name; }
  public BComponent getParent() { return parent; }

  public boolean isMounted()
  {
    BComponent c = this;
    while (c.parent != null) c = c.parent;
    return c == Sys.getStation();
  }

  /** The ord of this component in the station, or null when not mounted. */
  public BOrd getNavOrd()
  {
    if (!isMounted()) return null;
    String path = "";
    for (BComponent c = this; c.parent != null; c = c.parent) path = "/" + c.name + path;
    return BOrd.make("station:|slot:" + (path.isEmpty() ? "/" : path));
  }

  /** Every slot is in memory already. */
  public void loadSlots() {}
  /**
   * This subscription never lapses, whereas a Niagara lease ends after its lease time.
   */
  public void lease() { subscribed = true; }
  public boolean isSubscribed() { return subscribed; }

  private final Map<String, BValue> slots = new LinkedHashMap<>();
  private BComponent parent;
  private String name;
  private boolean subscribed;
}
