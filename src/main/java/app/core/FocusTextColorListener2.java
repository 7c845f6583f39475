/*
 * A focus listener that swaps the text colors of a required primary TextView and an optional
 * secondary one whenever the watched view gains or loses focus. The colors applied are the same
 * whatever the variant value is.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTextColorListener2 implements View.OnFocusChangeListener {

    public final int variant;
    public final TextView primaryView;
    public final TextView secondaryView;

    public FocusTextColorListener2(TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.primaryView = textView;
        this.secondaryView = textView2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (variant) {
            case 0: {
                TextView textView = primaryView;
                // Throws if the primary view is null, so it must be supplied at construction. The
                // secondary view may be null and is then skipped.
                Intrinsics.checkNotNullParameter(textView, "$t1");
                // z is the new focus state: true gives -16777216, and false restores -1.
                textView.setTextColor(z ? -16777216 : -1);
                TextView textView2 = secondaryView;
                if (textView2 != null) {
                    textView2.setTextColor(z ? -11513776 : -1275068417);
                }
                return;
            }
            default: {
                TextView textView = primaryView;
                Intrinsics.checkNotNullParameter(textView, "$t1");
                textView.setTextColor(z ? -16777216 : -1);
                TextView textView2 = secondaryView;
                if (textView2 != null) {
                    textView2.setTextColor(z ? -11513776 : -1275068417);
                }
                return;
            }
        }
    }
}
