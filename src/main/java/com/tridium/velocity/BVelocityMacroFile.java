/*
 * An HTML text file type that carries the BIVelocityMacroFile marker, so it can be recognized as a
 * Velocity macro file. Both constructors defer to BHtmlFile.
 */
package com.tridium.velocity;

import javax.baja.file.BIFileStore;
import javax.baja.file.types.text.BHtmlFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * User defined Velocity macro files.
 *
 */
public final class BVelocityMacroFile
  extends BHtmlFile
  implements BIVelocityMacroFile
{

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVelocityMacroFile.class);

  public BVelocityMacroFile(BIFileStore store) { super(store); }
  public BVelocityMacroFile() {}

} // BVelocityMacroFile
