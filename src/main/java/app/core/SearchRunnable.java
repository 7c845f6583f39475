/*
 * Runs one of two deferred actions against the network search activity, selected by mode. Mode 0
 * reads the search field's current text and runs a search with it. Any other mode looks up the row
 * at adapter position 0 in the results list. When that row's tag is a LabelListHolder with a list,
 * it asks AppUiUtils to focus or scroll that inner list.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.red.BuscadorRedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRunnable implements Runnable {
    public final BuscadorRedActivity activity;
    public final int mode;

    public SearchRunnable(BuscadorRedActivity buscadorRedActivity, int i) {
        this.mode = i;
        this.activity = buscadorRedActivity;
    }

    @Override
    public final void run() {
        View itemView;
        LabelListHolder definicionHolder = null;
        switch (this.mode) {
            case 0:
                int i = BuscadorRedActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter((BuscadorRedActivity) this.activity, "this$0");
                EditText editText = ((BuscadorRedActivity) this.activity).searchField;
                // A null field means the Kotlin late-initialized property was never set; the call
                // below throws for it, so the following throw null is never reached.
                if (editText != null) {
                    ((BuscadorRedActivity) this.activity).search(editText.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            default:
                int i2 = BuscadorRedActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter((BuscadorRedActivity) this.activity, "this$0");
                RecyclerView recyclerView = ((BuscadorRedActivity) this.activity).resultsList;
                if (recyclerView != null) {
                    // findViewHolderForAdapterPosition returns null when position 0 has no
                    // laid-out holder; the chain then yields a null tag, so nothing is focused.
                    RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(0);
                    Object tag = (findViewHolderForAdapterPosition == null || (itemView = findViewHolderForAdapterPosition.itemView) == null) ? null : itemView.getTag();
                    // Only a row tagged with a LabelListHolder has an inner list to focus.
                    if (tag instanceof LabelListHolder) {
                        definicionHolder = (LabelListHolder) tag;
                    }
                    LabelListHolder definicionHolder2 = definicionHolder;
                    if (definicionHolder2 != null) {
                        RecyclerView recyclerView2 = definicionHolder2.list;
                        if (recyclerView2 != null) {
                            AppUiUtils.requestFocusOrScroll(recyclerView2, 0, 10);
                        }
                    }
                    return;
                }
                // Reached only when the results list was never assigned, and it throws in the same
                // way as the search-field case.
                Intrinsics.throwUninitializedPropertyAccessException("rv");
                throw null;
        }
    }
}
