/*
 * Builds item views for lists in TvSoloActivity, making a new view on each call; the parent and
 * position arguments are only checked. Kind 0 makes a focusable vertical card: a rounded poster
 * frame holding an image, a hidden centered title, a corner badge and a hidden heart, above an
 * action text with its own background. Any other kind makes a single focusable text row. Every
 * size, drawable and text view comes from the ViewFactory read from the activity's p field, and
 * each root gets RecyclerView layout params.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.ziontv.tv.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SoloCardFactory extends Lambda implements Function2 {
    /**
     * Selects the view built: 0 gives the card, any other value the text row.
     */
    public final int kind;
    public final TvSoloActivity activity;

    public SoloCardFactory(TvSoloActivity tvSoloActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = tvSoloActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                // The parent must be non-null and the position a Number, though neither is used;
                // the views take the activity as their context and are not attached here.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                TvSoloActivity tvSoloActivity = this.activity;
                // The factory is re-read and re-checked before each use; if p was never set, the
                // first check throws UninitializedPropertyAccessException before any view exists.
                ViewFactory factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Card width comes from the factory's size for 236, and its height wraps the
                // content.
                int cardWidth = factory.getDimenSize(236);
                LinearLayout linearLayout = new LinearLayout(tvSoloActivity);
                // Orientation 1 is LinearLayout.VERTICAL, so the poster frame sits above the
                // action text.
                linearLayout.setOrientation(1);
                // The card itself takes focus and clicks; children that enable
                // duplicateParentState copy its state.
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrapContent = factory.wrapContent;
                // RecyclerView.LayoutParams fit the card as the root of a RecyclerView item.
                RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(cardWidth, wrapContent);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginLeft = factory.getDimenSize(14);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginTop = factory.getDimenSize(14);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginRight = factory.getDimenSize(14);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Margins are 14 on the left, top and right and 18 at the bottom, each passed
                // through getDimenSize.
                cardParams.setMargins(marginLeft, marginTop, marginRight, factory.getDimenSize(18));
                linearLayout.setLayoutParams(cardParams);
                FrameLayout frameLayout = new FrameLayout(tvSoloActivity);
                // The frame copies the card's drawable state, so state-dependent drawables on it
                // follow the card's focus.
                frameLayout.setDuplicateParentStateEnabled(true);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // In the $default helper the last argument is a bit mask of parameters left at
                // their defaults: 28 (binary 11100) covers the third to fifth, so the 0, 0, false
                // here are ignored and only -1 and 14 apply.
                frameLayout.setBackground(ViewFactory.createShapeDrawable$default(factory, -1, 14, 0, 0, false, 28));
                // Clips the children, including the poster image, to the background's outline.
                frameLayout.setClipToOutline(true);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Mask 16 (binary 10000) leaves only the fifth argument at its default, so 4 and
                // -10841401 are used here.
                GradientDrawable focusBorder = ViewFactory.createShapeDrawable$default(factory, 0, 14, 4, -10841401, false, 16);
                // Only the null check remains; createSelectorDrawable is static and takes no
                // factory.
                if (tvSoloActivity.p == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The same border drawable fills the first and third slots, with null in the
                // second.
                frameLayout.setForeground(ViewFactory.createSelectorDrawable(focusBorder, null, focusBorder));
                ImageView imageView = new ImageView(tvSoloActivity);
                // FIT_CENTER scales the poster to fit inside the frame without cropping, keeping
                // its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int matchParent = factory.matchParent;
                // The image fills the whole frame, so the outline clip shapes it.
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(matchParent, matchParent));
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The title starts hidden (GONE) and centered (gravity 17 is CENTER), filling the
                // frame with 12 side margins.
                TextView titleText = factory.createTitleText(40, -11577757, 2, "");
                titleText.setGravity(17);
                titleText.setVisibility(View.GONE);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int titleSize = factory.matchParent;
                // Its params carry no gravity, and as match-parent it spans the whole frame.
                ViewGroup.MarginLayoutParams titleParams = new FrameLayout.LayoutParams(titleSize, titleSize);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int titleMarginLeft = factory.getDimenSize(12);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                titleParams.setMargins(titleMarginLeft, 0, factory.getDimenSize(12), 0);
                frameLayout.addView(titleText, titleParams);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Empty badge text on its own rounded background (mask 28 again), padded 10
                // horizontally and 4 vertically.
                TextView badgeText = factory.createTextWithSize("", 20, -1, true, 1);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badgeText.setBackground(ViewFactory.createShapeDrawable$default(factory, -15064788, 8, 0, 0, false, 28));
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int badgePaddingLeft = factory.getDimenSize(10);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int badgePaddingTop = factory.getDimenSize(4);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int badgePaddingRight = factory.getDimenSize(10);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badgeText.setPadding(badgePaddingLeft, badgePaddingTop, badgePaddingRight, factory.getDimenSize(4));
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int badgeSize = factory.wrapContent;
                // Gravity 8388659 is START|TOP, pinning the badge to the top-start corner with
                // margins of 8.
                ViewGroup.MarginLayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, 8388659);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int badgeMarginLeft = factory.getDimenSize(8);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badgeParams.setMargins(badgeMarginLeft, factory.getDimenSize(8), 0, 0);
                frameLayout.addView(badgeText, badgeParams);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The heart starts hidden, sized 30 by 30, at the top-end corner (8388661 is
                // END|TOP) with margins of 8.
                ImageView heartView = factory.createImageView(R.drawable.st_ic_corazon, -45715);
                heartView.setVisibility(View.GONE);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int heartWidth = factory.getDimenSize(30);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int heartHeight = factory.getDimenSize(30);
                ViewGroup.MarginLayoutParams heartParams = new FrameLayout.LayoutParams(heartWidth, heartHeight, 8388661);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int heartMarginTop = factory.getDimenSize(8);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                heartParams.setMargins(0, heartMarginTop, factory.getDimenSize(8), 0);
                frameLayout.addView(heartView, heartParams);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The poster frame fills the card width at a fixed height of 196; the action text
                // goes below it.
                int posterHeight = factory.getDimenSize(196);
                int posterWidth = factory.matchParent;
                linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(posterWidth, posterHeight));
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The action text is centered and copies the card's drawable state, so its
                // background reacts to the card's state rather than its own.
                TextView actionText = factory.createTextWithSize("", 22, -1, false, 1);
                actionText.setGravity(17);
                actionText.setDuplicateParentStateEnabled(true);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int actionPaddingLeft = factory.getDimenSize(12);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Side padding of 12 on both sides keeps the label off the edges.
                actionText.setPadding(actionPaddingLeft, 0, factory.getDimenSize(12), 0);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GradientDrawable actionFocused = ViewFactory.createShapeDrawable$default(factory, -10841401, 10, 0, 0, false, 28);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Two rounded shapes with mask 28 fill the first two selector slots and null the
                // third, the reverse of the frame's arrangement.
                actionText.setBackground(ViewFactory.createSelectorDrawable(actionFocused, ViewFactory.createShapeDrawable$default(factory, -14012617, 10, 0, 0, false, 28), null));
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int actionHeight = factory.getDimenSize(48);
                int actionWidth = factory.matchParent;
                // Full width, fixed height 48, with a top margin of 8 separating it from the
                // poster.
                LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(actionWidth, actionHeight);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                actionParams.topMargin = factory.getDimenSize(8);
                linearLayout.addView(actionText, actionParams);
                // Focus changes on the card go to a FocusChangeHandler5 of kind 12 bound to the
                // activity.
                linearLayout.setOnFocusChangeListener(new FocusChangeHandler5(tvSoloActivity, 12));
                // The tag holds the frame, image, title, badge, heart and action views in that
                // order, so the card's parts can be reached from the returned view alone.
                linearLayout.setTag(new ItemViewsHolder(frameLayout, imageView, titleText, badgeText, heartView, actionText));
                // A new card is built on every call; nothing is cached or reused here.
                return linearLayout;
            }
            default: {
                // Non-card kinds: one focusable, clickable text row; the parent must be non-null
                // and the position a Number, but neither is used.
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                TvSoloActivity tvSoloActivity = this.activity;
                ViewFactory factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView rowText = factory.createTextWithSize("", 30, -7498333, false, 1);
                rowText.setFocusable(true);
                rowText.setClickable(true);
                // Gravity 8388627 is START|CENTER_VERTICAL, so text starts empty, left-aligned and
                // vertically centered.
                rowText.setGravity(8388627);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingLeft = factory.getDimenSize(32);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Padding is 32 on the left and 24 on the right.
                rowText.setPadding(paddingLeft, 0, factory.getDimenSize(24), 0);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Only the first selector slot gets a drawable, a shape with mask 28; the other
                // two are null.
                rowText.setBackground(ViewFactory.createSelectorDrawable(ViewFactory.createShapeDrawable$default(factory, -10841401, 32, 0, 0, false, 28), null, null));
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int rowHeight = factory.getDimenSize(64);
                int rowWidth = factory.matchParent;
                // Full width, fixed height 64, margins of 32 left and right and 8 below, as
                // RecyclerView item params.
                RecyclerView.LayoutParams rowParams = new RecyclerView.LayoutParams(rowWidth, rowHeight);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginLeft = factory.getDimenSize(32);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginRight = factory.getDimenSize(32);
                factory = tvSoloActivity.p;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                rowParams.setMargins(marginLeft, 0, marginRight, factory.getDimenSize(8));
                rowText.setLayoutParams(rowParams);
                return rowText;
            }
        }
    }
}
