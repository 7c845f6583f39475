/*
 * Handles focus changes for a channel view in TvWtActivity. When the view gains focus, it records
 * the row's request id on the activity and refreshes the header with the channel and its EPG
 * entry. Losing focus does nothing.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener implements View.OnFocusChangeListener {
    public final TvWtActivity activity;
    public final long requestId;
    public final LiveStream channel;
    public final EpgEntry callback;

    public FocusListener(TvWtActivity tvWtActivity, long j, LiveStream liveStream, EpgEntry segment2) {
        this.activity = tvWtActivity;
        this.requestId = j;
        this.channel = liveStream;
        this.callback = segment2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        String str = TvWtActivity.selectedCategoryId;
        TvWtActivity tvWtActivity = this.activity;
        Intrinsics.checkNotNullParameter(tvWtActivity, "this$0");
        LiveStream ch = this.channel;
        Intrinsics.checkNotNullParameter(ch, "$ch");
        if (z) {
            tvWtActivity.focusedRequestId = this.requestId;
            EpgEntry segment2 = this.callback;
            // The third argument is true exactly when no EPG entry was given, so updateHeader can
            // tell a channel without one apart.
            tvWtActivity.updateHeader(ch, segment2, segment2 == null);
        }
    }
}
