/*
 * Creates item views for a filter screen, with the kind of view fixed by the kind value given at
 * construction. Each call takes a parent ViewGroup and a position, checks that the parent is
 * non-null, and ignores the position. It reads the activity's sizer for every dimension and
 * drawable. Kind 0 yields a poster card; every other kind yields a focusable, clickable text chip
 * whose background follows its focus and selection states.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantatix.canales.temas.xuper.FiltroXuperActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterViewBuilder extends Lambda implements Function2 {
    /**
     * 0 selects the poster card; any other value selects the text chip.
     */
    public final int kind;
    public final FiltroXuperActivity activity;

    public FilterViewBuilder(FiltroXuperActivity filtroXuperActivity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = filtroXuperActivity;
    }

    @Override
    public final Object invoke(Object obj, Object position) {
        // The position is unboxed but never used, so the same view is built for every position.
        switch (kind) {
            case 0: {
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) position).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                FiltroXuperActivity filtroXuperActivity = this.activity;
                ViewFactory2 sizer = filtroXuperActivity.sizer;
                // The sizer is re-read from the activity before each use, and an unset sizer
                // throws. The activity must assign it before the first view is created.
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                View blockView = LidomUtils.createPosterCard(filtroXuperActivity, sizer, 112, 160, 0);
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Width and height both use sizer.wrapSize, and a bottom margin of pxValue(12)
                // separates cards.
                ViewGroup.MarginLayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(sizer.wrapSize, sizer.wrapSize);
                sizer = filtroXuperActivity.sizer;
                if (sizer != null) {
                    sizedLayoutParams.bottomMargin = sizer.pxValue(12);
                    blockView.setLayoutParams(sizedLayoutParams);
                    return blockView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("p");
                throw null;
            }
            default: {
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) position).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                FiltroXuperActivity filtroXuperActivity = this.activity;
                ViewFactory2 sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The label starts empty at size 12.5; nothing in this method sets its text.
                TextView textView = sizer.textViewCore("", 12.5F, -1, false, 1);
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // StateListDrawable uses the first added state set that matches.
                // Focused-and-selected must therefore come before the single-state entries, and
                // the empty set, which matches any state, must come last as the fallback.
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_selected}, ViewFactory2.shapeDrawableDark(sizer, -12949762, 14, 2, -1, false, 16));
                background.addState(new int[]{android.R.attr.state_focused}, ViewFactory2.shapeDrawableDark(sizer, 859465470, 14, 2, -12949762, false, 16));
                background.addState(new int[]{android.R.attr.state_selected}, ViewFactory2.shapeDrawableDark(sizer, -12949762, 14, 0, 0, false, 28));
                background.addState(new int[0], ViewFactory2.shapeDrawableDark(sizer, 0, 14, 0, 0, false, 28));
                textView.setBackground(background);
                // Focusable so the focused states added above can apply to this chip.
                textView.setFocusable(true);
                textView.setClickable(true);
                textView.setGravity(17);
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int pxValue = sizer.pxValue(12);
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Horizontal padding of pxValue(12) on each side and none vertically.
                textView.setPadding(pxValue, 0, sizer.pxValue(12), 0);
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Width follows sizer.wrapSize while height is fixed at pxValue(26).
                ViewGroup.MarginLayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(sizer.wrapSize, sizer.pxValue(26));
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // setMarginEnd follows layout direction, so in right-to-left layouts the gap falls
                // on the left.
                sizedLayoutParams.setMarginEnd(sizer.pxValue(10));
                sizer = filtroXuperActivity.sizer;
                if (sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                sizedLayoutParams.topMargin = sizer.pxValue(2);
                textView.setLayoutParams(sizedLayoutParams);
                return textView;
            }
        }
    }
}
