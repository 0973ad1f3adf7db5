// Stand-in for the host framework: the hx web profile, which takes no config.
package javax.baja.hx;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.web.BIWebProfile;

public class BHxProfile
  extends BObject
  implements BIWebProfile
{
  public BValue getConfig(String name) { return null; }
  public void setConfig(String name, BValue value) {}
  public String[] listConfig() { return new String[0]; }
  public BFacets getConfigFacets(String name) { return BFacets.NULL; }
}
