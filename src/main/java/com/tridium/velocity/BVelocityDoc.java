/*
 * Configures one page served by the Velocity servlet: the ORD of its template file, the response
 * MIME type, a child BVelocityContext whose elements fill in template variables, and whether a
 * BVelocityDocWebProfile is required. BVelocityDocView reads each of these for every request it
 * renders.
 */
package com.tridium.velocity;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A doc represents an instance of a given Velocity template;
 * it is mounted under the Velocity servlet.
 *
 */
public final class BVelocityDoc
  extends BComponent
{
  public BOrd getTemplateFile() { return (BOrd)get(templateFile); }
  public void setTemplateFile(BOrd v) { set(templateFile, v, null); }
  
  public String getMimeType() { return getString(mimeType); }
  public void setMimeType(String v) { setString(mimeType, v, null); }

  public BVelocityContext getVelocityContext() { return (BVelocityContext)get(velocityContext); }
  public void setVelocityContext(BVelocityContext v) { set(velocityContext, v, null); }
  
  public boolean getUseProfile() { return getBoolean(useProfile); }
  public void setUseProfile(boolean v) { setBoolean(useProfile, v, null); }

  /**
   * The targetType facet limits the ORD to file objects (baja:IFile); BOrd.NULL means no template
   * is set.
   */
  public static final Property templateFile = newProperty(0, BOrd.NULL, BFacets.make("targetType", "baja:IFile"));
  /**
   * BVelocityDocView.getMimeType returns this as the response type.
   */
  public static final Property mimeType = newProperty(0, "text/html", null);
  /**
   * The elements of this context run in slot order on each request, filling the variables the
   * template sees.
   */
  public static final Property velocityContext = newProperty(0, new BVelocityContext(), null);
  /**
   * Determines whether the view requires a BVelocityDocWebProfile
   * to render this doc.
   */
  public static final Property useProfile = newProperty(0, false, null);

  public Type getType() { return TYPE; }
  public BIcon getIcon() { return icon; }

  public static final Type TYPE = Sys.loadType(BVelocityDoc.class);
  private static final BIcon icon = BIcon.std("doc.png");  

} // BVelocityDoc
