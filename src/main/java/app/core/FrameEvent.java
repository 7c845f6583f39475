package app.core;

import androidx.media3.common.Player;
/**
 * One event sent to each registered listener: invoke is called once per listener with that
 * listener (PlayerEventDispatcher2 casts it to Player.Listener).
 */
public interface FrameEvent {
    void invoke(Object listener);
}
