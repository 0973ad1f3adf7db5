// Stand-in for the host framework: a text file over its store.
package javax.baja.file.types.text;

import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.file.BIFileStore;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;

public class BTextFile
  extends BObject
  implements BIFile
{
  public BTextFile(BIFileStore store) { this.store = store; }
  public BTextFile() {}

  public InputStream getInputStream() throws Exception { return store.getInputStream(); }
  public BAbsTime getLastModified() { return store.getLastModified(); }

  private BIFileStore store;
}
