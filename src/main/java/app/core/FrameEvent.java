package app.core;

/**
 * One event sent to each registered listener: invoke is called once per listener with that
 * listener (PlayerEventDispatcher2 casts it to PlayerListener).
 */
public interface FrameEvent {
    void invoke(Object listener);
}
