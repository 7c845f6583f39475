/*
 * Runs focus and row changes on the series screen as Runnables, with the action code choosing one
 * of three behaviours that read the activity's binding or selected category. Code 0 focuses the
 * season card frame, and code 1 shows the row for the selected category. Any other code focuses
 * the first list item or, failing that, the list itself.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.zion.SeriesZionActivity;
import com.ziontv.tv.databinding.TemporadaCardBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesFocusRunnable implements Runnable {
    public final int action;
    public final SeriesZionActivity activity;

    public SeriesFocusRunnable(SeriesZionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SeriesZionActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ScreenBinding screenBinding = activity.binding;
                // A null binding throws an uninitialized-property error for b instead of a plain
                // NullPointerException.
                if (screenBinding != null) {
                    ((TemporadaCardBinding) screenBinding.extra).cardFrame.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Shows the row for whichever category is selected when the runnable runs, not
                // when it was created.
                activity.showRow(activity.getSelectedCategory());
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ScreenBinding screenBinding2 = activity.binding;
                if (screenBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // findViewHolderForAdapterPosition(0) returns null when position 0 has no laid-out
                // holder, such as before layout or with an empty adapter, so focus then falls back
                // to the RecyclerView itself.
                RecyclerView.ViewHolder holder = ((RecyclerView) screenBinding2.secondView).findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                }
                ScreenBinding screenBinding3 = activity.binding;
                if (screenBinding3 != null) {
                    ((RecyclerView) screenBinding3.secondView).requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
        }
    }
}
