/*
 * Zero-argument action that runs one scroll operation on a FiltroXuperActivity, chosen by the
 * actionId fixed at construction, and always returns Unit. Id 0 scrolls the genre row, 2 the type
 * row and 3 the year row. Id 1 moves the grid to its first item, and any other id falls back to
 * the genre row.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.xuper.FiltroXuperActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FiltroXuperActionLambda extends Lambda implements ResultSupplier {
    public final int actionId;
    public final FiltroXuperActivity activity;

    public FiltroXuperActionLambda(FiltroXuperActivity filtroXuperActivity, int i) {
        super(0);
        this.actionId = i;
        this.activity = filtroXuperActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FiltroXuperActivity filtroXuperActivity = this.activity;
        int i = this.actionId;
        if (i == 0) {
            filtroXuperActivity.scrollGenreRow();
        } else if (i == 1) {
            // Nothing scrolls while types is empty. If gridView was never assigned, this throws
            // UninitializedPropertyAccessException naming rv.
            if (!filtroXuperActivity.types.isEmpty()) {
                RecyclerView recyclerView = filtroXuperActivity.gridView;
                if (recyclerView != null) {
                    AppHelpers.scrollToPosition(recyclerView, 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
            }
        } else if (i == 2) {
            int i2 = FiltroXuperActivity.DEFAULT_FLAG;
            filtroXuperActivity.scrollTypeRow();
        } else if (i == 3) {
            int i3 = FiltroXuperActivity.DEFAULT_FLAG;
            filtroXuperActivity.scrollYearRow();
        } else {
            filtroXuperActivity.scrollGenreRow();
        }
        return unit;
    }
}
