// Stand-in for the host framework: a manager's table, printed as text.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

public class BMgrTable
  extends BWidget
{
  BMgrTable(BAbstractManager manager) { this.manager = manager; }

  public BComponent getComponentAt(int row) { return manager.getModel().getRows()[row]; }

  /** Selects these rows, then lets the controller update its commands. */
  public void select(int... rows)
  {
    selection = rows;
    manager.getController().updateCommands();
  }

  public void doubleClick(int row, int col)
  {
    manager.getController().cellDoubleClicked(this, new BMouseEvent(), row, col);
  }

  BComponent[] getSelectedComponents()
  {
    List<BComponent> l = new ArrayList<>();
    for (int row : selection) l.add(getComponentAt(row));
    return l.toArray(new BComponent[0]);
  }

  /** The title, the headers, and a line a row. */
  public String toString()
  {
    MgrModel model = manager.getModel();
    StringBuilder s = new StringBuilder(model.makeTableTitle()).append('\n');
    for (MgrColumn c : model.getColumns()) s.append(c.getHeader()).append('\t');
    for (BComponent row : model.getRows())
    {
      s.append('\n');
      for (MgrColumn c : model.getColumns()) s.append(c.get(row)).append('\t');
    }
    return s.toString();
  }

  private final BAbstractManager manager;
  private int[] selection = new int[0];
}
