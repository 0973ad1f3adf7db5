// Stand-in for the host framework: a dialog on the console; a line is OK and goes into the field editor, an empty line or end of input is cancel.
package javax.baja.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.baja.sys.BString;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public final class BDialog
{
  public static final int OK = 1;
  public static final int CANCEL = 2;

  public static int open(BWidget owner, String title, BWidget content, int buttons) throws IOException
  {
    if (content instanceof BWbFieldEditor)
      System.out.print(title + " [" + ((BWbFieldEditor)content).saveValue() + "]: ");
    System.out.flush();
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int c = System.in.read(); c != -1 && c != '\n'; c = System.in.read()) line.write(c);
    String answer = line.toString(StandardCharsets.UTF_8).trim();
    if (answer.isEmpty()) return CANCEL;
    if (content instanceof BWbFieldEditor)
      ((BWbFieldEditor)content).loadValue(BString.make(answer));
    return OK;
  }
}
