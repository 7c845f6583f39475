/*
 * Builds and styles one list card for a RecyclerView driven by a KeyNavigator, which supplies the
 * activity, colors, fonts, the scale helper and the current selection. The constructor creates
 * every view once and nests them: root frame, rounded card, a left stripe, then a row with a
 * fixed-width left column and a flexible right column holding a header and two item rows. bind
 * restyles the card for one ParsedRule by comparing its key with the navigator's selected item, so
 * it must run again whenever the selection moves. updateImageVisibility reads imageUrl and
 * hideImage, which callers set first, and swaps the image with the first item view.
 */
package app.core;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

public final class CardViewHolder4 extends RecyclerView.ViewHolder {

    /**
     * Read by updateImageVisibility; a null or zero-length value keeps the image hidden.
     */
    public String imageUrl;
    /**
     * When true, the image stays hidden even if imageUrl is non-empty.
     */
    public boolean hideImage;
    public Boolean stateFlag;
    public final KeyNavigator navigator;
    public final FrameLayout root;
    public final FrameLayout card;
    public final View stripe;
    public final LinearLayout titleRow;
    public final View dot;
    public final TextView titleText;
    public final TextView centerText;
    public final TextView subtitleText;
    public final TextView headerText;
    public final ChannelItemView firstItem;
    public final ChannelItemView secondItem;
    public final ImageView imageView;
    public final TextView firstNameText;
    public final TextView secondNameText;
    public final TextView firstBadge;
    public final TextView secondBadge;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final IndicatorView indicator;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout contentRow;

