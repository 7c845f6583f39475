package app.core;

/**
 * Contract for attaching this listener to another source listener.
 */
public interface Listener {
    void attach(Listener source);
}
