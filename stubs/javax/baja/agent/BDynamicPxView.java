// Stand-in for the host framework: a px view whose document is generated for its media.
package javax.baja.agent;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.util.BTypeSpec;

public abstract class BDynamicPxView
  extends BComponent
{
  public BTypeSpec getMedia() { return (BTypeSpec)get(media); }
  public void setMedia(BTypeSpec v) { set(media, v, null); }

  public static final Property media = newProperty(0, BTypeSpec.make("workbench:WbPxMedia"), null);

  public BComponent getParentComponent() { return getParent(); }

  /** The px document for object. */
  public abstract String generateXml(Object object, Context context);
}
