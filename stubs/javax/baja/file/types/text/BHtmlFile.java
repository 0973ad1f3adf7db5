// Stand-in for the host framework: an HTML file.
package javax.baja.file.types.text;

import javax.baja.file.BIFileStore;

public class BHtmlFile
  extends BTextFile
{
  public BHtmlFile(BIFileStore store) { super(store); }
  public BHtmlFile() {}
}
