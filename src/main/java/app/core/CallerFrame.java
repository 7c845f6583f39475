/*
 * Exposes a link to another CallerFrame, letting frames be walked as a chain.
 */
package app.core;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
