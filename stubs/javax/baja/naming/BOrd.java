// Stand-in for the host framework: an ord, queries joined by '|' (station:, slot:, file:^, module://, view:).
package javax.baja.naming;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BIFileStore;
import javax.baja.file.types.text.BTextFile;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrd
  extends BValue
{
  public static final BOrd NULL = new BOrd("null");

  /** Each query must be scheme:body. */
  public static BOrd make(String s)
  {
    if (s.equals(NULL.s)) return NULL;
    for (String q : s.split("\\|", -1))
      if (!q.matches("[a-zA-Z]\\w*:.*")) throw new SyntaxException("Invalid ord: " + s);
    return new BOrd(s);
  }

  public static BOrd make(BOrd base, BOrd child)
  {
    return base == null || base.isNull() ? child : make(base + "|" + child);
  }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return this == NULL; }
  public String toString() { return s; }
  public boolean equals(Object o) { return o instanceof BOrd && s.equals(o.toString()); }
  public int hashCode() { return s.hashCode(); }

  /** Drops what an absolute query makes moot: all before station: or module:, the slot and file before file: or slot:/. */
  public BOrd normalize()
  {
    List<String> out = new ArrayList<>();
    for (String q : s.split("\\|"))
    {
      if (q.startsWith("station:") || q.startsWith("module:"))
        out.clear();
      else if (q.startsWith("file:") || q.startsWith("slot:/"))
        while (!out.isEmpty() && out.get(out.size() - 1).matches("(slot|file):.*")) out.remove(out.size() - 1);
      out.add(q);
    }
    return make(String.join("|", out));
  }

////////////////////////////////////////////////////////////////
// Resolve
////////////////////////////////////////////////////////////////

  public BObject get() { return resolve().get(); }
  public OrdTarget resolve() { return resolve(null, null); }
  public OrdTarget resolve(BObject base) { return resolve(base, null); }

  /** Resolves each query in turn, starting at base. */
  public OrdTarget resolve(BObject base, Context cx)
  {
    BObject obj = base;
    BComponent comp = null;
    try
    {
      for (String q : s.split("\\|"))
      {
        String body = q.substring(q.indexOf(':') + 1);
        // Only the station, slot, file, module and view schemes exist in this stub, and any other
        // throws SyntaxException; Niagara resolves every scheme that an installed module
        // registers.
        switch (q.substring(0, q.indexOf(':')))
        {
          case "station":
            obj = Sys.getStation();
            break;
          case "slot":
            if (body.startsWith("/")) obj = Sys.getStation();
            for (String name : body.split("/"))
            {
              if (name.isEmpty()) continue;
              comp = (BComponent)obj;
              obj = name.equals("..") ? comp.getParent() : comp.get(name);
              if (obj == null) throw new BajaRuntimeException("No slot " + name);
            }
            break;
          case "file":
            if (!body.startsWith("^")) throw new SyntaxException("Not a station file: " + q);
            obj = file(new File(Sys.getStationHome(), body.substring(1)).toURI().toURL());
            comp = null;
            break;
          case "module":
            int slash = body.indexOf('/', 2);
            obj = file(Sys.getModuleResource(body.substring(2, slash), body.substring(slash + 1)));
            comp = null;
            break;
          case "view":
            break;
          default:
            throw new SyntaxException("Unknown scheme: " + q);
        }
      }
    }
    catch (SyntaxException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException("Unresolved ord " + s + ": " + e);
    }
    return new OrdTarget(obj, obj instanceof BComponent ? (BComponent)obj : comp);
  }

  /** The file at url, of the type that a manifest gives its extension, else a text file. */
  private static BObject file(URL url) throws Exception
  {
    url.openStream().close();
    String path = url.getPath();
    Type t = Sys.getFileType(path.substring(path.lastIndexOf('.') + 1));
    Class c = t == null ? BTextFile.class : t.getTypeClass();
    return (BObject)c.getConstructor(BIFileStore.class).newInstance(new BIFileStore(url));
  }

  private final String s;
}
