// Stand-in for the host framework: the marker of host interfaces.
package javax.baja.sys;

public interface BInterface
{
}
