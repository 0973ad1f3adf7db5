/*
 * Checks that the example hx view and hx field editor render their templates through an HxOp on
 * Data, and that a template ord that resolves to nothing throws ResourceNotFoundException.
 */
package javax.baja.velocity.hx;

import static org.junit.Assert.*;

import javax.baja.hx.BHxProfile;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;

import org.apache.velocity.exception.ResourceNotFoundException;
import org.junit.Before;
import org.junit.Test;

import com.tridium.velocity.TestWeb;

import velocityexample.VelocityExample;

public class BVelocityHxTest
{
  @Before
  public void setUp() throws Exception
  {
    t = new TestWeb();
    // The op targets Data as the guest and carries a new hx profile; the "/hx" uri plays no part
    // in the output.
    op = new HxOp(t.op((BComponent)t.station.get("Data"), "/hx", true), new BHxProfile());
  }

  @Test
  public void hxViewWritesItsTemplate() throws Exception
  {
    new VelocityExample.ExampleHxView().write(op);
    assertEquals(200, t.status);
    assertEquals("text/html", t.contentType);
    // The body is exactly what hxView.vm renders, including its "title" value.
    assertEquals("<h1>Example hx view</h1>\n<p>Rendered from file:^velocity/hxView.vm</p>\n", t.body());
  }

  @Test
  public void hxFieldEditorWritesItsTemplate() throws Exception
  {
    new VelocityExample.ExampleHxFieldEditor().write(op);
    assertEquals(200, t.status);
    assertEquals("text/html", t.contentType);
    // The raw message value comes out with every special character escaped.
    assertEquals("<input type=\"text\" name=\"value\" value=\"Hello &amp; &lt;welcome&gt; to &quot;the&quot; "
      + "station&#39;s web&#x2F;velocity\"/>\n<!-- file:^velocity/hxEditor.vm -->\n", t.body());
  }

  @Test(expected = ResourceNotFoundException.class)
  public void missingTemplateIsAnError() throws Exception
  {
    // The view's template file does not exist, so write must throw and not render an empty page.
    new BVelocityHxView()
    {
      public BOrd getTemplateFileOrd(HxOp op) { return BOrd.make("file:^velocity/none.vm"); }
    }.write(op);
  }

  private TestWeb t;
  private HxOp op;
}
