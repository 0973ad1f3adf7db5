// Stand-in for the host framework: the licence manager, which refuses every feature.
package javax.baja.license;

public final class LicenseManager
{
  public void checkFeature(String vendor, String feature)
  {
    throw new FeatureNotLicensedException(vendor + ":" + feature);
  }
}
