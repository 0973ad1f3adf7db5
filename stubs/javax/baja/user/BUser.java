// Stand-in for the host framework: a station user, with one set of permissions and a web profile config.
package javax.baja.user;

import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.web.BWebProfileConfig;

public class BUser
  extends BComponent
{
  public BWebProfileConfig getWebProfileConfig() { return (BWebProfileConfig)get(webProfileConfig); }

  public static final Property permissions = newProperty(0, BPermissions.make(BPermissions.OPERATOR_READ), null);
  public static final Property webProfileConfig = newProperty(0, new BWebProfileConfig(), null);

  public BPermissions getPermissionsFor(BComponent c) { return (BPermissions)get(permissions); }
}
