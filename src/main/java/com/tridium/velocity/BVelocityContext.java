package com.tridium.velocity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;

/**
 * This class provides the configuration of a VelocityContext.
 * It is constructed from a sequence of
 * <code>BVelocityContextElement</code> elements, and is applied to
 * each new request.
 *
 */
public final class BVelocityContext
  extends BComponent
{
  public Type getType() { return TYPE; }
  public BIcon getIcon() { return icon; }
  
  /**
   * Runs once per request. The context must already hold an "ax" Map, which gains a fresh "doc"
   * map that is also exposed as top-level "doc". The "values" list is created before any element
   * runs because ord elements append to it. Elements then run in property order.
   */
  public void initVelocityContext(VelocityContext vcx, WebOp op, 
    BIWebProfile profile)
    throws Exception
  {
    Map axMap = (Map)vcx.get("ax");
    Map docMap = new HashMap();
    axMap.put("doc", docMap);
    vcx.put("doc", docMap);

    docMap.put("values", new ArrayList());

    for(SlotCursor sc = getProperties(); sc.next(BVelocityContextElement.class);)
      ((BVelocityContextElement)sc.get()).initVelocityContext(vcx, op, profile);
  }

  public static final Type TYPE = Sys.loadType(BVelocityContext.class);
  private static final BIcon icon = BIcon.std("objects.png");  

} // BVelocityContext
