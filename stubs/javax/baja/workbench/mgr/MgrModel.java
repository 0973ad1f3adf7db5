// Stand-in for the host framework: a manager's rows (the children of the include types) and columns.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Type;

/**
 * Rows are rebuilt per call from component children matching any include type; columns are made
 * once.
 */
public abstract class MgrModel
{
  protected MgrModel(BAbstractManager manager) { this.manager = manager; }

  protected abstract String makeTableTitle();
  protected abstract MgrColumn[] makeColumns();
  public abstract Type[] getIncludeTypes();
  public abstract MgrTypeInfo[] getNewTypes();

  public MgrColumn[] getColumns()
  {
    if (columns == null) columns = makeColumns();
    return columns;
  }

  public BComponent[] getRows()
  {
    List<BComponent> rows = new ArrayList<>();
    for (SlotCursor c = manager.getCurrentValue().getSlots(); c.next(BComponent.class);)
    {
      for (Type t : getIncludeTypes())
      {
        if (c.get().getType().is(t)) { rows.add((BComponent)c.get()); break; }
      }
    }
    return rows.toArray(new BComponent[0]);
  }

  final BAbstractManager manager;
  private MgrColumn[] columns;
}
