// Stand-in for the host framework: a feature that the licence doesn't hold.
package javax.baja.license;

import javax.baja.sys.BajaRuntimeException;

public class FeatureNotLicensedException
  extends BajaRuntimeException
{
  public FeatureNotLicensedException(String feature) { super(feature); }
}
