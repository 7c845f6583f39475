/*
 * Callback with a single no-argument method, onDone, and nothing else.
 */
package app.core;

public interface Callback4 {
    void onDone();
}
