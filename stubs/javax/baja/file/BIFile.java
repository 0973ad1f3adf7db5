// Stand-in for the host framework: a file.
package javax.baja.file;

import java.io.InputStream;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;

public interface BIFile
  extends BInterface
{
  InputStream getInputStream() throws Exception;
  BAbsTime getLastModified();
}
