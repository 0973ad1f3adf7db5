// Stand-in for the host framework: a servlet component that the web service hands requests.
package javax.baja.web;

import javax.baja.sys.BComponent;

public abstract class BWebServlet
  extends BComponent
{
  public abstract void doGet(WebOp op) throws Exception;
}
