// Stand-in for the host framework: a web profile, configured by name.
package javax.baja.web;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;

public interface BIWebProfile
  extends BInterface
{
  BValue getConfig(String name);
  void setConfig(String name, BValue value);
  String[] listConfig();
  BFacets getConfigFacets(String name);
}
