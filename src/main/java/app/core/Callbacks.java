/*
 * Declares three no-argument hooks, begin, cancel and end, for implementers to define.
 */
package app.core;

public interface Callbacks {
    void begin();
    void cancel();
    void end();
}
