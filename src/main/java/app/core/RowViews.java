/*
 * Holds the views of a single list row: the root, the caja container and three text views.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class RowViews {
    public final View root;
    public final LinearLayout caja;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public RowViews(View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        // Only caja is null-checked; the root and the three text views may be null, and users must
        // check them.
        Intrinsics.checkNotNullParameter(linearLayout, "caja");
        this.root = view;
        this.caja = linearLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
    }
}
