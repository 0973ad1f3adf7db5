// Stand-in for the host framework: a user's web profile type, its config values in slots named after them.
package javax.baja.web;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.util.BTypeSpec;

public class BWebProfileConfig
  extends BComponent
{
  public BTypeSpec getTypeSpec() { return (BTypeSpec)get(typeSpec); }
  public void setTypeSpec(BTypeSpec v) { set(typeSpec, v, null); }

  public static final Property typeSpec = newProperty(0, BTypeSpec.NULL, null);

  /** A new profile of the type, given each config value it lists; null when no type is set. */
  public BIWebProfile makeProfile()
  {
    if (getTypeSpec().isNull()) return null;
    BIWebProfile profile = (BIWebProfile)getTypeSpec().getResolvedType().getInstance();
    for (String name : profile.listConfig())
    {
      BValue value = get(name);
      if (value != null) profile.setConfig(name, value);
    }
    return profile;
  }
}
