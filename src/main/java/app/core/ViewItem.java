package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a view with an optional index, -1 when omitted, and an optional action, null when omitted.
 */
public final class ViewItem {

    public final ResultSupplier action;

    public final int index;
    public final View view;

    public ViewItem(View view, int i, ResultSupplier resultSupplier, int i2) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Bits of the mask select the default values of the optional arguments.
        if ((i2 & 2) != 0) {
            i = -1;
        }
        resultSupplier = (i2 & 4) != 0 ? null : resultSupplier;
        this.view = view;
        this.index = i;
        this.action = resultSupplier;
    }
}
