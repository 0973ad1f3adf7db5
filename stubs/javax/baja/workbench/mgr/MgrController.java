// Stand-in for the host framework: a manager's commands, selection and double-click.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.Lexicon;

/**
 * Commands are made once, lazily; in this stub updateCommands and cellDoubleClicked do nothing, a
 * disabled command's invoke returns null, and New adds the first offered type under the current
 * value, named by its type name or, if taken, that name plus the first free number from 1.
 */
public class MgrController
{
  protected MgrController(BAbstractManager manager) { this.manager = manager; }

  protected IMgrCommand[] makeCommands() { return new IMgrCommand[] { new NewCommand() }; }

  public IMgrCommand[] getCommands()
  {
    if (commands == null) commands = makeCommands();
    return commands;
  }

  public static IMgrCommand[] append(IMgrCommand[] a, IMgrCommand[] b)
  {
    IMgrCommand[] r = java.util.Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }

  public BComponent[] getSelectedComponents() { return manager.getTable().getSelectedComponents(); }
  public void updateCommands() {}
  public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col) {}

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  public interface IMgrCommand
  {
    String getLabel();
    boolean isEnabled();
    CommandArtifact invoke() throws Exception;
  }

  /** A command labelled by the lexicon's <key>.label; it runs only when enabled. */
  public abstract static class MgrCommand
    implements IMgrCommand
  {
    public MgrCommand(BWidget owner, Lexicon lex, String key) { this.label = lex.get(key + ".label"); }
    MgrCommand(String label) { this.label = label; }

    public abstract CommandArtifact doInvoke() throws Exception;

    public CommandArtifact invoke() throws Exception { return enabled ? doInvoke() : null; }
    public String getLabel() { return label; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setFlags(int flags) {}

    private final String label;
    private boolean enabled = true;
  }

  /** Adds a new component of the first type the model offers, named after its type. */
  final class NewCommand
    extends MgrCommand
  {
    NewCommand() { super("New"); }

    public CommandArtifact doInvoke()
    {
      Type type = manager.getModel().getNewTypes()[0].getType();
      BComponent parent = manager.getCurrentValue();
      String name = type.getTypeName();
      for (int i = 1; parent.get(name) != null; i++) name = type.getTypeName() + i;
      parent.add(name, (BComponent)type.getInstance());
      return null;
    }
  }

  final BAbstractManager manager;
  private IMgrCommand[] commands;
}
