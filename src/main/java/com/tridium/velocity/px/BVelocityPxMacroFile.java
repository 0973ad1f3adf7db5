/*
 * Text file type that marks a file as a Velocity px macro file. BVelocityPxView's pxvmFile
 * property accepts only targets of this type, and the class adds nothing to BTextFile beyond its
 * registered type.
 */
package com.tridium.velocity.px;

import com.tridium.velocity.BIVelocityMacroFile;

import javax.baja.file.BIFileStore;
import javax.baja.file.types.text.BTextFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVelocityPxMacroFile
 */
public final class BVelocityPxMacroFile extends BTextFile implements BIVelocityMacroFile
{
  // --------------------------------------------------------------------------
  // BVelocityPxMacroFile
  // --------------------------------------------------------------------------

  public final Type getType()
  {
    return TYPE;
  }
  
  /** This type. */
  public static final Type TYPE = Sys.loadType(BVelocityPxMacroFile.class);
  
  // --------------------------------------------------------------------------
  // Construction
  // --------------------------------------------------------------------------

  /**
   * Construct from <code>storage</code>.
   */
  public BVelocityPxMacroFile(BIFileStore storage)
  {
    // The storage is passed straight to BTextFile, which handles reading and writing the content.
    super(storage);
  }  
  
  /**
  * Default constructor.
  */
  public BVelocityPxMacroFile()
  {
  }  
  
}
