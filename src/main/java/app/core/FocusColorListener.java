/*
 * Restyles one TextView when focus changes, with the kind given at construction choosing which of
 * eight behaviours onFocusChange runs. Kinds 0 to 3 and the default change the text color, and
 * kind 0 also changes the background. Kind 4 scales the view that gains focus and recolors the
 * label, kind 5 toggles the selected state, and kind 6 shows or hides the target.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusColorListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange; any value outside 0 to 6, negatives included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * The view that gets restyled. Only kind 4 also touches the view passed to onFocusChange, by
     * animating it; every other kind ignores that argument.
     */
    public final TextView target;

    public FocusColorListener(TextView textView, int i) {
        this.kind = i;
        this.target = textView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                TextView textView = this.target;
                int i = BuscadorIboProActivity.$stable;
                // Throws NullPointerException if the target is null, before any styling happens.
                Intrinsics.checkNotNullParameter(textView, "$t");
                // Background and text change together; each takes its first value when focus is
                // gained (z true) and its second when focus is lost.
                textView.setBackgroundColor(z ? -5317 : -12701382);
                textView.setTextColor(z ? -16777216 : -1);
                break;
            case 1:
                TextView textView2 = this.target;
                int i2 = BuscadorIboProActivity.$stable;
                Intrinsics.checkNotNullParameter(textView2, "$t");
                textView2.setTextColor(z ? -5317 : -1);
                break;
            case 2:
                TextView textView3 = this.target;
                int i3 = BuscadorMasterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(textView3, "$tx");
                textView3.setTextColor(z ? -11184811 : -1);
                break;
            case 3:
                TextView textView4 = this.target;
                int i4 = CatalogoIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(textView4, "$t");
                textView4.setTextColor(z ? -5317 : -1);
                break;
            case 4:
                int[] iArr = PerfilesActivity.avatarColors;
                Intrinsics.checkNotNullParameter(this.target, "$nombre");
                // The focused view grows to 1.08 times its size over 140 ms and returns to 1.0 on
                // loss, while the color change goes to the target label, which may be a different
                // view.
                float f = z ? 1.08f : 1.0f;
                view.animate().scaleX(f).scaleY(f).setDuration(140L).start();
                this.target.setTextColor(z ? -1 : -5000269);
                break;
            case 5:
                TextView textView5 = this.target;
                int i5 = TvKaiActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(textView5, "$nombre");
                // No color is set here, so the target's look depends only on what it draws in its
                // selected state.
                textView5.setSelected(z);
                break;
            case 6:
                TextView textView6 = this.target;
                int i6 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(textView6, "$t");
                // INVISIBLE rather than GONE keeps the target's space in the layout, so
                // neighbouring views don't shift as focus moves.
                textView6.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.target, "$this_apply");
                this.target.setTextColor(z ? -16777216 : -1);
                break;
        }
    }
}
