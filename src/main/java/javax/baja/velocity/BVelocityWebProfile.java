package javax.baja.velocity;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

/**
 * BVelocityWebProfile is a web profile that names the template
 * a BVelocityView renders in place of its own.
 */
public abstract class BVelocityWebProfile
  extends BObject
  implements BIWebProfile
{
  public Type getType() { return TYPE; }

  public abstract BOrd getTemplateFileOrd(WebOp op);

  public static final Type TYPE = Sys.loadType(BVelocityWebProfile.class);

} // BVelocityWebProfile
