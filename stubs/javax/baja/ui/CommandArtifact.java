// Stand-in for the host framework: what a command leaves to undo.
package javax.baja.ui;

public interface CommandArtifact
{
}
