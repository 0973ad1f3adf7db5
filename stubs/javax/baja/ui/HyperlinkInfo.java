// Stand-in for the host framework: a hyperlink to an ord, made by an event.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.ui.event.BMouseEvent;

public final class HyperlinkInfo
{
  public HyperlinkInfo(BOrd ord, BMouseEvent event) { this.ord = ord; }

  public BOrd getOrd() { return ord; }

  private final BOrd ord;
}
