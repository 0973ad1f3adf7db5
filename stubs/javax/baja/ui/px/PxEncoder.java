// Stand-in for the host framework: writes a decoded px document as XML.
package javax.baja.ui.px;

import java.io.OutputStream;

import javax.baja.ui.BWidget;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public final class PxEncoder
{
  public PxEncoder(OutputStream out) { this.out = out; }

  public void encodeDocument(BWidget widget) throws Exception
  {
    TransformerFactory.newInstance().newTransformer()
      .transform(new DOMSource(((PxDecoder.PxDocument)widget).xml), new StreamResult(out));
  }

  private final OutputStream out;
}
