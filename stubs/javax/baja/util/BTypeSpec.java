// Stand-in for the host framework: a type named by its module:Name spec.
package javax.baja.util;

import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTypeSpec
  extends BValue
{
  public static final BTypeSpec NULL = new BTypeSpec("");

  public static BTypeSpec make(String spec) { return new BTypeSpec(spec); }

  private BTypeSpec(String spec) { this.spec = spec; }

  public boolean isNull() { return spec.isEmpty(); }
  public Type getResolvedType() { return Sys.getType(spec); }
  public String toString() { return spec; }

  private final String spec;
}
