// Stand-in for the host framework: a permission mask.
package javax.baja.security;

import javax.baja.sys.BValue;

public final class BPermissions
  extends BValue
{
  public static final int OPERATOR_READ = 1;

  public static BPermissions make(int mask) { return new BPermissions(mask); }

  private BPermissions(int mask) { this.mask = mask; }

  public boolean has(int m) { return (mask & m) == m; }

  private final int mask;
}