    public CardViewHolder4(KeyNavigator keyNavigator, FrameLayout frameLayout) {

        super(frameLayout);

        this.navigator = keyNavigator;
        this.root = frameLayout;


        this.card = new FrameLayout(keyNavigator.activity);
        // Clipping to the outline makes children, including the full-height stripe, follow the
        // rounded corners of the background that bind sets.
        this.card.setClipToOutline(true);


        this.stripe = new View(keyNavigator.activity);


        this.titleRow = new LinearLayout(keyNavigator.activity);
        // Orientation 0 is horizontal and gravity 16 centers children vertically, so the dot lines
        // up with the title text.
        this.titleRow.setOrientation(0);
        this.titleRow.setGravity(16);
        this.titleRow.setPadding(keyNavigator.scale(12), keyNavigator.scale(7), keyNavigator.scale(12), keyNavigator.scale(7));

        this.dot = new View(keyNavigator.activity);
        // -1 as an ARGB int is opaque white.
        this.dot.setBackground(KeyNavigator.colorDrawable(-1));

        this.titleText = keyNavigator.createTextView("", 22.0f, keyNavigator.textColor, keyNavigator.boldFont);
        this.titleText.setLetterSpacing(0.036363635f);
        this.titleText.setIncludeFontPadding(false);


        this.centerText = keyNavigator.createTextView("", 36.0f, keyNavigator.textColor, keyNavigator.boldFont);
        this.centerText.setIncludeFontPadding(false);
        // Gravity 17 centers the text on both axes.
        this.centerText.setGravity(17);


        TextView subtitle = keyNavigator.createTextView("", 20.0f, keyNavigator.palette.subtitleColor, Typeface.DEFAULT_BOLD);
        subtitle.setSingleLine();
        subtitle.setGravity(17);
        this.subtitleText = subtitle;


        TextView header = keyNavigator.createTextView("", 17.0f, keyNavigator.palette.mutedText, Typeface.DEFAULT_BOLD);
        header.setLetterSpacing(0.07647058f);
        header.setSingleLine();
        header.setEllipsize(TextUtils.TruncateAt.END);
        header.setAllCaps(true);
        this.headerText = header;


        // Both item views are built with size 40, matching the 40 by 40 slot that each row gives
        // its container below.
        ChannelItemView channelItemView = new ChannelItemView(keyNavigator, 40);
        this.firstItem = channelItemView;


        ChannelItemView channelItemView2 = new ChannelItemView(keyNavigator, 40);
        this.secondItem = channelItemView2;


        ImageView imageView = new ImageView(keyNavigator.activity);
        // FIT_CENTER keeps the image's aspect ratio inside the 160 by 76 slot assigned later.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.imageView = imageView;


        TextView firstName = keyNavigator.createTextView("", 27.0f, keyNavigator.textColor, keyNavigator.boldFont);
        firstName.setSingleLine();
        firstName.setEllipsize(TextUtils.TruncateAt.END);
        this.firstNameText = firstName;


        TextView secondName = keyNavigator.createTextView("", 27.0f, keyNavigator.textColor, keyNavigator.boldFont);
        secondName.setSingleLine();
        secondName.setEllipsize(TextUtils.TruncateAt.END);
        this.secondNameText = secondName;
        // createBadge reads this.navigator, so these calls rely on navigator having been assigned
        // at the top of the constructor.
        this.firstBadge = createBadge();
        this.secondBadge = createBadge();


        TextView firstLabelView = keyNavigator.createTextView("", 17.0f, keyNavigator.palette.mutedText, Typeface.DEFAULT_BOLD);
        firstLabelView.setSingleLine();
        this.firstLabel = firstLabelView;


        TextView secondLabelView = keyNavigator.createTextView("", 17.0f, keyNavigator.palette.mutedText, Typeface.DEFAULT_BOLD);
        secondLabelView.setSingleLine();
        this.secondLabel = secondLabelView;


        this.indicator = new IndicatorView(keyNavigator.activity);
        this.firstRow = new LinearLayout(keyNavigator.activity);
        this.secondRow = new LinearLayout(keyNavigator.activity);
        this.contentRow = new LinearLayout(keyNavigator.activity);
        this.contentRow.setOrientation(0);
        this.contentRow.setGravity(16);


        // The card fills the root's width with wrap-content height and a margin of scale(6) on
        // every side; the selection ring that bind puts on the root's background shows in this
        // margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        marginLayoutParams.setMargins(keyNavigator.scale(6), keyNavigator.scale(6), keyNavigator.scale(6), keyNavigator.scale(6));
        frameLayout.addView(this.card, marginLayoutParams);
        // The stripe is added before contentRow, and a FrameLayout draws later children on top, so
        // the stripe sits behind the content at the card's left edge, scale(10) wide and full
        // height.
        this.card.addView(this.stripe, new FrameLayout.LayoutParams(keyNavigator.scale(10), -1));
        LinearLayout linearLayout = new LinearLayout(keyNavigator.activity);
        // Orientation 1 stacks the left column vertically, and gravity 1 centers its children
        // horizontally.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);

        // The dot is 11 by 11, with an 8 right margin separating it from the title.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyNavigator.scale(11), keyNavigator.scale(11));
        layoutParams.rightMargin = keyNavigator.scale(8);
        this.titleRow.addView(this.dot, layoutParams);
        this.titleRow.addView(this.titleText);
        linearLayout.addView(this.titleRow, new LinearLayout.LayoutParams(-2, -2));
        linearLayout.addView(this.centerText, new LinearLayout.LayoutParams(-2, -2));

        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-2, -2);
        subtitleParams.topMargin = keyNavigator.scale(8);
        linearLayout.addView(this.subtitleText, subtitleParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(keyNavigator.scale(38), keyNavigator.scale(32));
        layoutParams2.topMargin = keyNavigator.scale(6);
        linearLayout.addView(this.indicator, layoutParams2);
        linearLayout.addView(this.imageView, new LinearLayout.LayoutParams(keyNavigator.scale(160), keyNavigator.scale(76)));


        // The left column has a fixed width of scale(170); the right column later takes the
        // remaining width through weight 1.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(keyNavigator.scale(170), -2);
        layoutParams3.rightMargin = keyNavigator.scale(16);
        this.contentRow.addView(linearLayout, layoutParams3);

        LinearLayout linearLayout2 = new LinearLayout(keyNavigator.activity);
        linearLayout2.setOrientation(1);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
        headerParams.bottomMargin = keyNavigator.scale(4);
        linearLayout2.addView(this.headerText, headerParams);
        // Each row: item view, name, label and badge
        for (Pair pair : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair(this.firstRow, new Triple(this.firstItem, this.firstNameText, this.firstBadge)), new Pair(this.secondRow, new Triple(this.secondItem, this.secondNameText, this.secondBadge))})) {
            // Each pair holds a row and a Triple of its item view, name text and badge; the labels
            // are not in the triple.
            LinearLayout linearLayout3 = (LinearLayout) pair.first;
            Triple triple = (Triple) pair.second;
            linearLayout3.setOrientation(0);
            linearLayout3.setGravity(16);

            FrameLayout frameLayout2 = ((ChannelItemView) triple.first).container;
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(this.navigator.scale(40), this.navigator.scale(40));
            layoutParams7.rightMargin = this.navigator.scale(14);
            linearLayout3.addView(frameLayout2, layoutParams7);

            // Width 0 with weight 1 gives the name all the width left after the fixed-size item,
            // label and badge, so long names are ellipsized there.
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams6.rightMargin = this.navigator.scale(14);
            linearLayout3.addView((View) triple.second, layoutParams6);

            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams4.rightMargin = this.navigator.scale(12);
            // The label is picked by identity against firstRow because the Triple carries only
            // three views; any other row gets secondLabel.
            linearLayout3.addView(linearLayout3 == this.firstRow ? this.firstLabel : this.secondLabel, layoutParams4);

            linearLayout3.addView((View) triple.third, new LinearLayout.LayoutParams(-2, -2));

            // Each row is exactly scale(46) high and spans the column width.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, this.navigator.scale(46));
            linearLayout2.addView(linearLayout3, rowParams);
        }
        this.contentRow.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.card.addView(this.contentRow, new FrameLayout.LayoutParams(-1, -2));
    }

    public final void bind(ParsedRule parsedData) {
        KeyNavigator keyNavigator = this.navigator;
        // getOrNull yields null when selectedIndex is outside items, for example -1 or items.size;
        // isSelected then holds only if this item's key is also null, because areEqual treats two
        // nulls as equal.
        ParsedRule selected = (ParsedRule) CollectionsKt.getOrNull(keyNavigator.items, keyNavigator.selectedIndex);
        GradientDrawable ringDrawable = null;
        boolean isSelected = Intrinsics.areEqual(selected == null ? null : selected.j.key(), parsedData.j.key());
        // The lidom check comes before isIncoming in the chain below, so a lidom card that is also
        // incoming gets the lidom gradient.
        boolean isLidom = Intrinsics.areEqual(parsedData.j.category, "lidom");
        boolean isIncoming = parsedData.isIn();
        GradientDrawable gradientDrawable;
        // Six cases in priority order: lidom selected, lidom, incoming selected, incoming,
        // selected, plain. The first four run a three-color gradient left to right; the last two
        // use a solid fill.
        if (isLidom && isSelected) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-16040844, this.navigator.palette.focusColor, -9234394});
        } else if (isLidom) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-16507073, this.navigator.cardColor, -12252142});
        } else if (isIncoming && isSelected) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{this.navigator.palette.incomingFocusColor, this.navigator.palette.focusColor, this.navigator.palette.focusColor});
        } else if (isIncoming) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{this.navigator.palette.incomingCardColor, this.navigator.cardColor, this.navigator.cardColor});
        } else if (isSelected) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(this.navigator.palette.focusColor);
        } else {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(this.navigator.cardColor);
        }
        // The radius grows with density; at density 2.0 it is 36 pixels.
        gradientDrawable.setCornerRadius(18.0f * this.navigator.density);
        // Incoming cards get a translucent outline (alpha 0x8C)
        gradientDrawable.setStroke(this.navigator.scale(isSelected ? 4 : 2), isSelected ? -1 : isIncoming ? (this.navigator.incomingColor & 0xffffff) | 0x8c000000 : this.navigator.cardStrokeColor);
        this.card.setBackground(gradientDrawable);
        // Outer ring around the selected card
        if (isSelected) {
            ringDrawable = new GradientDrawable();
            // The ring radius of 23 times density is larger than the card's 18 times density, so
            // the ring's corners curve around the card's corners.
            ringDrawable.setCornerRadius(23.0f * this.navigator.density);
            ringDrawable.setStroke(this.navigator.scale(4), this.navigator.palette.focusRingColor);
        }
        // Passing null when not selected clears a ring left by an earlier bind, since RecyclerView
        // reuses this holder for other items.
        this.root.setBackground(ringDrawable);
        FrameLayout frameLayout = this.root;
        frameLayout.setScaleX(isSelected ? 1.025f : 1.0f);
        // scaleY copies scaleX after it has been set, so both become 1.025 when selected and 1.0
        // otherwise.
        frameLayout.setScaleY(frameLayout.getScaleX());
        // Raising translationZ for the selected card draws the enlarged card above its siblings.
        this.root.setTranslationZ(isSelected ? 1.0f : 0.0f);
        // Unselected items of kind "post" are dimmed to 0.8 alpha; a selected one is shown at full
        // opacity.
        this.card.setAlpha((Intrinsics.areEqual(parsedData.kind, "post") && !isSelected) ? 0.8f : 1.0f);
    }

    public final TextView createBadge() {
        KeyNavigator keyNavigator = this.navigator;
        TextView badge = keyNavigator.createTextView("", 36.0f, keyNavigator.textColor, keyNavigator.boldFont);
        // Gravity 8388613 is END, so the text sits against the right edge of a box at least
        // scale(48) wide, which keeps short badge texts in the two rows aligned.
        badge.setGravity(8388613);
        badge.setMinWidth(keyNavigator.scale(48));
        badge.setIncludeFontPadding(false);
        return badge;
    }

    /**
     * After each call, exactly one of the image and the first item view is visible; with imageUrl
     * null or hideImage true, the item view shows and the image is GONE.
     */
    public final void updateImageVisibility() {
        boolean showImage = false;
        if (this.imageUrl != null) {
            int length = this.imageUrl.length();
            if (length > 0 && !this.hideImage) {
                showImage = true;
            }
        }
        this.imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
        this.firstItem.container.setVisibility(showImage ? View.GONE : View.VISIBLE);
    }
}
