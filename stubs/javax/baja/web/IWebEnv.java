// Stand-in for the host framework: the web environment of a request.
package javax.baja.web;

public interface IWebEnv
{
}
