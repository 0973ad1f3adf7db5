package com.tridium.velocity;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Marker interface identifying Velocity macro files.
 *
 */

public interface BIVelocityMacroFile
  extends BInterface
{

//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIVelocityMacroFile.class);

}
