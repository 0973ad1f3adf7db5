// Stand-in for the host framework: an icon named by its image file.
package javax.baja.sys;

public final class BIcon
{
  public static BIcon std(String name) { return new BIcon(name); }

  private BIcon(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
