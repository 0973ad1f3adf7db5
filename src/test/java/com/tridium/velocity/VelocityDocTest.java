/*
 * Checks that Velocity docs, their contexts, the shared engine, the escaper, the doc web profile
 * and the macro file types work against the example station. Each test builds a new station in a
 * new temporary folder. The render helper wraps an op on the servlet in a DocWebOp for the named
 * doc and passes it to the shared BVelocityDocView, so a doc can be rendered without going through
 * the servlet.
 */
package com.tridium.velocity;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Map;

import javax.baja.hx.BHxProfile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.velocity.BVelocityView;
import javax.baja.velocity.BVelocityView.InvalidProfileException;
import javax.baja.web.BWebProfileConfig;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.junit.Before;
import org.junit.Test;

import com.tridium.velocity.px.BVelocityPxMacroFile;

public class VelocityDocTest
{
  /**
   * The station is new for each test, but the engine is static, so the templates it has cached
   * carry over from one test to the next.
   */
  @Before
  public void setUp() throws Exception { t = new TestWeb(); }

  private BVelocityDoc doc(String name) { return (BVelocityDoc)t.servlet.get(name); }

  private void render(String name, boolean asGuest) throws Exception
  {
    // The uri is only what the request reports; the doc to render comes from the name.
    WebOp op = t.op(t.servlet, "/velocity/" + name, asGuest);
    BVelocityDocView.INSTANCE.doGet(new BVelocityDocView.DocWebOp(op, doc(name)));
  }

  @Test
  public void servletAnswersNotLicensed() throws Exception
  {
    // The text must differ from the key itself, which proves the lexicon lookup found an entry and
    // gives the comparison below some meaning.
    String text = Lexicon.make("axvelocity", null).get("notLicensed");
    assertNotEquals("notLicensed", text);
    // A request for the bare servlet prefix and one for a doc under it must both give the same
    // error.
    for (String uri : new String[] { "/velocity/main", "/velocity" })
    {
      try { t.servlet.doGet(t.op(t.servlet, uri, true)); fail(uri); }
      catch (LocalizableException e) { assertEquals(text, e.getMessage()); }
    }
  }

  @Test
  public void docRendersItsTemplateWithItsContext() throws Exception
  {
    // A mime type set on the doc takes the place of the default "text/html".
    doc("main").setMimeType("text/plain");
    render("main", true);
    assertEquals(200, t.status);
    assertEquals("text/plain", t.contentType);
    // The message arrives with all six characters escaped, and "2 values" counts the doc's two ord
    // elements.
    assertEquals("<p>Greetings: Hello &amp; &lt;welcome&gt; to &quot;the&quot; station&#39;s web&#x2F;velocity</p>\n"
      + "<p>2 values; the data component is Data.</p>\n", t.body());
  }

  @Test
  public void profileTemplateWrapsTheDoc() throws Exception
  {
    // The "framed" doc takes no mime type of its own, so it uses the default.
    render("framed", true);
    assertEquals("text/html", t.contentType);
    // The (?s) flag lets "." match across the newlines inside the frame.
    assertTrue(t.body(), t.body().matches("(?s)<html><body><div class=\"frame\">\n<p>Greetings: .*</div></body></html>\n"));
  }

  @Test
  public void docThatNeedsAProfileRefusesAnyOther() throws Exception
  {
    // The type is loaded so that the type spec can resolve to it.
    Sys.loadType(BHxProfile.class);
    ((BUser)t.station.get("guest")).getWebProfileConfig().setTypeSpec(BTypeSpec.make("baja:HxProfile"));
    // With no user there is no profile, and the guest now has an hx profile; either way the framed
    // doc must throw an exception that names the type it expects.
    for (boolean asGuest : new boolean[] { false, true })
    {
      try { render("framed", asGuest); fail(); }
      catch (InvalidProfileException e) { assertTrue(e.getMessage().contains("axvelocity:VelocityDocWebProfile")); }
    }
  }

