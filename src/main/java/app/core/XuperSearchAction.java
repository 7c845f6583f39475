/*
 * Key actions for the BuscadorXuperActivity on-screen keyboard, picked by index: add a space,
 * toggle numeric keys, clear, delete one character, or jump to the top of the results.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class XuperSearchAction extends Lambda implements ResultSupplier {

    public final int index;

    public final BuscadorXuperActivity activity;

    public XuperSearchAction(BuscadorXuperActivity buscadorXuperActivity, int index) {
        super(0);
        this.index = index;
        this.activity = buscadorXuperActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BuscadorXuperActivity buscadorXuperActivity = this.activity;
        switch (this.index) {
            // Any index not listed lands here. It scrolls the results to the top only when items
            // are shown, and throws if the results view was never set.
            default: {
                if (!buscadorXuperActivity.displayedItems.isEmpty()) {
                    RecyclerView rv = buscadorXuperActivity.resultsView;
                    if (rv != null) {
                        AppHelpers.scrollToPosition(rv, 0);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                return unit;
            }
            case 3: {
                // dropLast on an empty query yields an empty string, so deleting at the start
                // leaves the query empty.
                buscadorXuperActivity.setQuery(StringsKt.dropLast(buscadorXuperActivity.query, 1));
                return unit;
            }
            case 2: {
                buscadorXuperActivity.setQuery("");
                return unit;
            }
            case 1: {
                // The keyboard is rebuilt for the new mode and focus goes to its first key, which
                // requires the rebuilt first row to have at least one key.
                buscadorXuperActivity.setNumericMode(buscadorXuperActivity.getNumericMode() ^ true);
                buscadorXuperActivity.buildKeyboard();
                ((View)((List)buscadorXuperActivity.keyRows.get(0)).get(0)).requestFocus();
                return unit;
            }
            case 0: {
                // A space is added only after non-empty text that doesn't already end in one, so
                // this key never starts the query with a space or adds two in a row. For example,
                // "ab" becomes "ab ", and pressing again leaves it unchanged.
                if (buscadorXuperActivity.query.length() > 0 && !StringsKt.endsWith(buscadorXuperActivity.query, " ", false)) {
                    buscadorXuperActivity.setQuery(buscadorXuperActivity.query + " ");
                }
                return unit;
            }
        }
    }
}
