/*
 * Builds one category row for the easy live screen: a thin indicator bar on the left, a
 * single-line title, and a count on the right. The owner supplies the view factory and the dp
 * conversions that size each part. The row is focusable and clickable, and the indicator starts
 * invisible while keeping its space.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

/** A category row of the easy live screen: selection indicator, name and count. */
public final class PageHolder extends RecyclerView.ViewHolder {
    public final View indicator;
    public final TextView titleView;
    public final TextView subtitleView;

    public PageHolder(VivoFacilActivity owner, LinearLayout root) {
        super(root);
        ViewFactory6 views = owner.viewFactory;
        indicator = new View(owner);
        indicator.setBackground(ViewFactory6.createStrokedDrawable(views.dpToPxFloat(2.0f), -419430401, 0, -1));
        // INVISIBLE keeps its space, so the text does not shift when it shows.
        indicator.setVisibility(View.INVISIBLE);
        titleView = ViewFactory6.createTextViewDefault(views, "", 10.5f, -855638017, 8);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = ViewFactory6.createTextViewDefault(views, "", 9.0f, -2130706433, 8);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity 16 is CENTER_VERTICAL, so the short indicator, the title and the count line up
        // on the row's middle.
        root.setGravity(16);
        root.setPadding(owner.dp(7), 0, owner.dp(12), 0);
        root.setFocusable(true);
        root.setClickable(true);
        LinearLayout.LayoutParams indicatorParams = VivoFacilActivity.layoutParams(owner, owner.dp(3), owner.dp(18));
        indicatorParams.rightMargin = owner.dp(9);
        root.addView(indicator, indicatorParams);
        // Width 0 with weight 1 gives the title all the space left after the indicator and the
        // count, so a long name is cut with an ellipsis instead of pushing the count off the row.
        root.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams subtitleParams = VivoFacilActivity.layoutParams(owner, -2, -2);
        subtitleParams.leftMargin = owner.dp(8);
        root.addView(subtitleView, subtitleParams);
    }
}
