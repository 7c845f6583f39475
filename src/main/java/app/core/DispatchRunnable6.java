/*
 * Forwards a ListenerCallback to the player's event dispatcher, with kind choosing which event is
 * sent. Kind 0 sends event 1007 tagged with the reading token. Any other kind sends event 1013
 * tagged with the token of the queue's playing period, then clears the player's counters.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.util.Util;

public final class DispatchRunnable6 implements Runnable {

    /**
     * 0 selects the first branch of run; every other value takes the default branch.
     */
    public final int kind;

    public final EventDispatcher3 owner;

    public final ListenerCallback item;

    public DispatchRunnable6(EventDispatcher3 eventDispatcher3, ListenerCallback listenerCallback, int i8) {
        this.kind = i8;
        this.owner = eventDispatcher3;
        this.item = listenerCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventDispatcher3 eventDispatcher3 = this.owner;
                eventDispatcher3.getClass();
                int i8 = Util.SDK_INT;
                // The listener must be a HostWrapper; any other type fails this cast with a
                // ClassCastException.
                ExoPlayer exoPlayerWrapper = ((HostWrapper) eventDispatcher3.listener).player;
                exoPlayerWrapper.getClass();
                ListenerCallback listenerCallback = this.item;
                EventDispatcher4 eventDispatcher4 = exoPlayerWrapper.events;
                EventToken tileState = eventDispatcher4.readingToken();
                eventDispatcher4.send(tileState, 1007, new EventTask(tileState, listenerCallback, 23));
                break;
            default:
                EventDispatcher3 eventDispatcher32 = this.owner;
                ListenerCallback listenerCallback2 = this.item;
                eventDispatcher32.getClass();
                synchronized (listenerCallback2) {
                }
                ScreenHost screenHost = eventDispatcher32.listener;
                int i9 = Util.SDK_INT;
                ExoPlayer exoPlayerWrapper2 = ((HostWrapper) screenHost).player;
                EventDispatcher4 eventDispatcher42 = exoPlayerWrapper2.events;
                EventToken tileState2 = eventDispatcher42.tokenFor((MediaPeriodKey) eventDispatcher42.periodQueue.playingPeriod);
                eventDispatcher42.send(tileState2, 1013, new CueCodec(tileState2, listenerCallback2, 25));
                // The counters are cleared only after the event has been sent.
                exoPlayerWrapper2.counters = null;
                break;
        }
    }
}
