// Stand-in for the host framework: a manager view of a component's children, opened in a shell.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;

/**
 * Builds model and controller lazily on first use; open stores shell and value, then clears
 * selection.
 */
public abstract class BAbstractManager
  extends BWidget
{
  protected abstract MgrModel makeModel();
  protected abstract MgrController makeController();

  /** Shows value in shell. */
  public void open(BWbShell shell, BComponent value)
  {
    this.shell = shell;
    this.value = value;
    getTable().select();
  }

  public BWbShell getWbShell() { return shell; }
  public BComponent getCurrentValue() { return value; }

  public MgrModel getModel()
  {
    if (model == null) model = makeModel();
    return model;
  }

  public MgrController getController()
  {
    if (controller == null) controller = makeController();
    return controller;
  }

  public BMgrTable getTable() { return table; }

  private final BMgrTable table = new BMgrTable(this);
  private MgrModel model;
  private MgrController controller;
  private BWbShell shell;
  private BComponent value;
}
