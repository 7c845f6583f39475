/*
 * Builds a card for a live stream entirely in its constructor, from child views placed inside this
 * FrameLayout. A ratingView, a text column, a small rounded badge holding a star, and an arrow
 * icon are each placed with the host's layoutParams helper. The text column stacks the title above
 * a line holding the action button, a play icon, and a sub-column of genre text over a starRating
 * bar. Every size goes through the host's ViewStyler p, so the card scales with it. The fields
 * keep references to the main child views.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.googletv.VivoGtv;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class VivoCardView extends FrameLayout {
    /**
     * The constructor does not set this, so it starts as null.
     */
    public LiveStream liveStream;
    public final FrameLayout container;
    /**
     * Both indices start at -1 rather than Java's default 0.
     */
    public int pendingIndex;
    public int selectedIndex;
    public final TextView actionButton;
    public final ImageView arrowIcon;
    public final ChannelCardView2 ratingView;
    public final TextView genreView;
    public final ImageView playIcon;
    public final GlowView starRating;
    public final TextView titleView;

    /**
     * The host's p must already be initialized: every read of it here throws
     * UninitializedPropertyAccessException otherwise, and the first read happens after ratingView
     * has been created.
     */
    public VivoCardView(VivoGtv vivoGtv) {
        super(vivoGtv);
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        // Created first and added first, so children added later draw above it where they overlap.
        this.ratingView = new ChannelCardView2(vivoGtv, 24);
        Context context = getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        ViewStyler viewStyler = vivoGtv.p;
        if (viewStyler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // This frame becomes the badge; its rounded background is built by the styler with a fixed
        // colour.
        frameLayout.setBackground(ViewStyler.createRoundedBackground(viewStyler, -232775388, 0, 0, 0, true, 14));
        this.container = frameLayout;
        TextView textViewCreateText = vivoGtv.makeText(28, -1512723, FontHolder.boldListFont, 2);
        textViewCreateText.setGravity(8388611);
        ViewStyler viewStyler2 = vivoGtv.p;
        if (viewStyler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // Extra line spacing is 2 px times the styler's scale, so at scale 1.5 each line gains 3
        // px.
        textViewCreateText.setLineSpacing(2.0f * viewStyler2.scale, 1.0f);
        this.titleView = textViewCreateText;
        // The action button is text on its own rounded background.
        TextView textViewCreateText2 = vivoGtv.makeText(22, VivoGtv.textAccent, FontHolder.boldListFont, 1);
        textViewCreateText2.setGravity(17);
        ViewStyler viewStyler3 = vivoGtv.p;
        if (viewStyler3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        textViewCreateText2.setBackground(ViewStyler.createRoundedBackground(viewStyler3, -1512723, 8, 0, 0, false, 28));
        ViewStyler viewStyler4 = vivoGtv.p;
        if (viewStyler4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int paddingLeft = viewStyler4.scaled(10);
        ViewStyler viewStyler5 = vivoGtv.p;
        if (viewStyler5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // Padding is 10 scaled units on each side, and the minimum width of 44 keeps short labels
        // from shrinking the button below that.
        textViewCreateText2.setPadding(paddingLeft, 0, viewStyler5.scaled(10), 0);
        ViewStyler viewStyler6 = vivoGtv.p;
        if (viewStyler6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        textViewCreateText2.setMinWidth(viewStyler6.scaled(44));
        this.actionButton = textViewCreateText2;
        Context context2 = getContext();
        ImageView imageView = new ImageView(context2);
        imageView.setImageResource(R.drawable.eo_ic_play);
        this.playIcon = imageView;
        // Genre text uses the regular list font, while the title and the button use the bold one.
        this.genreView = vivoGtv.makeText(22, -6643546, FontHolder.listFont, 1);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        this.starRating = new GlowView(context3);
        Context context4 = getContext();
        ImageView imageView2 = new ImageView(context4);
        imageView2.setImageResource(R.drawable.gt_ic_flecha);
        this.arrowIcon = imageView2;
        addView(this.ratingView, vivoGtv.layoutParams(28, 20, 96, 96));
        Context context5 = getContext();
        // The star image is tinted with a colour filter and placed in the badge frame at 18 by 18
        // scaled units.
        ImageView imageView3 = new ImageView(context5);
        imageView3.setImageResource(R.drawable.eo_ic_estrella);
        imageView3.setColorFilter(-141725);
        ViewStyler viewStyler7 = vivoGtv.p;
        if (viewStyler7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int starWidth = viewStyler7.scaled(18);
        ViewStyler viewStyler8 = vivoGtv.p;
        if (viewStyler8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int starHeight = viewStyler8.scaled(18);
        frameLayout.addView(imageView3, new FrameLayout.LayoutParams(starWidth, starHeight, 17));
        Context context6 = getContext();
        // Button line: the action button at wrap-content width and a scaled height of 34, then the
        // play icon at 26 by 26 with a left margin of 12.
        LinearLayout linearLayout = new LinearLayout(context6);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        ViewStyler viewStyler9 = vivoGtv.p;
        if (viewStyler9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int buttonHeight = viewStyler9.scaled(34);
        linearLayout.addView(textViewCreateText2, new LinearLayout.LayoutParams(viewStyler9.wrapContent, buttonHeight));
        ViewStyler viewStyler10 = vivoGtv.p;
        if (viewStyler10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int playWidth = viewStyler10.scaled(26);
        ViewStyler viewStyler11 = vivoGtv.p;
        if (viewStyler11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int playHeight = viewStyler11.scaled(26);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(playWidth, playHeight);
        ViewStyler viewStyler12 = vivoGtv.p;
        if (viewStyler12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        layoutParams.leftMargin = viewStyler12.scaled(12);
        linearLayout.addView(imageView, layoutParams);
        Context context7 = linearLayout.getContext();
        // Sub-column: genre text at full width, then starRating as a thin bar 5 scaled units high,
        // with 6 above it and 8 on its right.
        LinearLayout linearLayout2 = new LinearLayout(context7);
        linearLayout2.setOrientation(1);
        ViewStyler viewStyler13 = vivoGtv.p;
        if (viewStyler13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        linearLayout2.addView(this.genreView, new LinearLayout.LayoutParams(viewStyler13.matchParent, viewStyler13.wrapContent));
        ViewStyler viewStyler14 = vivoGtv.p;
        if (viewStyler14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int barHeight = viewStyler14.scaled(5);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewStyler14.matchParent, barHeight);
        ViewStyler viewStyler15 = vivoGtv.p;
        if (viewStyler15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        layoutParams2.topMargin = viewStyler15.scaled(6);
        ViewStyler viewStyler16 = vivoGtv.p;
        if (viewStyler16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        layoutParams2.rightMargin = viewStyler16.scaled(8);
        linearLayout2.addView(this.starRating, layoutParams2);
        ViewStyler viewStyler17 = vivoGtv.p;
        if (viewStyler17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // Zero size with weight 1 lets the sub-column take whatever space the button and play icon
        // leave, starting 12 scaled units after the icon.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, viewStyler17.wrapContent);
        layoutParams3.weight = 1.0f;
        ViewStyler viewStyler18 = vivoGtv.p;
        if (viewStyler18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        layoutParams3.leftMargin = viewStyler18.scaled(12);
        linearLayout.addView(linearLayout2, layoutParams3);
        Context context8 = getContext();
        // Outer text column: the title at full width, then the button line below it with a top
        // margin of 8.
        LinearLayout linearLayout3 = new LinearLayout(context8);
        linearLayout3.setOrientation(1);
        linearLayout3.setGravity(16);
        ViewStyler viewStyler19 = vivoGtv.p;
        if (viewStyler19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        linearLayout3.addView(textViewCreateText, new LinearLayout.LayoutParams(viewStyler19.matchParent, viewStyler19.wrapContent));
        ViewStyler viewStyler20 = vivoGtv.p;
        if (viewStyler20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(viewStyler20.matchParent, viewStyler20.wrapContent);
        ViewStyler viewStyler21 = vivoGtv.p;
        if (viewStyler21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        layoutParams4.topMargin = viewStyler21.scaled(8);
        linearLayout3.addView(linearLayout, layoutParams4);
        // The text column, badge and arrow are added in that order after ratingView, so the arrow
        // draws on top and the badge draws above the text column where they overlap.
        addView(linearLayout3, vivoGtv.layoutParams(148, 0, 440, 136));
        addView(frameLayout, vivoGtv.layoutParams(18, 90, 30, 30));
        addView(imageView2, vivoGtv.layoutParams(596, 56, 24, 24));
    }
}
