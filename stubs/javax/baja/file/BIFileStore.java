// Stand-in for the host framework: the store behind a file, one URL (a station file or a module resource).
package javax.baja.file;

import java.io.InputStream;
import java.net.URL;

import javax.baja.sys.BAbsTime;

public final class BIFileStore
{
  public BIFileStore(URL url) { this.url = url; }

  public InputStream getInputStream() throws Exception { return url.openStream(); }

  public BAbsTime getLastModified()
  {
    try
    {
      return BAbsTime.make(url.openConnection().getLastModified());
    }
    catch (Exception e)
    {
      return BAbsTime.make(0);
    }
  }

  private final URL url;
}
