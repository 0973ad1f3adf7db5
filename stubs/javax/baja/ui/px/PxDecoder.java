// Stand-in for the host framework: parses a px document; its widget holds the parsed XML.
package javax.baja.ui.px;

import java.io.InputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.xml.parsers.DocumentBuilderFactory;

public final class PxDecoder
{
  public PxDecoder(BOrd base, InputStream in, Context cx) { this.in = in; }

  public BWidget decodeDocument() throws Exception
  {
    PxDocument doc = new PxDocument();
    doc.xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    return doc;
  }

  static final class PxDocument
    extends BWidget
  {
    org.w3c.dom.Document xml;
  }

  private final InputStream in;
}
