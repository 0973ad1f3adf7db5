/*
 * Drives the workbench managers for Velocity docs and context elements against the example
 * servlet. Each test builds a new station and opens the document manager on its servlet in a
 * BWbShell. Commands are found by their label, and each check reads the shell's last hyperlink or
 * the station itself.
 */
package com.tridium.velocity.ui;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.baja.naming.BOrd;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController.IMgrCommand;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.Before;
import org.junit.Test;

import com.tridium.velocity.BVelocityContext;
import com.tridium.velocity.BVelocityContextOrdElement;
import com.tridium.velocity.BVelocityDoc;
import com.tridium.velocity.TestWeb;

public class ManagerTest
{
  @Before
  public void setUp() throws Exception
  {
    t = new TestWeb();
    // The manager is opened on the servlet before each test, so its table shows the two example
    // docs.
    docs.open(shell, t.servlet);
  }

  /**
   * Returns the first command with this label, and fails the test if no command has it.
   */
  private static IMgrCommand command(BAbstractManager m, String label)
  {
    for (IMgrCommand c : m.getController().getCommands())
      if (c.getLabel().equals(label)) return c;
    throw new AssertionError(label);
  }

  private BVelocityDoc doc(String name) { return (BVelocityDoc)t.servlet.get(name); }

  @Test
  public void documentManagerListsAndAddsDocs() throws Exception
  {
    // The table text lists the columns and then one line per doc, in slot order.
    assertEquals("Velocity Document Manager\nName\tType\tmimeType\ttemplateFile\tuseProfile\t\n"
      + "main\taxvelocity:VelocityDoc\ttext/html\tfile:^velocity/main.vm\tfalse\t\n"
      + "framed\taxvelocity:VelocityDoc\ttext/html\tfile:^velocity/main.vm\ttrue\t", docs.getTable().toString());
    // The new doc is named after its type, and the model then holds three rows.
    command(docs, "New").invoke();
    assertTrue(t.servlet.get("VelocityDoc") instanceof BVelocityDoc);
    assertEquals(3, docs.getModel().getRows().length);

    // Double-clicking the "framed" row should link to its context, not to the doc.
    docs.getTable().doubleClick(1, 0);
    assertEquals(doc("framed").getVelocityContext().getNavOrd(), shell.getLastHyperlink());
  }

  @Test
  public void servletNameSavesOnlyAnAnswer() throws Exception
  {
    InputStream in = System.in;
    try
    {
      // The input gives two answers: "docs", then an empty line; the second call reads the empty
      // answer and leaves the name as it was.
      System.setIn(new ByteArrayInputStream("docs\n\n".getBytes()));
      command(docs, "Servlet Name").invoke();
      assertEquals("docs", t.servlet.getServletName());
      command(docs, "Servlet Name").invoke();
      assertEquals("docs", t.servlet.getServletName());
    }
    finally
    {
      System.setIn(in);
    }
  }

  @Test
  public void editTemplateNeedsASelectedDocWithATemplate() throws Exception
  {
    IMgrCommand edit = command(docs, "Edit Template");
    // With no row selected, the command is disabled and invoking it opens no link.
    assertFalse(edit.isEnabled());
    edit.invoke();
    assertNull(shell.getLastHyperlink());

    docs.getTable().select(0);
    assertTrue(edit.isEnabled());
    edit.invoke();
    // The link opens the template file in the text file editor view.
    BOrd link = BOrd.make("file:^velocity/main.vm|view:workbench:TextFileEditor");
    assertEquals(link, shell.getLastHyperlink());

    // A doc with a null template makes invoking do nothing, so the link from the first row stays.
    doc("framed").setTemplateFile(BOrd.NULL);
    docs.getTable().select(1);
    edit.invoke();
    assertEquals(link, shell.getLastHyperlink());
  }

  @Test
  public void contextElementManagerOpensEachElementsTarget() throws Exception
  {
    BVelocityContext cx = doc("main").getVelocityContext();
    BVelocityContextElementManager elements = new BVelocityContextElementManager();
    elements.open(shell, cx);
    assertEquals("Velocity Context Element Manager\nName\tType\tord\t\n"
      + "message\taxvelocity:VelocityContextOrdElement\tstation:|slot:/Data/message\t\n"
      + "data\taxvelocity:VelocityContextOrdElement\tstation:|slot:/Data\t", elements.getTable().toString());
    // The only element type offered for new rows is the ord element.
    MgrTypeInfo[] types = elements.getModel().getNewTypes();
    assertEquals(1, types.length);
    assertSame(BVelocityContextOrdElement.TYPE, types[0].getType());
    command(elements, "New").invoke();
    BVelocityContextOrdElement added = (BVelocityContextOrdElement)cx.get("VelocityContextOrdElement");

    // For the message row, whose ord names a slot of Data, the expected link is Data's own ord.
    elements.getTable().doubleClick(0, 2);
    BOrd data = BOrd.make("station:|slot:/Data");
    assertEquals(data, shell.getLastHyperlink());
    // Row 2 is the newly added element; with a null ord, and then with an ord that resolves to
    // nothing, double-clicking leaves the last link unchanged.
    elements.getTable().doubleClick(2, 2);
    added.setOrd(BOrd.make("station:|slot:/Nothing"));
    elements.getTable().doubleClick(2, 2);
    assertEquals(data, shell.getLastHyperlink());
  }

  private TestWeb t;
  private final BWbShell shell = new BWbShell();
  private final BVelocityDocumentManager docs = new BVelocityDocumentManager();
}
