/*
 * A Runnable that sends the timestamp captured at construction as event 1010. It reaches the
 * EventDispatcher4 through owner's HostWrapper listener, takes that dispatcher's current token,
 * and sends a CueCodec built from that token and the timestamp.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class PlaybackReportTask implements Runnable
{
    public final EventDispatcher3 owner;
    public final long timestamp;

    public PlaybackReportTask(EventDispatcher3 owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        EventDispatcher3 owner = this.owner;
        owner.getClass();
        int sdkInt = Util.SDK_INT;
        // The cast requires owner.listener to be a HostWrapper; any other type throws
        // ClassCastException.
        EventDispatcher4 dispatcher = ((HostWrapper) owner.listener).host.eventDispatcher;
        EventToken token = dispatcher.currentToken();
        CueCodec cueCodec = new CueCodec(token, timestamp);
        dispatcher.sendEvent(token, 1010, cueCodec);
    }
}
