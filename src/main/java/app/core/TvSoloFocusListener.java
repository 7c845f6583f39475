/*
 * Focus listener for a category tab: each focus change restyles the tab's label, and gaining focus
 * records the tab index as the focused category and reschedules the activity's pending task.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.temas.solotv.TvSoloActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TvSoloFocusListener implements View.OnFocusChangeListener {
    public final TvSoloActivity activity;
    public final boolean highlight;
    public final int index;
    public final TextView label;

    public TvSoloFocusListener(TvSoloActivity tvSoloActivity, int i, TextView textView, boolean z) {
        this.activity = tvSoloActivity;
        this.index = i;
        this.label = textView;
        this.highlight = z;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = TvSoloActivity.START_INDEX;
        TvSoloActivity tvSoloActivity = this.activity;
        Intrinsics.checkNotNullParameter(tvSoloActivity, "this$0");
        TextView textView = this.label;
        Intrinsics.checkNotNullParameter(textView, "$tv");
        TvSoloActivity.styleTab(textView, this.highlight, tvSoloActivity, z);
        if (z) {
            tvSoloActivity.focusedCategory = this.index;
            Handler handler = tvSoloActivity.handler;
            TvSoloTask tvSoloTask = tvSoloActivity.pendingTask;

            // Removing before posting debounces: moving quickly across tabs keeps only the latest
            // post, so the task runs once, 250 ms after focus stops moving.
            handler.removeCallbacks(tvSoloTask);
            handler.postDelayed(tvSoloTask, 250L);
        }
    }
}
