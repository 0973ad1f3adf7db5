// Stand-in for the host framework: the Workbench shell; a hyperlink is recorded and printed.
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.ui.HyperlinkInfo;

public class BWbShell
{
  public void hyperlink(HyperlinkInfo info) { hyperlink(info.getOrd()); }

  public void hyperlink(BOrd ord)
  {
    lastHyperlink = ord;
    System.out.println("hyperlink: " + ord);
  }

  public BOrd getLastHyperlink() { return lastHyperlink; }

  private BOrd lastHyperlink;
}
