/*
 * Moves keyboard or remote focus inside a SeriesActivity, with the target chosen by mode. Mode 0
 * re-selects the current category section. Mode 1 focuses the selected category's row in the
 * contentRef list. Any other value focuses the first row of the stateRef list. When the wanted row
 * has no view holder attached, focus falls back to the RecyclerView itself so that focus still
 * lands inside the list.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.SeriesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable implements Runnable {
    public final int mode;
    public final SeriesActivity activity;

    /**
     * mode is fixed at construction and picks the branch each time run is called.
     */
    public FocusRunnable(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void run() {
        SeriesActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int defaultIndex = SeriesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity's selectedCategoryIndex is read when run executes, not when the
                // runnable is built, so the index used is the one current at that moment.
                activity.selectSection(activity.selectedCategoryIndex);
                break;
            }
            case 1: {
                int defaultIndex = SeriesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GameCardHolder binding = activity.binding;
                // binding is a late-initialized property. Reading it before it is set throws an
                // uninitialized-property exception naming "b" rather than a plain
                // NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // findViewHolderForAdapterPosition returns null when the position has no attached
                // view. For example, index 12 is null in a list that currently shows rows 0 to 8.
                RecyclerView.ViewHolder holder = ((RecyclerView) binding.contentRef).findViewHolderForAdapterPosition(activity.selectedCategoryIndex);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                    break;
                } else {
                    GameCardHolder currentBinding = activity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    ((RecyclerView) currentBinding.contentRef).requestFocus();
                    break;
                }
            }
            default: {
                int defaultIndex = SeriesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GameCardHolder binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // This branch always targets position 0, whatever category is selected.
                RecyclerView.ViewHolder holder = ((RecyclerView) binding.stateRef).findViewHolderForAdapterPosition(0);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                    break;
                } else {
                    GameCardHolder currentBinding = activity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    ((RecyclerView) currentBinding.stateRef).requestFocus();
                    break;
                }
            }
        }
    }
}
