/*
 * Listener contract that reports buffering, finished and ready states and supplies a CommandQueue.
 */
package app.core;

public interface StreamControls extends BaseListener {

    boolean isBuffering ();

    boolean isFinished ();

    boolean isReady ();

    CommandQueue getQueue ();
}
