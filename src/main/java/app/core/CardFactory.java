/*
 * Builds the view for one adapter slot from a parent and a view type, using the FeaturedBanner2
 * passed in for its context, its layoutMetrics helpers and the fields it shares with the rest of
 * the screen. Kind 0 returns one of four item cards, each sized as a RecyclerView child, tagged
 * with an ItemHolder3 of its inner views, and given a ClickListener2 through post. Any other kind
 * returns either the hero panel or a carousel row. The hero branch writes its child views into the
 * holder's fields and then calls shiftHero, so those fields must be set before that call. The
 * carousel branch shares the holder's titleSizes pool with every inner RecyclerView and tags the
 * row with a CarouselTag.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds views for rows. Kind 0 creates item cards by view type; any other kind creates the hero
 * panel or a carousel row. Gravity and orientation are raw Android constants.
 */
public final class CardFactory extends Lambda implements Function2 {
    /**
     * Fixed when the object is built; 0 selects the item-card switch, and every other value goes
     * to the default branch.
     */
    public final int kind;
    /**
     * Supplies the context and layoutMetrics for every view built here; the hero branch also
     * writes its child views back into this object.
     */
    public final FeaturedBanner2 holder;

    public CardFactory(FeaturedBanner2 holder, int kind) {
        // Arity 2 matches invoke, which takes the parent and the view type.
        super(2);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ViewGroup p1_ = (ViewGroup) p1;
        int p2_ = ((Number) p2).intValue();
        FeaturedBanner2 holder = this.holder;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(p1_, "<anonymous parameter 0>");
                // View type 1 gives a 160x116 card: an image and centred title in a top band 90
                // high, overlay text, and a progress row 26 high at the bottom.
                if (p2_ == 1) {
                    holder.getClass();
                    BaseActivity ctx0 = holder.context;
                    FrameLayout frameLayout0 = new FrameLayout(ctx0);
                    frameLayout0.setFocusable(true);
                    frameLayout0.setClickable(true);
                    frameLayout0.setBackground(ViewFactory2.shapeDrawableTinted(holder.layoutMetrics, -12960708, 9, 0, 0, false, 28));
                    ImageView imageView0 = new ImageView(ctx0);
                    imageView0.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Gravity 48 pins the image to the top, and the progress row uses 80 to sit at
                    // the bottom. Their heights, 90 + 26, add up to exactly the 116 card height,
                    // so the two never overlap.
                    frameLayout0.addView(imageView0, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(90), 48));
                    TextView textViewCore0 = holder.layoutMetrics.textViewCore("", 12.0f, -1, true, 2);
                    textViewCore0.setGravity(17);
                    textViewCore0.setPadding(holder.layoutMetrics.pxValue(8), 0, holder.layoutMetrics.pxValue(8), 0);
                    frameLayout0.addView(textViewCore0, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(90), 48));
                    // addOverlayText returns a Pair2 of the text and the view behind it. Both go
                    // into the ItemHolder3 so that later binding can fill them without searching
                    // the tree.
                    Pair2 pairOverlay = holder.addOverlayText(frameLayout0, 11.5f, 26, 44);
                    TextView overlayText = (TextView) pairOverlay.first;
                    View overlayView = (View) pairOverlay.second;
                    LinearLayout progressRow = new LinearLayout(ctx0);
                    progressRow.setOrientation(0);
                    progressRow.setGravity(16);
                    progressRow.setPadding(holder.layoutMetrics.pxValue(9), 0, holder.layoutMetrics.pxValue(9), 0);
                    ImageView playIcon = holder.layoutMetrics.imageIcon(R.drawable.at_ic_play, -6184538);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(9), holder.layoutMetrics.pxValue(9));
                    iconParams.setMarginEnd(holder.layoutMetrics.pxValue(6));
                    progressRow.addView(playIcon, iconParams);
                    // The three-argument constructor with progressBarStyleHorizontal is what makes
                    // this a flat horizontal bar rather than a spinner.
                    ProgressBar progressBar = new ProgressBar(ctx0, null, android.R.attr.progressBarStyleHorizontal);
                    // Progress is on a 0 to 1000 scale: a value of 250 fills a quarter of the bar,
                    // so callers must scale their fraction to this range.
                    progressBar.setMax(1000);
                    progressBar.setProgressTintList(ColorStateList.valueOf(-1));
                    progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(1442840575));
                    // The bar starts hidden.
                    progressBar.setVisibility(View.GONE);
                    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(30), holder.layoutMetrics.pxValue(3));
                    barParams.setMarginEnd(holder.layoutMetrics.pxValue(7));
                    progressRow.addView(progressBar, barParams);
                    TextView progressText = holder.layoutMetrics.textViewCore("", 10.5f, -6184538, false, 1);
                    // Width 0 with weight 1 gives the text whatever width is left after the icon
                    // (9 + 6 margin) and the bar (30 + 7 margin).
                    progressRow.addView(progressText, new LinearLayout.LayoutParams(0, holder.layoutMetrics.wrapSize, 1.0f));
                    frameLayout0.addView(progressRow, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(26), 80));
                    // post defers ClickListener2 mode 1 to the view's message queue, so it runs
                    // after this method has returned the finished card.
                    frameLayout0.post(new ClickListener2(frameLayout0, holder, 1));
                    // Slot order is root, image, title, overlay text, overlay view, progress text,
                    // bar, icon. This is the only card type that fills all eight slots.
                    frameLayout0.setTag(new ItemHolder3(frameLayout0, imageView0, textViewCore0, overlayText, overlayView, progressText, progressBar, playIcon));
                    // Margin end spaces neighbouring cards in a horizontal list; every card type
                    // sets one here.
                    RecyclerView.LayoutParams layoutParams0 = new RecyclerView.LayoutParams(holder.layoutMetrics.pxValue(160), holder.layoutMetrics.pxValue(116));
                    layoutParams0.setMarginEnd(holder.layoutMetrics.pxValue(18));
                    frameLayout0.setLayoutParams(layoutParams0);
                    return frameLayout0;
                }
                // Type 2 skips both nested blocks and lands on the last card below, type 3 builds
                // the middle card, and every other value, including 0, gets the default card.
                if (p2_ != 2) {
                    if (p2_ != 3) {
                        // Default card: 130x195, with the image and the centred title both filling
                        // the whole card.
                        holder.getClass();
                        BaseActivity ctx = holder.context;
                        FrameLayout frameLayout = new FrameLayout(ctx);
                        frameLayout.setFocusable(true);
                        frameLayout.setClickable(true);
                        frameLayout.setBackground(ViewFactory2.shapeDrawableTinted(holder.layoutMetrics, -12960708, 9, 0, 0, false, 28));
                        ImageView imageView = new ImageView(ctx);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameLayout.addView(imageView, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.fillSize));
                        TextView textViewCore = holder.layoutMetrics.textViewCore("", 12.0f, -1, true, 4);
                        textViewCore.setGravity(17);
                        textViewCore.setPadding(holder.layoutMetrics.pxValue(8), 0, holder.layoutMetrics.pxValue(8), 0);
                        frameLayout.addView(textViewCore, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.fillSize));
                        frameLayout.post(new ClickListener2(frameLayout, holder, 0));
                        // Only the root, image and title are set, so any code that binds through
                        // this tag must accept null in the last five slots.
                        frameLayout.setTag(new ItemHolder3(frameLayout, imageView, textViewCore, null, null, null, null, null));
                        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(holder.layoutMetrics.pxValue(130), holder.layoutMetrics.pxValue(195));
                        layoutParams.setMarginEnd(holder.layoutMetrics.pxValue(18));
                        frameLayout.setLayoutParams(layoutParams);
                        return frameLayout;
                    }
                    // View type 3 gives a 256x169 card with a gradient band 117 high on top and a
                    // text strip 52 high at the bottom; 117 + 52 = 169.
                    holder.getClass();
                    Context ctx2 = holder.context;
                    FrameLayout frameLayout2 = new FrameLayout(ctx2);
                    frameLayout2.setFocusable(true);
                    frameLayout2.setClickable(true);
                    frameLayout2.setBackground(ViewFactory2.shapeDrawableTinted(holder.layoutMetrics, -12960708, 10, 0, 0, false, 28));
                    ImageView imageView2 = new ImageView(ctx2);
                    GradientDrawable.Orientation orientation2 = GradientDrawable.Orientation.TL_BR;
                    int[] iArr2 = {-12828858, -15461097};
                    holder.layoutMetrics.getClass();
                    // This image gets a two-stop gradient background and no scale type, unlike the
                    // other cards, which crop their image.
                    imageView2.setBackground(ViewFactory2.gradientBeta(orientation2, iArr2));
                    frameLayout2.addView(imageView2, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(117), 48));
                    TextView textViewCore4 = holder.layoutMetrics.textViewCore("", 15.0f, -1, true, 2);
                    textViewCore4.setGravity(17);
                    textViewCore4.setPadding(holder.layoutMetrics.pxValue(14), 0, holder.layoutMetrics.pxValue(14), 0);
                    frameLayout2.addView(textViewCore4, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(117), 48));
                    LinearLayout linearLayout2 = new LinearLayout(ctx2);
                    linearLayout2.setOrientation(1);
                    linearLayout2.setGravity(16);
                    linearLayout2.setPadding(holder.layoutMetrics.pxValue(11), 0, holder.layoutMetrics.pxValue(11), 0);
                    // The first line of the strip is "● " followed by the R.string.at_en_vivo
                    // text; this label is fixed and is not kept in the tag.
                    String liveLabel = StringUtils3.concat("● ", ctx2.getString(R.string.at_en_vivo));
                    TextView textViewCore5 = holder.layoutMetrics.textViewCore(liveLabel, 9.5f, -47814, true, 1);
                    linearLayout2.addView(textViewCore5);
                    TextView textViewCore6 = holder.layoutMetrics.textViewCore("", 12.5f, -1, true, 2);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.wrapSize);
                    layoutParams3.topMargin = holder.layoutMetrics.pxValue(2);
                    linearLayout2.addView(textViewCore6, layoutParams3);
                    frameLayout2.addView(linearLayout2, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(52), 80));
                    frameLayout2.post(new ClickListener2(frameLayout2, holder, 2));
                    // The strip's second text goes into the sixth slot, the same slot type 1 uses
                    // for its progress text, so binding must know the view type to read that slot
                    // correctly.
                    frameLayout2.setTag(new ItemHolder3(frameLayout2, imageView2, textViewCore4, null, null, textViewCore6, null, null));
                    RecyclerView.LayoutParams layoutParams4 = new RecyclerView.LayoutParams(holder.layoutMetrics.pxValue(256), holder.layoutMetrics.pxValue(169));
                    layoutParams4.setMarginEnd(holder.layoutMetrics.pxValue(20));
                    frameLayout2.setLayoutParams(layoutParams4);
                    return frameLayout2;
                }
                // View type 2 gives a 280x158 card: a full-size cropped image, a centred title and
                // overlay text. The overlay pair fills slots four and five of the tag.
                holder.getClass();
                BaseActivity ctx3 = holder.context;
                FrameLayout frameLayout3 = new FrameLayout(ctx3);
                frameLayout3.setFocusable(true);
                frameLayout3.setClickable(true);
                frameLayout3.setBackground(ViewFactory2.shapeDrawableTinted(holder.layoutMetrics, -12960708, 10, 0, 0, false, 28));
                ImageView imageView3 = new ImageView(ctx3);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frameLayout3.addView(imageView3, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.fillSize));
                TextView textViewCore7 = holder.layoutMetrics.textViewCore("", 13.0f, -1, true, 2);
                textViewCore7.setGravity(17);
                frameLayout3.addView(textViewCore7, new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.fillSize));
                Pair2 pairAddOverlayText = holder.addOverlayText(frameLayout3, 15.0f, 0, 70);
                TextView textView = (TextView) pairAddOverlayText.first;
                View view = (View) pairAddOverlayText.second;
                frameLayout3.post(new ClickListener2(frameLayout3, holder, 3));
                frameLayout3.setTag(new ItemHolder3(frameLayout3, imageView3, textViewCore7, textView, view, null, null, null));
                RecyclerView.LayoutParams layoutParams5 = new RecyclerView.LayoutParams(holder.layoutMetrics.pxValue(280), holder.layoutMetrics.pxValue(158));
                layoutParams5.setMarginEnd(holder.layoutMetrics.pxValue(20));
                frameLayout3.setLayoutParams(layoutParams5);
                return frameLayout3;
            default:
                // Default kind: view type 1 is the hero panel, and every other type becomes a
                // carousel row.
                Intrinsics.checkNotNullParameter(p1_, "<anonymous parameter 0>");
                if (p2_ == 1) {
                    BaseActivity context = holder.context;
                    // The hero height is the screen height divided by density, minus 85, then
                    // passed to pxValue. For example, 1080 pixels at density 2.0 gives 540 − 85 =
                    // 455.
                    int i = ((int) (context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density)) - 85;
                    FrameLayout frameLayout4 = new FrameLayout(context);
                    frameLayout4.setLayoutParams(new RecyclerView.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.pxValue(i)));
                    // Clipping is turned off on the panel and on the text column, so child views
                    // may draw past their parent's bounds and padding.
                    frameLayout4.setClipChildren(false);
                    frameLayout4.setClipToPadding(false);
                    LinearLayout linearLayout3 = new LinearLayout(context);
                    linearLayout3.setOrientation(1);
                    linearLayout3.setClipChildren(false);
                    linearLayout3.setClipToPadding(false);
                    String string3 = context.getString(R.string.at_lo_nuevo);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    TextView textViewCore8 = holder.layoutMetrics.textViewCore(string3, 10.0f, -1, true, 1);
                    textViewCore8.setBackground(ViewFactory2.shapeDrawableTinted(holder.layoutMetrics, 1509949439, 6, 0, 0, false, 28));
                    textViewCore8.setPadding(holder.layoutMetrics.pxValue(7), holder.layoutMetrics.pxValue(3), holder.layoutMetrics.pxValue(7), holder.layoutMetrics.pxValue(3));
                    linearLayout3.addView(textViewCore8, new LinearLayout.LayoutParams(holder.layoutMetrics.wrapSize, holder.layoutMetrics.wrapSize));
                    TextView textViewCore9 = holder.layoutMetrics.textViewCore("", 34.0f, -1, true, 2);
                    textViewCore9.setShadowLayer(10.0f, 0.0f, 2.0f, -1728053248);
                    textViewCore9.setLetterSpacing(0.02f);
                    textViewCore9.setLineSpacing(0.0f, 0.92f);
                    // The holder keeps this reference, along with hDatos, hSinopsis and the
                    // buttons below, so that later hero changes can rewrite the views without
                    // rebuilding the panel.
                    holder.hTitulo = textViewCore9;
                    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(470), holder.layoutMetrics.wrapSize);
                    layoutParams6.topMargin = holder.layoutMetrics.pxValue(8);
                    linearLayout3.addView(textViewCore9, layoutParams6);
                    TextView textViewCore10 = holder.layoutMetrics.textViewCore("", 12.0f, -1, true, 1);
                    textViewCore10.setShadowLayer(6.0f, 0.0f, 1.0f, -16777216);
                    holder.hDatos = textViewCore10;
                    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(470), holder.layoutMetrics.wrapSize);
                    layoutParams7.topMargin = holder.layoutMetrics.pxValue(8);
                    linearLayout3.addView(textViewCore10, layoutParams7);
                    TextView textViewCore11 = holder.layoutMetrics.textViewCore("", 12.5f, -2697511, false, 3);
                    // The first argument of setLineSpacing adds pixels: 1.5 × density, so density
                    // 2.0 adds 3 px to each line.
                    textViewCore11.setLineSpacing(1.5f * holder.layoutMetrics.density, 1.0f);
                    textViewCore11.setShadowLayer(6.0f, 0.0f, 1.0f, -16777216);
                    holder.hSinopsis = textViewCore11;
                    LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(330), holder.layoutMetrics.wrapSize);
                    layoutParams8.topMargin = holder.layoutMetrics.pxValue(6);
                    linearLayout3.addView(textViewCore11, layoutParams8);
                    LinearLayout linearLayout4 = new LinearLayout(context);
                    linearLayout4.setOrientation(0);
                    linearLayout4.setGravity(16);
                    linearLayout4.setClipChildren(false);
                    linearLayout4.setClipToPadding(false);
                    String string4 = context.getString(R.string.at_reproducir);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    // Each of the four actions gets its own ItemActionLambda on the same holder,
                    // with codes 2 (this row), 3, 0 and 1 in the order the views are added.
                    LinearLayout linearLayoutRowWithIcon = holder.layoutMetrics.rowWithIcon(string4, Integer.valueOf(R.drawable.at_ic_play), 13.0f, 34, 1715947335, new ItemActionLambda(holder, 2));
                    holder.hVer = linearLayoutRowWithIcon;
                    linearLayout4.addView(linearLayoutRowWithIcon, new LinearLayout.LayoutParams(holder.layoutMetrics.wrapSize, holder.layoutMetrics.pxValue(34)));
                    FrameLayout frameButton = holder.layoutMetrics.circleIconButton(R.drawable.at_ic_mas, new ItemActionLambda(holder, 3));
                    holder.hMas = frameButton;
                    LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(30), holder.layoutMetrics.pxValue(30));
                    layoutParams9.setMarginStart(holder.layoutMetrics.pxValue(12));
                    linearLayout4.addView(frameButton, layoutParams9);
                    FrameLayout frameButton2 = holder.layoutMetrics.circleIconButton(R.drawable.at_ic_info, new ItemActionLambda(holder, 0));
                    holder.extraButton = frameButton2;
                    LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(30), holder.layoutMetrics.pxValue(30));
                    layoutParams10.setMarginStart(holder.layoutMetrics.pxValue(10));
                    linearLayout4.addView(frameButton2, layoutParams10);
                    FrameLayout frameButton3 = holder.layoutMetrics.circleIconButton(R.drawable.at_ic_siguiente, new ItemActionLambda(holder, 1));
                    holder.extraPanel = frameButton3;
                    LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(holder.layoutMetrics.pxValue(30), holder.layoutMetrics.pxValue(30));
                    layoutParams11.setMarginStart(holder.layoutMetrics.pxValue(10));
                    linearLayout4.addView(frameButton3, layoutParams11);
                    LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(holder.layoutMetrics.wrapSize, holder.layoutMetrics.wrapSize);
                    layoutParams12.topMargin = holder.layoutMetrics.pxValue(16);
                    linearLayout3.addView(linearLayout4, layoutParams12);
                    // 8388691 is the bottom-start gravity. With margins of 40 left and 62 bottom,
                    // the text column sits above the dot row, which has its own bottom margin of
                    // 38.
                    FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.wrapSize, 8388691);
                    layoutParams13.leftMargin = holder.layoutMetrics.pxValue(40);
                    layoutParams13.bottomMargin = holder.layoutMetrics.pxValue(62);
                    frameLayout4.addView(linearLayout3, layoutParams13);
                    // No children are added here; the row is only stored in hPuntos and placed at
                    // the bottom centre.
                    LinearLayout linearLayout5 = new LinearLayout(context);
                    linearLayout5.setOrientation(0);
                    linearLayout5.setGravity(17);
                    holder.hPuntos = linearLayout5;
                    FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.wrapSize, 80);
                    layoutParams14.bottomMargin = holder.layoutMetrics.pxValue(38);
                    frameLayout4.addView(linearLayout5, layoutParams14);
                    LinearLayout linearLayout6 = holder.hVer;
                    if (linearLayout6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hVer");
                        throw null;
                    }
                    FrameLayout frameLayout5 = holder.hMas;
                    if (frameLayout5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hMas");
                        throw null;
                    }
                    FrameLayout frameLayout6 = holder.extraButton;
                    if (frameLayout6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hInfo");
                        throw null;
                    }
                    FrameLayout frameLayout7 = holder.extraPanel;
                    if (frameLayout7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hSig");
                        throw null;
                    }
                    // The same handling is applied to the four action views in order: play row,
                    // the at_ic_mas button, the at_ic_info button and the at_ic_siguiente button.
                    Iterator it = CollectionsKt.listOf(new ViewGroup[]{linearLayout6, frameLayout5, frameLayout6, frameLayout7}).iterator();
                    while (it.hasNext()) {
                        ViewGroup viewGroup = (ViewGroup) it.next();
                        // A new KeyNavListener with code 9 is made for each view, so no listener
                        // instance is shared between views.
                        viewGroup.setOnKeyListener(new KeyNavListener(holder, 9));
                        // The view's current focus listener, or null if it has none, is read and
                        // handed to FocusTagListener before setOnFocusChangeListener replaces it.
                        viewGroup.setOnFocusChangeListener(new FocusTagListener(viewGroup.getOnFocusChangeListener(), 23, new DispatchLambda3(holder, 0)));
                    }
                    // heroPanel is set last, just before shiftHero runs with currentIndex, so that
                    // call sees the new panel and all of its stored child views.
                    holder.heroPanel = frameLayout4;
                    holder.shiftHero(holder.currentIndex);
                    return frameLayout4;
                } else {
                    // Carousel row: a title and a RecyclerView stacked vertically, full width and
                    // wrapping their content.
                    holder.getClass();
                    BaseActivity context2 = holder.context;
                    LinearLayout linearLayout7 = new LinearLayout(context2);
                    linearLayout7.setOrientation(1);
                    linearLayout7.setClipChildren(false);
                    linearLayout7.setClipToPadding(false);
                    TextView textViewCore12 = holder.layoutMetrics.textViewCore("", 15.0f, -1710614, true, 1);
                    LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(holder.layoutMetrics.wrapSize, holder.layoutMetrics.wrapSize);
                    layoutParams15.leftMargin = holder.layoutMetrics.pxValue(40);
                    layoutParams15.topMargin = holder.layoutMetrics.pxValue(8);
                    linearLayout7.addView(textViewCore12, layoutParams15);
                    RecyclerView recyclerView = BuildFlags.createRecycler(4, context2, true);
                    // All carousels share the holder's pool, so card views of the same view type
                    // can move between rows instead of being rebuilt for each one.
                    recyclerView.setRecycledViewPool(holder.titleSizes);
                    // Left padding 40 lines the first card up with the title's left margin of 40;
                    // the right padding of 60 leaves room after the last card.
                    recyclerView.setPadding(holder.layoutMetrics.pxValue(40), holder.layoutMetrics.pxValue(10), holder.layoutMetrics.pxValue(60), holder.layoutMetrics.pxValue(14));
                    linearLayout7.addView(recyclerView, new LinearLayout.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.wrapSize));
                    // CarouselTag keeps the title and list together so that binding can reach both
                    // from the row's tag.
                    linearLayout7.setTag(new CarouselTag(textViewCore12, recyclerView));
                    linearLayout7.setLayoutParams(new RecyclerView.LayoutParams(holder.layoutMetrics.fillSize, holder.layoutMetrics.wrapSize));
                    return linearLayout7;
                }
        }
    }
}
