// Stand-in for the host framework: named hints on a slot.
package javax.baja.sys;

import java.util.Map;
import java.util.TreeMap;

public final class BFacets
  extends BValue
{
  public static final BFacets NULL = new BFacets();

  public static BFacets make(String key, Object value)
  {
    BFacets f = new BFacets();
    f.map.put(key, value);
    return f;
  }

  public String toString() { return map.toString(); }

  private final Map<String, Object> map = new TreeMap<>();
}
