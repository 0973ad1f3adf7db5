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
  public static final Type TYPE;
  static Class macroFileClass;
  static { Class c = macroFileClass; if (c == null) { c = macroFileClass = loadClass("[Lcom.tridium.velocity.BVelocityMacroFile;", false); } TYPE = Sys.loadType(c); };

  static Class loadClass(String s, boolean isArray)
  {
    try { Class c = Class.forName(s); return isArray ? c : c.getComponentType(); }
    catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
  }

  /**
   * Wraps the given file store as an HTML file that also carries the Velocity macro marker type.
   */
  public BVelocityMacroFile(BIFileStore store) { super(store); }
  public BVelocityMacroFile() {}

} // BVelocityMacroFile
