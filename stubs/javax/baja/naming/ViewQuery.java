// Stand-in for the host framework: a view query, view:<id>?<params>.
package javax.baja.naming;

public final class ViewQuery
{
  /** body is what follows "view:". */
  public ViewQuery(String body)
  {
    int q = body.indexOf('?');
    viewId = q < 0 ? body : body.substring(0, q);
  }

  public String getViewId() { return viewId.isEmpty() ? null : viewId; }

  private final String viewId;
}
