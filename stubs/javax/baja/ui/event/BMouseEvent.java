// Stand-in for the host framework: a mouse event.
package javax.baja.ui.event;

public class BMouseEvent
{
}
