package com.tridium.velocity;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;

/**
 * Abstract class for components used to populate a
 * <code>VelocityContext</code> instance.  Attributes are added
 * in the order specified.
 *
 */
public abstract class BVelocityContextElement
  extends BComponent
{
  public Type getType() { return TYPE; }
  public BIcon getIcon() { return icon; }

  /**
   * Elements may only sit directly under a BVelocityContext, which supplies the "doc" map they
   * write into.
   */
  public final boolean isParentLegal(BComponent c)
  {
    return c instanceof BVelocityContext;
  }

  /**
   * Called once per request in property order. Implementations add their entries to vcx, and any
   * exception aborts the rest of the context setup.
   */
  public abstract void initVelocityContext(VelocityContext vcx, WebOp op, BIWebProfile profile) throws Exception;

  public static final Type TYPE = Sys.loadType(BVelocityContextElement.class);
  private static final BIcon icon = BIcon.std("object.png");  

} // BVelocityContextElement
