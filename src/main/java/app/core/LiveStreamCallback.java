/*
 * A one-argument callback bound to a LivePlayerActivity, whose behaviour is picked by kind. Kind 0
 * passes a String to the activity's text handler. Any other kind treats the argument as a stream
 * id: it stops the current stream if that stream has the id, then has the program adapter redraw
 * each program row whose stream has the same id. Both branches return Unit.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiveStreamCallback extends Lambda implements Function1 {
    /**
     * 0 selects text handling, and any other value selects stream-id handling.
     */
    public final int kind;
    public final LivePlayerActivity activity;

    public LiveStreamCallback(LivePlayerActivity livePlayerActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = livePlayerActivity;
    }

    @Override // app.core.ValueMapper
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                String text = (String) value;
                this.activity.handleText(text);
                return Unit.INSTANCE;
            default:
                // The argument may be any Number and is read as a long, so an Integer id compares
                // correctly against getStreamId().
                long longValue = ((Number) value).longValue();
                LivePlayerActivity livePlayerActivity = this.activity;
                LiveStream liveStream = livePlayerActivity.currentStream;
                if (liveStream != null && liveStream.getStreamId() == longValue) {
                    livePlayerActivity.stopCurrent();
                }
                int index = 0;
                for (Object item : livePlayerActivity.programs) {
                    int nextIndex = index + 1;
                    // The index can only go negative by overflowing int, and the Kotlin helper
                    // throws in that case.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ProgramItem programItem = (ProgramItem) item;
                    // Every matching row is notified, not only the first: with programs whose
                    // stream ids are 7, 3 and 7, id 7 refreshes rows 0 and 2. A null adapter skips
                    // the refresh, but the loop still runs to the end.
                    if ((programItem instanceof ProgramItem) && programItem.stream.getStreamId() == longValue) {
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = livePlayerActivity.programAdapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                    index = nextIndex;
                }
                return Unit.INSTANCE;
        }
    }
}
