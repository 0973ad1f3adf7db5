// Stand-in for the host framework: the type registry read from each module-include.xml, and the station.
package javax.baja.sys;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.license.LicenseManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Sys
{
  /** The type of c from its module's manifest; a class no manifest names is a baja type. */
  public static synchronized Type loadType(Class c)
  {
    Type t = byClass.get(c.getName());
    // A class that no manifest names gets a made-up baja type here, where Niagara fails to load an
    // undeclared type.
    if (t == null)
      t = register("baja", c.getSimpleName().replaceFirst("^B", ""), c.getName());
    return t;
  }

  /** The type named by a module:Name spec. */
  public static synchronized Type getType(String spec)
  {
    Type t = bySpec.get(spec);
    // An unknown spec makes a new type with no class here, where Niagara throws for a type it
    // cannot find.
    if (t == null)
    {
      int colon = spec.indexOf(':');
      t = register(spec.substring(0, colon), spec.substring(colon + 1), null);
    }
    return t;
  }

  public static synchronized Type[] getTypes() { return bySpec.values().toArray(new Type[0]); }

  /** The file type that a manifest gives this extension, or null. */
  public static Type getFileType(String ext) { return byExt.get(ext); }

  /** A resource of a module, beside its manifest. */
  public static URL getModuleResource(String module, String path) throws Exception
  {
    URL base = modules.get(module);
    if (base == null) throw new BajaRuntimeException("Unknown module: " + module);
    return new URL(base, path);
  }

////////////////////////////////////////////////////////////////
// Station
////////////////////////////////////////////////////////////////

  /** Starts an empty station whose files live under home. */
  public static BComponent startStation(File home)
  {
    stationHome = home;
    station = new BComponent();
    return station;
  }

  public static BComponent getStation() { return station; }
  public static File getStationHome() { return stationHome; }
  /**
   * Every feature check fails with this stub's licence manager, whatever a real licence grants.
   */
  public static LicenseManager getLicenseManager() { return new LicenseManager(); }

////////////////////////////////////////////////////////////////
// Manifests
////////////////////////////////////////////////////////////////

  private static Type register(String module, String name, String className)
  {
    Type t = new Type(module, name, className);
    bySpec.put(t.toString(), t);
    if (className != null) byClass.put(className, t);
    return t;
  }

  private static final Map<String, Type> bySpec = new LinkedHashMap<>();
  private static final Map<String, Type> byClass = new HashMap<>();
  private static final Map<String, Type> byExt = new HashMap<>();
  private static final Map<String, URL> modules = new HashMap<>();
  private static BComponent station;
  private static File stationHome;

  static
  {
    try
    {
      Enumeration<URL> urls = Sys.class.getClassLoader().getResources("module-include.xml");
      while (urls.hasMoreElements())
      {
        URL url = urls.nextElement();
        Element module;
        try (InputStream in = url.openStream())
        {
          module = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        String moduleName = module.getAttribute("name");
        modules.put(moduleName, url);
        NodeList types = module.getElementsByTagName("type");
        for (int i = 0; i < types.getLength(); i++)
        {
          Element e = (Element)types.item(i);
          Type t = register(moduleName, e.getAttribute("name"), e.getAttribute("class"));
          if (e.hasAttribute("ext")) byExt.put(e.getAttribute("ext"), t);
        }
      }
    }
    catch (Exception e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }
}
