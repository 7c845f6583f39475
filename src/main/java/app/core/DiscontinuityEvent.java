/*
 * Carries one position-discontinuity change and replays it onto a listener cast to
 * Player.Listener.
 */
package app.core;

import app.core.pZ;
import androidx.media3.common.Player;

public final class DiscontinuityEvent implements pZ {
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public DiscontinuityEvent(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object listener) {
        Player.Listener playerListener = (Player.Listener) listener;
        playerListener.onPositionDiscontinuity(this.reason);
        // Both callback overloads are called, reason-only first, so listeners overriding either
        // form are notified. A listener that is not a Player.Listener throws ClassCastException at
        // the cast.
        playerListener.onPositionDiscontinuity(this.oldPosition, this.newPosition, this.reason);
    }
}
