/*
 * Task that gives focus to the row at a fixed adapter position in one of two lists on a series
 * details screen, chosen by variant. If no view holder is bound at that position, focus is left
 * unchanged.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.zion.FichaSerieZionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable3 implements Runnable {
    /**
     * 0 targets the episode list; every other value targets the season list.
     */
    public final int variant;
    public final FichaSerieZionActivity activity;
    public final int position;

    public FocusRunnable3(FichaSerieZionActivity fichaSerieZionActivity, int i, int variant) {
        this.variant = variant;
        this.activity = fichaSerieZionActivity;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        int position = this.position;
        FichaSerieZionActivity fichaSerieZionActivity = this.activity;
        switch (this.variant) {
            case 0:
                int i = FichaSerieZionActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(fichaSerieZionActivity, "this$0");
                FichaSerieBinding menuController = fichaSerieZionActivity.binding;
                if (menuController == null) {
                    // binding is set late; running before it exists throws rather than failing on
                    // null.
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // findViewHolderForAdapterPosition returns null for a position with no laid-out
                // row, such as one scrolled away or not yet bound, so focus is simply skipped.
                RecyclerView.ViewHolder viewHolderForAdapterPosition = ((RecyclerView) menuController.episodeList).findViewHolderForAdapterPosition(position);
                if (viewHolderForAdapterPosition != null && (view = viewHolderForAdapterPosition.itemView) != null) {
                    view.requestFocus();
                    break;
                }
                break;
            default:
                FichaSerieBinding menuController2 = fichaSerieZionActivity.binding;
                if (menuController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Same lookup on the season list; focus is requested only on a bound row.
                RecyclerView.ViewHolder viewHolderForAdapterPosition2 = ((RecyclerView) menuController2.seasonList).findViewHolderForAdapterPosition(position);
                if (viewHolderForAdapterPosition2 != null && (view = viewHolderForAdapterPosition2.itemView) != null) {
                    view.requestFocus();
                    return;
                }
                return;
        }
    }
}
