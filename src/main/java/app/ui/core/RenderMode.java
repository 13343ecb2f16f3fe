/*
 * Three rendering choices: automatic, forced hardware or forced software.
 */
package app.ui.core;

public enum RenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
