/*
 * Runnable that acts on a search activity in one of two ways chosen by type. Type 0 runs the
 * search again with the search field's current text. Any other type looks up the view holder at
 * adapter position 0 of the results list. If that holder's item view carries a LabelListHolder
 * tag, the task scrolls that holder's inner list to position 0 and focuses it. Both paths throw if
 * the view field they need is still null.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRefreshTask implements Runnable {
    /**
     * Selects the branch in run: 0 searches, and every other value focuses the first row's inner
     * list.
     */
    public final int type;
    public final BuscadorFlujoActivity activity;

    public ActivityRefreshTask(BuscadorFlujoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LabelListHolder holderTag = null;
        BuscadorFlujoActivity buscadorFlujoActivity = this.activity;
        switch (type) {
            case 0: {
                int i = BuscadorFlujoActivity.initialSelection;
                Intrinsics.checkNotNullParameter(buscadorFlujoActivity, "this$0");
                EditText editText = buscadorFlujoActivity.searchField;
                if (editText != null) {
                    buscadorFlujoActivity.search(editText.getText().toString());
                } else {
                    // A missing search field is not skipped. Intrinsics.throwUninitializedPropertyAccessException is given the field name and the
                    // task throws.
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                return;
            }
            default: {
                int i = BuscadorFlujoActivity.initialSelection;
                Intrinsics.checkNotNullParameter(buscadorFlujoActivity, "this$0");
                RecyclerView recyclerView = buscadorFlujoActivity.resultsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // findViewHolderForAdapterPosition returns null when the first item is not laid
                // out yet, so the null checks below make the task do nothing in that case.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                Object tag = null;
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        tag = itemView.getTag();
                    }
                }
                // A missing holder or item view, or a tag of any other type, leaves holderTag
                // null, so nothing is scrolled.
                if (tag instanceof LabelListHolder) {
                    holderTag = (LabelListHolder) tag;
                }
                if (holderTag != null) {
                    RecyclerView catRv = holderTag.list;
                    if (catRv != null) {
                        // Position 0 is the inner list's first item; 10 is passed on to
                        // CommonUtils.scrollToPositionAndFocus unchanged.
                        CommonUtils.scrollToPositionAndFocus(catRv, 0, 10);
                    }
                }
                return;
            }
        }
    }
}
