/*
 * Focus-change listener for a TvRqActivity whose kind picks the action. Kind 0 refreshes the
 * activity's focus state on every gain or loss of focus. Any other kind reacts only when a guide
 * row gains focus. It maps the row to a LiveStream in the guide adapter, records that stream and
 * its position as focused, refreshes the details and reschedules the preview runnable.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rqtv.TvRqActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TvRqFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final TvRqActivity activity;

    public TvRqFocusListener(TvRqActivity tvRqActivity, int i) {
        this.kind = i;
        this.activity = tvRqActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        TvRqActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = TvRqActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateFocusState();
                break;
            default:
                int i2 = TvRqActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (z) {
                    // An unset guideList or guideAdapter throws an uninitialized-property
                    // exception.
                    RecyclerView guideList = activity.guideList;
                    if (guideList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        throw null;
                    }
                    // A view that is no longer bound to an adapter position reports a negative
                    // value and is ignored, as is a position past the end of the items list.
                    int childAdapterPosition = guideList.getChildAdapterPosition(view);
                    Number number = childAdapterPosition;
                    if (childAdapterPosition < 0) {
                        number = null;
                    }
                    if (number != null) {
                        int position = number.intValue();
                        SettingsAdapter guideAdapter = activity.guideAdapter;
                        if (guideAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adGuia");
                            throw null;
                        }
                        List items = (List) guideAdapter.items;
                        Intrinsics.checkNotNullParameter(items, "<this>");
                        LiveStream stream = (position < 0 || position > items.size() - 1) ? null : (LiveStream) items.get(position);
                        if (stream != null) {
                            // guidePosition and focusedStream are updated before
                            // updateGuideDetails is called.
                            activity.guidePosition = position;
                            activity.focusedStream = stream;
                            activity.updateGuideDetails();
                            Handler handler = activity.handler;
                            TvRqTask previewRunnable = activity.previewRunnable;
                            // Cancelling the pending preview first means only the last focused row
                            // gets previewed. previousStream is set before the new post.
                            handler.removeCallbacks(previewRunnable);
                            // Example: focusing rows 3, 4 and 5 within one second cancels the
                            // first two posts. The preview then runs once, 1000 ms after row 5
                            // gained focus, with previousStream set to row 5's stream.
                            activity.previousStream = stream;
                            // Delay the preview so quick scrolling does not trigger it
                            handler.postDelayed(previewRunnable, 1000L);
                        }
                    }
                }
                break;
        }
    }
}
