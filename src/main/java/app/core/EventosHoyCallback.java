/*
 * Callback with no argument whose behavior depends on kind. Kind 0 returns the current stream's id
 * as a Long, or null when no stream is selected. Any other kind runs the activity's retryTask and
 * returns Unit.
 */
package app.core;

import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.model.LiveStream;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EventosHoyCallback extends Lambda implements ResultSupplier {
    public final int kind;
    public final EventosHoyActivity activity;

    public EventosHoyCallback(EventosHoyActivity eventosHoyActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = eventosHoyActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LiveStream liveStream = this.activity.getCurrentStream();
                return liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null;
            default:
                this.activity.retryTask.run();
                return Unit.INSTANCE;
        }
    }
}