  @Test
  public void contextHoldsEachOrdElementTarget() throws Exception
  {
    BVelocityContext cx = doc("main").getVelocityContext();
    // An element with no ord must be left out of the context, not added as a null.
    cx.add("none", new BVelocityContextOrdElement());
    WebOp op = t.op(t.servlet, "/velocity/main", false);
    // The profile is null here, since building the context does not need one.
    VelocityContext vcx = BVelocityView.makeDefaultVelocityContext(op, null);
    cx.initVelocityContext(vcx, op, null);

    Map doc = (Map)vcx.get("doc");
    BComponent data = (BComponent)t.station.get("Data");
    // The values list follows the element order: first the message target, then Data.
    assertEquals(Arrays.asList(data.get("message"), data), doc.get("values"));
    assertSame(data, doc.get("data"));
    assertSame(data, vcx.get("data"));
    assertSame(doc, ((Map)vcx.get("ax")).get("doc"));
    assertFalse(doc.containsKey("none") || vcx.containsKey("none"));
    // Building the context subscribes the element targets.
    assertTrue(data.isSubscribed());
    // Adding an ord element under a plain component must fail, and no slot may be left behind.
    try { data.add("element", new BVelocityContextOrdElement()); fail(); }
    catch (BajaRuntimeException e) { assertNull(data.get("element")); }
  }

  @Test
  public void templateNamesAreOrds() throws Exception
  {
    VelocityEngine engine = BVelocityView.getVelocityEngineInstance();
    // A module ord works as a template name.
    assertNotNull(engine.getTemplate("module://axvelocity/rc/invalidPxVmFile.px"));
    // A missing file, an ord that names a component and not a file, and text that is not an ord
    // all give the same exception.
    for (String name : new String[] { "file:^velocity/missing.vm", "station:|slot:/Data", "not an ord" })
    {
      try { engine.getTemplate(name); fail(name); }
      catch (ResourceNotFoundException e) {}
    }
  }

  @Test
  public void engineCachesUnlessVelocityDevIsEnabled() throws Exception
  {
    t.write("cached.vm", "one");
    assertEquals("one", merge("file:^velocity/cached.vm"));
    t.write("cached.vm", "two");
    // Moving the modified time a minute ahead rules out a change hidden inside the same second, so
    // getting "one" back shows that the engine served its cached copy.
    new File(t.home, "velocity/cached.vm").setLastModified(System.currentTimeMillis() + 60000);
    assertEquals("one", merge("file:^velocity/cached.vm"));

    // The flag is read when a loader is built, so only a new loader shows caching turned off; the
    // finally clears the flag so later tests do not see it.
    System.setProperty("webdev.velocity", "true");
    try { assertFalse(new ResourceLoader().isCachingOn()); }
    finally { System.clearProperty("webdev.velocity"); }
  }

  private static String merge(String name) throws Exception
  {
    StringWriter out = new StringWriter();
    BVelocityView.getVelocityEngineInstance().getTemplate(name).merge(new VelocityContext(), out);
    return out.toString();
  }

  @Test
  public void escaperEscapesTheSixCharacters()
  {
    HtmlEscaper escaper = new HtmlEscaper();
    // Here "<", ">", the quote mark, "/", the apostrophe and "&" are each replaced.
    assertEquals("&lt;a href=&quot;x&#x2F;y&quot;&gt;&#39;&amp;&#39;", escaper.escapeHtml("<a href=\"x/y\">'&'"));
    // A null comes back as null, not as an empty string.
    assertNull(escaper.escapeHtml(null));
  }

  @Test
  public void docProfileTakesItsOrdFromTheUsersConfig()
  {
    BWebProfileConfig config = ((BUser)t.station.get("guest")).getWebProfileConfig();
    BVelocityDocWebProfile profile = (BVelocityDocWebProfile)config.makeProfile();
    BOrd frame = BOrd.make("file:^velocity/frame.vm");
    assertEquals(frame, profile.getTemplateFileOrd(null));
    assertEquals(frame, profile.getConfig("templateFileOrd"));
    // The profile shows exactly one config name.
    assertArrayEquals(new String[] { "templateFileOrd" }, profile.listConfig());
    assertSame(BFacets.NULL, profile.getConfigFacets("templateFileOrd"));

    // An unknown name is ignored, and so is a value that is not an ord, so the profile keeps the
    // frame ord it started with.
    profile.setConfig("other", BOrd.make("file:^x.vm"));
    profile.setConfig("templateFileOrd", BString.make("file:^x.vm"));
    assertEquals(frame, profile.getTemplateFileOrd(null));
    assertNull(profile.getConfig("other"));
  }

  @Test
  public void macroFilesAreTypedByExtension()
  {
    // The file type comes from the extension, and both kinds implement the shared macro file
    // interface.
    BObject vm = BOrd.make("file:^velocity/macros.vm").get();
    BObject pxvm = BOrd.make("file:^velocity/view.pxvm").get();
    assertTrue(vm instanceof BVelocityMacroFile && vm instanceof BIVelocityMacroFile);
    assertTrue(pxvm instanceof BVelocityPxMacroFile && pxvm instanceof BIVelocityMacroFile);
  }

  private TestWeb t;
}
