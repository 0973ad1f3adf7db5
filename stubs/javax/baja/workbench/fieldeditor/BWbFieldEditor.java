// Stand-in for the host framework: a field editor holding the value being edited.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BValue;
import javax.baja.ui.BWidget;

public class BWbFieldEditor
  extends BWidget
{
  public static BWbFieldEditor makeFor(BValue value)
  {
    BWbFieldEditor editor = new BWbFieldEditor();
    editor.loadValue(value);
    return editor;
  }

  public void loadValue(BValue v) { value = v; }
  public BValue saveValue() { return value; }

  private BValue value;
}
