/*
 * Builds one horizontal list row in code: a thin indicator strip, a single-line ellipsized title
 * and a smaller subtitle, placed in the given LinearLayout and sized through the activity's dp
 * helper. Drawables and text views come from the activity's ViewFactory6, which must be set before
 * any row is created. The title font is loaded once and cached in MediaHelpers.listFont for later
 * rows.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class RowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View indicator;
    public final TextView titleView;
    public final TextView subtitleView;
    public boolean selected;

    public RowViewHolder(VivoFacilActivity owner, LinearLayout root) {
        super(root);

        View ind = new View(owner);
        ViewFactory6 m = owner.viewFactory;
        // Each factory read throws the uninitialized-property exception when the activity has not
        // set viewFactory yet.
        if (m == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        ind.setBackground(ViewFactory6.createStrokedDrawable(m.dpToPxFloat(2.0f), -419430401, 0, -1));
        // INVISIBLE, so the indicator keeps its space and the text does not shift when
        // it is shown.
        ind.setVisibility(View.INVISIBLE);
        indicator = ind;

        ViewFactory6 i0 = owner.viewFactory;
        if (i0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        TextView textView = ViewFactory6.createTextViewWithDefaults(i0, "", 10.5f, -855638017, 8);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Falls back to Typeface.DEFAULT when the font resource yields null and caches that result
        // too, so the resource is not looked up again while the cache holds a value.
        Typeface tf = MediaHelpers.listFont;
        if (tf == null) {
            Typeface loaded = androidx.core.content.res.ResourcesCompat.getFont(owner.getApplicationContext(), R.font.letra_lista);
            if (loaded == null) {
                loaded = Typeface.DEFAULT;
            }
            MediaHelpers.listFont = loaded;

            tf = loaded;
        }
        textView.setTypeface(tf);

        titleView = textView;

        ViewFactory6 i1 = owner.viewFactory;
        if (i1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        subtitleView = ViewFactory6.createTextViewWithDefaults(i1, "", 9.0f, -2130706433, 8);

        // Orientation 0 is horizontal and gravity 16 centers the children vertically.
        root.setOrientation(0);
        root.setGravity(16);
        root.setPadding(
                owner.dp(7),
                0,
                owner.dp(12),
                0
        );
        root.setFocusable(true);
        root.setClickable(true);

        LinearLayout.LayoutParams indParams = VivoFacilActivity.createWeightedParams(
                owner,
                owner.dp(3),
                owner.dp(18)
        );
        indParams.rightMargin = owner.dp(9);
        root.addView(this.indicator, indParams);

        // Width 0 with weight 1 lets the title take the space left after the indicator and
        // subtitle, so long titles ellipsize instead of pushing the subtitle out.
        root.addView(this.titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));

        LinearLayout.LayoutParams subtitleParams = VivoFacilActivity.createWeightedParams(
                owner,
                -2,
                -2
        );
        subtitleParams.leftMargin = owner.dp(8);
        root.addView(this.subtitleView, subtitleParams);
    }
}
