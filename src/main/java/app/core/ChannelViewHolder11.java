/*
 * Builds one row of a channel list in code, with no XML layout. The row is a horizontal strip
 * holding a 40 dp icon frame, a text column with a title chip, a scrolling subtitle and a hidden
 * badge, and then a rating label on the right. The constructor fills the public view fields first
 * and only then adds them to the root, which it also makes focusable and clickable. Every view
 * comes from the activity's viewFactory, so that factory must be set before any holder is built.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.ziontv.tv.R;

public final class ChannelViewHolder11 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final FrameLayout iconFrame;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView ratingView;
    public final TextView badgeView;

    public ChannelViewHolder11(final VivoFacilActivity activity, LinearLayout root) {
        super(root);
        this.iconFrame = activity.createOverlay(10.0F);
        ViewFactory6 factoryForTitle = activity.viewFactory;
        // Each factory read is checked on its own, and if the activity's viewFactory has not been
        // set yet, construction stops here with an uninitialized-property exception.
        if (factoryForTitle == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("m");
        TextView titleView = factoryForTitle.createTextView("", 8.0F, -1, true);
        ViewFactory6 factoryForBackground = activity.viewFactory;
        if (factoryForBackground == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("m");
        // The title gets a rounded, stroked background with a 4 dp corner radius, and the padding
        // below keeps the text off that outline.
        titleView.setBackground(ViewFactory6.createStrokedDrawable(factoryForBackground.dpToPxFloat(4.0F), -1767148, 0, -1));
        titleView.setPadding(activity.dp(5), activity.dp(1), activity.dp(5), activity.dp(1));
        this.titleView = titleView;
        ViewFactory6 factoryForSubtitle = activity.viewFactory;
        if (factoryForSubtitle == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("m");
        TextView subtitleView = ViewFactory6.createTextViewWithDefaults(factoryForSubtitle, "", 10.5F, -855638017, 8);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleView.setMarqueeRepeatLimit(-1);  // Allows infinite marquee repeats.
        subtitleView.setHorizontalFadingEdgeEnabled(true);
        // The list font is loaded once and kept in the static MediaHelpers.listFont, so later rows
        // reuse it without reading the resource again. If the resource cannot be loaded,
        // Typeface.DEFAULT is stored in its place, so the cache is never left null after the first
        // row.
        Typeface cachedFont = MediaHelpers.listFont;
        if (cachedFont == null) {
            Typeface tf = androidx.core.content.res.ResourcesCompat.getFont(activity.getApplicationContext(), R.font.letra_lista);
            if (tf == null) tf = Typeface.DEFAULT;
            MediaHelpers.listFont = tf;
            cachedFont = tf;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tf, "also(...)");
        }
        subtitleView.setTypeface(cachedFont);
        this.subtitleView = subtitleView;
        ViewFactory6 factoryForRating = activity.viewFactory;
        if (factoryForRating == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("m");
        this.ratingView = ViewFactory6.createTextViewWithDefaults(factoryForRating, "⭐", 10.0F, 0, 12);
        ViewFactory6 factoryForBadge = activity.viewFactory;
        if (factoryForBadge == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("m");
        TextView badgeView = ViewFactory6.createTextViewWithDefaults(factoryForBadge, "", 8.5F, -2130706433, 8);
        badgeView.setMaxLines(1);
        badgeView.setEllipsize(TextUtils.TruncateAt.END);
        // The badge starts as GONE, so until it is made visible it takes no space in the text
        // column.
        badgeView.setVisibility(View.GONE);
        this.badgeView = badgeView;
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(activity.dp(4), 0, activity.dp(12), 0);
        // Focusable, clickable and long-clickable together let the row be selected and activated
        // from a remote or keypad as well as by touch.
        root.setFocusable(true);
        root.setClickable(true);
        root.setLongClickable(true);
        LinearLayout.LayoutParams iconLp = VivoFacilActivity.createWeightedParams(activity, activity.dp(40), activity.dp(40));
        iconLp.leftMargin = activity.dp(8);
        root.addView(this.iconFrame, iconLp);
        LinearLayout textCol = new LinearLayout(activity);
        textCol.setOrientation(LinearLayout.VERTICAL);
        // In these layout params, -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the title is only
        // as wide as its text, while the subtitle and badge span the whole column.
        LinearLayout.LayoutParams nameLp = VivoFacilActivity.createWeightedParams(activity, -2, -2);
        nameLp.bottomMargin = activity.dp(3);
        textCol.addView(this.titleView, nameLp);
        textCol.addView(this.subtitleView, VivoFacilActivity.createWeightedParams(activity, -1, -2));
        LinearLayout.LayoutParams badgeLp = VivoFacilActivity.createWeightedParams(activity, -1, -2);
        badgeLp.topMargin = activity.dp(2);
        textCol.addView(this.badgeView, badgeLp);
        // With a width of 0 and a weight of 1, the text column takes all the space the icon and
        // rating leave free, which keeps the rating pinned to the right edge.
        LinearLayout.LayoutParams textColLp = new LinearLayout.LayoutParams(0, -2, 1.0F);
        textColLp.leftMargin = activity.dp(8);
        root.addView(textCol, textColLp);
        LinearLayout.LayoutParams ratingLp = VivoFacilActivity.createWeightedParams(activity, -2, -2);
        ratingLp.leftMargin = activity.dp(8);
        root.addView(this.ratingView, ratingLp);
        // The focus listener gets mode 0 and this holder, so focus changes on the row can reach
        // the views stored above.
        root.setOnFocusChangeListener(new FocusListenerFactory(activity, 0, this));
    }
}
