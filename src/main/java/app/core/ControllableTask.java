/*
 * Adds start, stop and reset controls to the SessionListener3 contract.
 */
package app.core;

public interface ControllableTask extends SessionListener3 {
    void stop();

    void reset();

    void start();
}
