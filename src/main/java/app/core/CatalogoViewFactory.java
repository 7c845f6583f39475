/*
 * Builds item views in code for lists in a CatalogoIboProActivity. Each instance is a two-argument
 * Kotlin function that takes a parent and a number and returns a new view. Kind 0 gives a
 * horizontal row of two TextViews. Any other kind gives a vertical card: an image with a badge
 * over it, and a title strip beneath. Every size, text view and drawable comes from the activity's
 * ui field, so that field must be set before invoke runs, and each finished view carries its child
 * views in its tag.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda with arity 2 so that it can be passed wherever a Kotlin Function2 is expected;
 * the kind fixed at construction decides which view every call builds.
 */
public final class CatalogoViewFactory extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 gives the row, any other value the card, negative values
     * included; being final, one instance always builds the same kind.
     */
    public final int kind;
    /**
     * Serves both as the Context for every new view and as the holder of the ui factory read all
     * through invoke.
     */
    public final CatalogoIboProActivity activity;

    /**
     * super(2) records the arity as two, matching invoke's two parameters.
     */
    public CatalogoViewFactory(CatalogoIboProActivity activity, int i) {
        super(2);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CatalogoIboProActivity catalogoIboProActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Horizontal row: expanding text on the left, wrapped text on the right
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                int i = CatalogoIboProActivity.INITIAL_INDEX;
                // Calling getClass dereferences the activity, so a null activity fails here with a
                // NullPointerException before any view is built.
                catalogoIboProActivity.getClass();
                LinearLayout linearLayout = new LinearLayout(catalogoIboProActivity);
                // Orientation 0 is HORIZONTAL and gravity 16 is CENTER_VERTICAL, so both texts sit
                // on the row's vertical midline.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                ViewFactory2 viewFactory2 = catalogoIboProActivity.ui;
                // Every read of ui repeats this check because the field is lateinit: if it is
                // unset, throwUninitializedPropertyAccessException always throws, and the throw
                // null after it only ends the branch for Java's flow analysis.
                if (viewFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout.setBackground(viewFactory2.stateDrawableMain());
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                ViewFactory2 viewFactory22 = catalogoIboProActivity.ui;
                if (viewFactory22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int start = viewFactory22.pxValue(12);
                ViewFactory2 viewFactory23 = catalogoIboProActivity.ui;
                if (viewFactory23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Only start and end padding are set, so the texts have the row's full pxValue(36)
                // height with no top or bottom inset.
                linearLayout.setPadding(start, 0, viewFactory23.pxValue(12), 0);
                ViewFactory2 viewFactory24 = catalogoIboProActivity.ui;
                if (viewFactory24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int rowHeight = viewFactory24.pxValue(36);
                int i2 = viewFactory24.fillSize;
                // RecyclerView.LayoutParams extends MarginLayoutParams, which is what lets the
                // next step set bottomMargin on the row.
                ViewGroup.MarginLayoutParams marginParams = new RecyclerView.LayoutParams(i2, rowHeight);
                ViewFactory2 viewFactory25 = catalogoIboProActivity.ui;
                if (viewFactory25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The pxValue(2) bottom margin leaves a small gap below each row.
                marginParams.bottomMargin = viewFactory25.pxValue(2);
                linearLayout.setLayoutParams(marginParams);
                ViewFactory2 viewFactory26 = catalogoIboProActivity.ui;
                if (viewFactory26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Both texts start empty with identical arguments; only the layout params given
                // when they are added make them differ.
                TextView textViewCore = viewFactory26.textViewCore("", 13.0f, -1, false, 1);
                ViewFactory2 viewFactory27 = catalogoIboProActivity.ui;
                if (viewFactory27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCore2 = viewFactory27.textViewCore("", 13.0f, -1, false, 1);
                ViewFactory2 viewFactory28 = catalogoIboProActivity.ui;
                if (viewFactory28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap = viewFactory28.wrapSize;
                // Width 0 with weight 1.0 gives the left text all the width left over after the
                // right text and its margin. For example, if the space inside the padding is 300,
                // the right text measures 60 and its margin is 6, the left text gets 300 − 60 − 6
                // = 234.
                linearLayout.addView(textViewCore, new LinearLayout.LayoutParams(0, wrap, 1.0f));
                ViewFactory2 viewFactory29 = catalogoIboProActivity.ui;
                if (viewFactory29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i3 = viewFactory29.wrapSize;
                // The right text uses wrapSize on both axes, and MarginLayoutParams is needed so
                // that a start margin can be set on it.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(i3, i3);
                ViewFactory2 viewFactory210 = catalogoIboProActivity.ui;
                if (viewFactory210 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A start margin rather than a left one keeps the gap between the texts in
                // right-to-left layouts too.
                layoutParams.setMarginStart(viewFactory210.pxValue(6));
                linearLayout.addView(textViewCore2, layoutParams);
                // No view here gets an id, so the TextPair tag is the only link from the row to
                // its two TextViews for code that fills them.
                linearLayout.setTag(new TextPair(textViewCore, textViewCore2));
                return linearLayout;
            default:
                // Vertical card: image with a corner badge, title bar below
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                int i4 = CatalogoIboProActivity.INITIAL_INDEX;
                catalogoIboProActivity.getClass();
                LinearLayout linearLayout2 = new LinearLayout(catalogoIboProActivity);
                // Orientation 1 is VERTICAL: the image frame is added first and the title strip
                // second, so the title sits beneath the image.
                linearLayout2.setOrientation(1);
                linearLayout2.setFocusable(true);
                linearLayout2.setClickable(true);
                ViewFactory2 viewFactory211 = catalogoIboProActivity.ui;
                if (viewFactory211 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int start2 = viewFactory211.pxValue(5);
                ViewFactory2 viewFactory212 = catalogoIboProActivity.ui;
                if (viewFactory212 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int top = viewFactory212.pxValue(6);
                ViewFactory2 viewFactory213 = catalogoIboProActivity.ui;
                if (viewFactory213 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int end = viewFactory213.pxValue(5);
                ViewFactory2 viewFactory214 = catalogoIboProActivity.ui;
                if (viewFactory214 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Padding is pxValue(5) at start and end and pxValue(6) at top and bottom, framing
                // both the image and the title inside the card.
                linearLayout2.setPadding(start2, top, end, viewFactory214.pxValue(6));
                ViewFactory2 viewFactory215 = catalogoIboProActivity.ui;
                if (viewFactory215 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i5 = viewFactory215.fillSize;
                int i6 = viewFactory215.wrapSize;
                linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(i5, i6));
                // The frame's own background color shows wherever the image does not cover it.
                ImageFrame squareFrame = new ImageFrame(catalogoIboProActivity);
                squareFrame.setBackgroundColor(-15857138);
                ImageView imageView = new ImageView(catalogoIboProActivity);
                // CENTER_CROP scales the image to cover the whole view, keeping its aspect ratio
                // and trimming whatever overflows.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewFactory2 viewFactory216 = catalogoIboProActivity.ui;
                if (viewFactory216 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i7 = viewFactory216.fillSize;
                // The image is added before the badge, and children are drawn in the order they
                // are added, so the badge appears over the image.
                squareFrame.addView(imageView, new FrameLayout.LayoutParams(i7, i7));
                ViewFactory2 viewFactory217 = catalogoIboProActivity.ui;
                if (viewFactory217 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView badge = viewFactory217.textViewCore("", 10.0f, -1, false, 1);
                ViewFactory2 viewFactory218 = catalogoIboProActivity.ui;
                if (viewFactory218 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The badge background comes from ui's shapeDrawableSoft; gravity 17 is CENTER, so
                // the badge text is centered both ways inside it.
                badge.setBackground(ViewFactory2.shapeDrawableSoft(viewFactory218, -13664296, 2, 0, 0, false, 28));
                badge.setGravity(17);
                ViewFactory2 viewFactory219 = catalogoIboProActivity.ui;
                if (viewFactory219 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int start3 = viewFactory219.pxValue(4);
                ViewFactory2 viewFactory220 = catalogoIboProActivity.ui;
                if (viewFactory220 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badge.setPadding(start3, 0, viewFactory220.pxValue(4), 0);
                ViewFactory2 viewFactory221 = catalogoIboProActivity.ui;
                if (viewFactory221 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The minimum width keeps a short badge text from making the badge narrower than
                // pxValue(14).
                badge.setMinWidth(viewFactory221.pxValue(14));
                ViewFactory2 viewFactory222 = catalogoIboProActivity.ui;
                if (viewFactory222 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int badgeHeight = viewFactory222.pxValue(16);
                int wrap2 = viewFactory222.wrapSize;
                // Gravity 8388691 is START combined with BOTTOM, which pins the badge to the
                // frame's lower start corner; the two pxValue(4) margins set below move it in from
                // that corner.
                FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(wrap2, badgeHeight, 8388691);
                ViewFactory2 viewFactory223 = catalogoIboProActivity.ui;
                if (viewFactory223 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badgeParams.leftMargin = viewFactory223.pxValue(4);
                ViewFactory2 viewFactory224 = catalogoIboProActivity.ui;
                if (viewFactory224 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badgeParams.bottomMargin = viewFactory224.pxValue(4);
                squareFrame.addView(badge, badgeParams);
                ViewFactory2 viewFactory225 = catalogoIboProActivity.ui;
                if (viewFactory225 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fillSize = viewFactory225.fillSize;
                int wrapSize = viewFactory225.wrapSize;
                linearLayout2.addView(squareFrame, new LinearLayout.LayoutParams(fillSize, wrapSize));
                ViewFactory2 viewFactory226 = catalogoIboProActivity.ui;
                if (viewFactory226 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The title strip has size 12.0f, its own background color, vertical centering and
                // pxValue(5) side padding; its fixed pxValue(34) height makes every card's strip
                // the same height.
                TextView textViewCore3 = viewFactory226.textViewCore("", 12.0f, -1, false, 1);
                textViewCore3.setBackgroundColor(-12701382);
                textViewCore3.setGravity(16);
                ViewFactory2 viewFactory227 = catalogoIboProActivity.ui;
                if (viewFactory227 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int start4 = viewFactory227.pxValue(5);
                ViewFactory2 viewFactory228 = catalogoIboProActivity.ui;
                if (viewFactory228 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textViewCore3.setPadding(start4, 0, viewFactory228.pxValue(5), 0);
                ViewFactory2 viewFactory229 = catalogoIboProActivity.ui;
                if (viewFactory229 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i8 = viewFactory229.pxValue(34);
                int i9 = viewFactory229.fillSize;
                linearLayout2.addView(textViewCore3, new LinearLayout.LayoutParams(i9, i8));
                // ItemViews keeps the image, badge and title together as the card's tag, which is
                // the only route to them because none of them has an id.
                linearLayout2.setTag(new ItemViews(imageView, badge, textViewCore3));
                // The card, not the title, is the focusable view, so its focus changes go to a
                // FocusTagListener given kind 5 and the title view.
                linearLayout2.setOnFocusChangeListener(new FocusTagListener(catalogoIboProActivity, 5, textViewCore3));
                return linearLayout2;
        }
    }
}
