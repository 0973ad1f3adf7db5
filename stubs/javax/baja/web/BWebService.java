// Stand-in for the host framework: the station's web service.
package javax.baja.web;

import javax.baja.sys.BComponent;

public class BWebService
  extends BComponent
{
}
