// Stand-in for the host framework: a module's <module>.lexicon, read as properties.
package javax.baja.util;

import java.io.InputStream;
import java.util.Properties;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;

public final class Lexicon
{
  public static Lexicon make(Class c) { return make(Sys.loadType(c).getModuleName(), null); }

  public static Lexicon make(String module, Context cx)
  {
    Lexicon lex = new Lexicon();
    try (InputStream in = Sys.getModuleResource(module, module + ".lexicon").openStream())
    {
      lex.props.load(in);
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException(e);
    }
    return lex;
  }

  /** The text of key, or the key itself when the lexicon lacks it. */
  public String get(String key) { return props.getProperty(key, key); }

  private final Properties props = new Properties();
}
