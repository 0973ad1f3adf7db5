/*
 * Checks that the Velocity px view answers with the module's notLicensed.px document and
 * subscribes what it is given, and that each media helper is true only for its own media type.
 */
package com.tridium.velocity.px;

import static org.junit.Assert.*;

import javax.baja.file.BIFile;
import javax.baja.file.FileUtil;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.util.BTypeSpec;

import org.junit.Test;

import com.tridium.velocity.TestWeb;

public class BVelocityPxViewTest
{
  @Test
  public void unlicensedViewAnswersNotLicensedPx() throws Exception
  {
    TestWeb t = new TestWeb();
    BComponent data = (BComponent)t.station.get("Data");
    BComponent web = t.web;
    BVelocityPxView view = (BVelocityPxView)data.get("pxView");
    String notLicensed = FileUtil.readString((BIFile)BOrd.make("module://axvelocity/rc/notLicensed.px").get());

    // The same document comes back whatever object is passed, even a new component.
    assertEquals(notLicensed, view.generateXml(new BComponent(), null));
    // Once generation has run, the view's parent Data is subscribed.
    assertTrue(data.isSubscribed());
    assertEquals(notLicensed, view.generateXml(web, null));
    assertTrue(web.isSubscribed());
  }

  @Test
  public void mediaHelpersAnswerFromTheMedia()
  {
    BVelocityPxView view = new BVelocityPxView();
    String[] media = { "mobile:MobilePxMedia", "hx:HxPxMedia", "workbench:WbPxMedia", "report:ReportPxMedia" };
    for (int i = 0; i < media.length; i++)
    {
      view.setMedia(BTypeSpec.make(media[i]));
      boolean[] answers = { view.isMobileMedia(), view.isHxMedia(), view.isWorkbenchMedia(), view.isReportMedia() };
      // The helpers are checked in the same order as the media array, so only the diagonal entry,
      // where i equals j, may be true.
      for (int j = 0; j < answers.length; j++) assertEquals(media[i], i == j, answers[j]);
    }
  }
}
