// Stand-in for the host framework: a user interface widget.
package javax.baja.ui;

import javax.baja.sys.BComponent;

public class BWidget
  extends BComponent
{
}
