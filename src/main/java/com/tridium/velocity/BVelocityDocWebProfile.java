/*
 * A web profile with one configuration entry, keyed "templateFileOrd", that stores a template ORD.
 * getTemplateFileOrd returns that ORD whatever op is passed. It starts as BOrd.NULL until
 * setConfig stores a value.
 */
package com.tridium.velocity;

import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.velocity.BVelocityWebProfile;
import javax.baja.web.WebOp;

/**
 * The BVelocityDocWebProfile allows velocity documents (doc) to specify the
 * location of a velocity file.
 */
public final class BVelocityDocWebProfile
  extends BVelocityWebProfile
{
  public BOrd getTemplateFileOrd(WebOp op) { return templateFileOrd; }
  
  public BValue getConfig(String name)
  {
    // Any other key returns null.
    if (name.equals(templatefileOrdKey))
    { return templateFileOrd; }
    return null;
  }

  public void setConfig(String name, BValue value)
  {
    // Writes under any other key, or of a value that is not a BOrd, are ignored without error.
    if (name.equals(templatefileOrdKey) && value instanceof BOrd)
    { templateFileOrd = (BOrd)value; }
  }

  public String[] listConfig()
  {
    return new String[] { templatefileOrdKey };
  }

  public BFacets getConfigFacets(String name)
  {
    // No facets are given for any key.
    return BFacets.NULL;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVelocityDocWebProfile.class);

  public static final String templatefileOrdKey = "templateFileOrd";
  private BOrd templateFileOrd;

  private void init() 
  {
    templateFileOrd = BOrd.NULL;
  }

  public BVelocityDocWebProfile() { init(); }
} 
// BVelocityDocWebProfile
