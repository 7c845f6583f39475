/*
 * Builds, entirely in code, one horizontal list row for a channel. The row holds a 48dp icon
 * frame, a text column with a badge, a scrolling title and a hidden detail line, and a rating
 * label at the end. Each child view is created through the activity's view factory and kept in a
 * public field so that an adapter can fill it later. The row is focusable, clickable and
 * long-clickable, and its focus changes go to a listener from FocusListenerFactory that is built
 * with this holder.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView badgeView;
    public final FrameLayout iconView;
    public final TextView ratingView;
    public final TextView titleView;
    public final TextView detailView;

    public ChannelViewHolder(VivoFacilActivity vivoFacilActivity, LinearLayout linearLayout) {
        super(linearLayout);
        ScreenConfig companion = VivoFacilActivity.instance;
        FrameLayout frame = vivoFacilActivity.createCardFrame(12.0f);
        this.iconView = frame;
        ViewFactory6 viewFactory6 = vivoFacilActivity.viewFactory;
        // The view factory is a late-initialized property of the activity, so building a row
        // before it is set throws instead of carrying on with null.
        if (viewFactory6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        TextView createTextView = viewFactory6.createTextView("", 8.0f, -1, true);
        ViewFactory6 viewFactory62 = vivoFacilActivity.viewFactory;
        if (viewFactory62 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        // The badge background size comes from a 4dp value converted to pixels, so it scales with
        // screen density.
        createTextView.setBackground(ViewFactory6.createStrokedDrawable(viewFactory62.dpToPxFloat(4.0f), -1767148, 0, -1));
        createTextView.setPadding(vivoFacilActivity.dp(5), vivoFacilActivity.dp(1), vivoFacilActivity.dp(5), vivoFacilActivity.dp(1));
        this.badgeView = createTextView;
        ViewFactory6 viewFactory63 = vivoFacilActivity.viewFactory;
        if (viewFactory63 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        TextView titleText = ViewFactory6.createTextViewWithDefaults(viewFactory63, "", 12.0f, -855638017, 8);
        titleText.setSingleLine(true);
        // A marquee repeat limit of -1 scrolls forever. A TextView only runs its marquee while it
        // is selected or focused, though, so long titles stay truncated until then.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setMarqueeRepeatLimit(-1);
        titleText.setHorizontalFadingEdgeEnabled(true);
        this.titleView = titleText;
        ViewFactory6 viewFactory64 = vivoFacilActivity.viewFactory;
        if (viewFactory64 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        this.ratingView = ViewFactory6.createTextViewWithDefaults(viewFactory64, "⭐", 10.0f, 0, 12);
        ViewFactory6 viewFactory65 = vivoFacilActivity.viewFactory;
        if (viewFactory65 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m");
            throw null;
        }
        TextView createTextViewWithDefaults = ViewFactory6.createTextViewWithDefaults(viewFactory65, "", 8.5f, -2130706433, 8);
        createTextViewWithDefaults.setMaxLines(1);
        createTextViewWithDefaults.setEllipsize(TextUtils.TruncateAt.END);
        // Detail starts as GONE, so it takes no space until shown.
        createTextViewWithDefaults.setVisibility(View.GONE);
        this.detailView = createTextViewWithDefaults;
        // Orientation 0 is horizontal and gravity 16 is center_vertical, so the icon, the text
        // column and the rating sit centered on one line.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setPadding(vivoFacilActivity.dp(4), 0, vivoFacilActivity.dp(12), 0);
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        linearLayout.setLongClickable(true);
        // The icon frame is fixed at 48dp by 48dp, with an 8dp margin inside the row's 4dp left
        // padding.
        LinearLayout.LayoutParams iconParams = VivoFacilActivity.layoutParams(vivoFacilActivity, vivoFacilActivity.dp(48), vivoFacilActivity.dp(48));
        iconParams.leftMargin = vivoFacilActivity.dp(8);
        linearLayout.addView(frame, iconParams);
        LinearLayout linearLayout2 = new LinearLayout(vivoFacilActivity);
        linearLayout2.setOrientation(1);
        // -2 is wrap_content for both sides, so the badge sizes to its text, and the 3dp bottom
        // margin separates it from the title.
        LinearLayout.LayoutParams badgeParams = VivoFacilActivity.layoutParams(vivoFacilActivity, -2, -2);
        badgeParams.bottomMargin = vivoFacilActivity.dp(3);
        linearLayout2.addView(createTextView, badgeParams);
        linearLayout2.addView(this.titleView, VivoFacilActivity.layoutParams(vivoFacilActivity, -1, -2));
        LinearLayout.LayoutParams detailParams = VivoFacilActivity.layoutParams(vivoFacilActivity, -1, -2);
        detailParams.topMargin = vivoFacilActivity.dp(2);
        linearLayout2.addView(createTextViewWithDefaults, detailParams);
        // Width 0 with weight 1 lets the text column take all the space left after the icon and
        // the rating, so a long title can't push the rating off the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.leftMargin = vivoFacilActivity.dp(12);
        linearLayout.addView(linearLayout2, layoutParams);
        LinearLayout.LayoutParams ratingParams = VivoFacilActivity.layoutParams(vivoFacilActivity, -2, -2);
        ratingParams.leftMargin = vivoFacilActivity.dp(8);
        linearLayout.addView(this.ratingView, ratingParams);
        linearLayout.setOnFocusChangeListener(new FocusListenerFactory(vivoFacilActivity, 1, this));
    }
}
