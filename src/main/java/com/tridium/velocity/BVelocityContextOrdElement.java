/*
 * Binds one Velocity variable to the object its ORD resolves to, during each request's context
 * setup. It relies on BVelocityContext.initVelocityContext having already put a "doc" map holding
 * a "values" list into the context. It then publishes the resolved object three ways: under the
 * element's slot name at the top level, under the same name in the doc map, and appended to the
 * values list.
 */
package com.tridium.velocity;

import java.util.ArrayList;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;

/**
 * Represents one Velocity context variable that is bound to a Niagara
 * object at the configured ORD.
 * 
 *
 */
public class BVelocityContextOrdElement
  extends BVelocityContextElement
{

//////////////////////////////////////////////////////////////////////////
// Properties
//////////////////////////////////////////////////////////////////////////

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v, null); }

  public static final Property ord = newProperty(0, BOrd.NULL, null);

//////////////////////////////////////////////////////////////////////////
// Type 
//////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVelocityContextOrdElement.class);

//////////////////////////////////////////////////////////////////////////
// BVelocityContextElement
//////////////////////////////////////////////////////////////////////////

  public void initVelocityContext(VelocityContext vcx, WebOp op, BIWebProfile profile) 
    throws Exception
  {
    // An unset ORD adds nothing, so neither the name nor the values list gets an entry.
    if (getOrd().isNull()) return;

    // The ORD is resolved relative to this element, with the request op as context.
    OrdTarget target = getOrd().resolve(this, op);

    BObject o = target.get();
    BComponent c = target.getComponent();
    // Mounted components have their slots loaded and are leased before templates read them. A
    // target that is not a component gives a null component and skips this step.
    if (c != null && c.isMounted()) { c.loadSlots(); c.lease(); }

    Map docMap = (Map)vcx.get("doc");
    // If two elements share a name, only the later object stays under the key, but both stay in
    // the values list. For example, an element named temp is reachable as $temp and as $doc.temp.
    docMap.put(getName(), o);
    ((ArrayList)docMap.get("values")).add(o);
    vcx.put(getName(), o);
  }

}
