// Stand-in for the host framework: a web dev setting, enabled by the system property webdev.<name>=true.
package javax.baja.web;

public final class WebDev
{
  public static WebDev get(String name) { return new WebDev(name); }

  private WebDev(String name) { this.name = name; }

  public boolean isEnabled() { return Boolean.getBoolean("webdev." + name); }

  private final String name;
}
