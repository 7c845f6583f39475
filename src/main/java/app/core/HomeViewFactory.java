/*
 * Builds the home screen's views, with the kind fixed at construction choosing the work. Kinds 0,
 * 1 and 2 each build one row card in code and tag it with a holder of its child views. Kind 3
 * moves focus to the hero, kind 4 hands the activity to AppUiUtils.finishAffinityCompat, and any
 * other kind builds the whole screen. That full build stores its views in fields of the shared
 * HomeCarouselScreen, creates three CategoryRow objects paired with kinds 0 to 2, and gives a
 * SideMenu a kind 3 instance, so kind 3 needs hero to be set first.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import java.util.Collection;

/**
 * Arity-zero lambda. The kind field, not the type, decides what invoke returns: a View for kinds 0
 * to 2 and the default, and Unit for kinds 3 and 4.
 */
public final class HomeViewFactory extends Lambda implements ResultSupplier {
    /**
     * Selects the switch branch. The full build creates instances with 0, 1, 2 and 3, so those
     * values must stay in step with the case labels.
     */
    public final int kind;
    /**
     * Screen whose fields every branch reads and which the default branch fills in.
     */
    public final HomeCarouselScreen owner;

    public HomeViewFactory(HomeCarouselScreen owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeCarouselScreen screen = owner;
        switch (kind) {
            case 0:
                // Has no effect other than throwing NullPointerException when owner is null,
                // before any view is created.
                screen.getClass();
                HomeActivity activity = (HomeActivity) screen.activity;
                // Card for the first row: a focusable, clickable frame whose size and margins are
                // set as RecyclerView.LayoutParams, so it can be used directly as a RecyclerView
                // item.
                FrameLayout layout = new FrameLayout(activity);
                layout.setFocusable(true);
                layout.setClickable(true);
                layout.setBackground(ViewFactory.createGradient(screen.sizes, -15329770, 14, 2, -13487566, false, 16));
                ViewFactory factory = screen.sizes;
                layout.setForeground(factory.createSelectorDrawableWithColor(14, 4));
                // Card is 410 by 191 in scaleDimen units, with children placed by margins. The
                // thumbnail sits at (8, 8) with size 110, and the badge and title start at x 130,
                // which is 8 + 110 + 12. The bottom bar at y 177 with height 6 ends at 183,
                // leaving 8 below, the same inset as at the top.
                int i = factory.scaleDimen(410);
                int i1 = factory.scaleDimen(191);
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(i, i1);
                params.setMargins(factory.scaleDimen(8), factory.scaleDimen(8), factory.scaleDimen(8), factory.scaleDimen(8));
                layout.setLayoutParams(params);
                // Thumbnail frame; clipToOutline lets its rounded gradient background clip both
                // the image and the text laid over it.
                FrameLayout layout1 = new FrameLayout(activity);
                layout1.setBackground(ViewFactory.createGradient(screen.sizes, -16354593, 8, 0, 0, false, 28));
                layout1.setClipToOutline(true);
                ImageView view = new ImageView(activity);
                int matchParent = factory.matchParent;
                layout1.addView(view, new FrameLayout.LayoutParams(matchParent, matchParent));
                // Text fills the same frame as the image and is added after it, so when shown it
                // draws above the image.
                TextView view1 = screen.sizes.createTextWithSize("", 20, -1, true, 3);
                view1.setGravity(17);
                view1.setPadding(factory.scaleDimen(6), 0, factory.scaleDimen(6), 0);
                // Starts GONE, so it takes no space and draws nothing.
                view1.setVisibility(View.GONE);
                layout1.addView(view1, new FrameLayout.LayoutParams(matchParent, matchParent));
                int i2 = factory.scaleDimen(110);
                int i3 = factory.scaleDimen(110);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(i2, i3);
                params1.leftMargin = factory.scaleDimen(8);
                params1.topMargin = factory.scaleDimen(8);
                layout.addView(layout1, params1);
                // Badge is sized to its text with a fixed height of 33, at x 130 beside the
                // thumbnail.
                TextView view2 = screen.sizes.createTextWithSize("", 22, -1, true, 1);
                view2.setGravity(17);
                view2.setBackground(ViewFactory.createGradient(screen.sizes, -1767148, 6, 0, 0, false, 28));
                view2.setPadding(factory.scaleDimen(10), 0, factory.scaleDimen(10), 0);
                int i4 = factory.scaleDimen(33);
                int wrapContent = factory.wrapContent;
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(wrapContent, i4);
                params2.leftMargin = factory.scaleDimen(130);
                params2.topMargin = factory.scaleDimen(8);
                layout.addView(view2, params2);
                // Title under the badge: top 45 is the badge's top 8 plus its height 33 plus 4.
                // Width 272 is the card's 410 less the 130 start and an 8 right inset.
                TextView view3 = screen.sizes.createTextWithSize("", 22, -1, true, 3);
                int i5 = factory.scaleDimen(272);
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(i5, wrapContent);
                params3.leftMargin = factory.scaleDimen(130);
                params3.topMargin = factory.scaleDimen(45);
                layout.addView(view3, params3);
                // Line under the thumbnail: width 394 is 410 less 8 on each side, and top 134 is 8
                // + 110 + 16.
                TextView view4 = screen.sizes.createTextWithSize("", 20, -6645094, false, 1);
                view4.setGravity(16);
                int i6 = factory.scaleDimen(394);
                int i7 = factory.scaleDimen(31);
                FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(i6, i7);
                params4.leftMargin = factory.scaleDimen(8);
                params4.topMargin = factory.scaleDimen(134);
                layout.addView(view4, params4);
                // Thin bar, 394 by 6, along the bottom edge and clipped to its rounded background.
                // view5 inside it gets its own gradient and the layout params that
                // UiHelpers.applyBackground returns.
                FrameLayout layout2 = new FrameLayout(activity);
                layout2.setBackground(ViewFactory.createGradient(screen.sizes, -12237499, 3, 0, 0, false, 28));
                layout2.setClipToOutline(true);
                View view5 = new View(activity);
                layout2.addView(view5, UiHelpers.applyBackground(view5, ViewFactory.createGradient(screen.sizes, -11612679, 3, 0, 0, false, 28), 0, matchParent));
                int i8 = factory.scaleDimen(394);
                int i9 = factory.scaleDimen(6);
                FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(i8, i9);
                params5.leftMargin = factory.scaleDimen(8);
                params5.topMargin = factory.scaleDimen(177);
                layout.addView(layout2, params5);
                // The holder in the tag is how later code reaches the six child views without
                // searching the tree. Anything reading the tag depends on this argument order:
                // view5, image, overlay text, badge, title, bottom line.
                layout.setTag(new HeroViewHolder2(view5, view, view1, view2, view3, view4));
                return layout;
            case 1:
                screen.getClass();
                HomeActivity activity2 = (HomeActivity) screen.activity;
                // Card for the second row, 263 by 148 with margins of 8. An image fills the frame
                // with a hidden text over it, and clipToOutline cuts both to the rounded
                // background.
                FrameLayout layout3 = new FrameLayout(activity2);
                layout3.setFocusable(true);
                layout3.setClickable(true);
                layout3.setClipToOutline(true);
                layout3.setBackground(ViewFactory.createGradient(screen.sizes, -15777919, 10, 2, -1, false, 16));
                ViewFactory factory2 = screen.sizes;
                layout3.setForeground(factory2.createSelectorDrawableWithColor(10, 5));
                int i10 = factory2.scaleDimen(263);
                int i11 = factory2.scaleDimen(148);
                ViewGroup.MarginLayoutParams params6 = new RecyclerView.LayoutParams(i10, i11);
                params6.setMargins(factory2.scaleDimen(8), factory2.scaleDimen(8), factory2.scaleDimen(8), factory2.scaleDimen(8));
                layout3.setLayoutParams(params6);
                ImageView view6 = new ImageView(activity2);
                int matchParent1 = factory2.matchParent;
                layout3.addView(view6, new FrameLayout.LayoutParams(matchParent1, matchParent1));
                TextView view7 = screen.sizes.createTextWithSize("", 26, -1, true, 2);
                view7.setGravity(17);
                view7.setPadding(factory2.scaleDimen(14), 0, factory2.scaleDimen(14), 0);
                view7.setVisibility(View.GONE);
                layout3.addView(view7, new FrameLayout.LayoutParams(matchParent1, matchParent1));
                // Tag holds the image first, then the overlay text.
                layout3.setTag(new CardViewHolder5(view6, view7));
                return layout3;
            case 2:
                screen.getClass();
                Context activity3 = (HomeActivity) screen.activity;
                // Portrait tile for the third row, 201 by 301 with margins of 8.
                FrameLayout layout4 = new FrameLayout(activity3);
                layout4.setFocusable(true);
                layout4.setClickable(true);
                layout4.setClipToOutline(true);
                layout4.setBackground(ViewFactory.createGradient(screen.sizes, -14803426, 12, 0, 0, false, 28));
                ViewFactory factory3 = screen.sizes;
                layout4.setForeground(factory3.createSelectorDrawableWithColor(12, 4));
                int i12 = factory3.scaleDimen(201);
                int i13 = factory3.scaleDimen(301);
                ViewGroup.MarginLayoutParams params7 = new RecyclerView.LayoutParams(i12, i13);
                params7.setMargins(factory3.scaleDimen(8), factory3.scaleDimen(8), factory3.scaleDimen(8), factory3.scaleDimen(8));
                layout4.setLayoutParams(params7);
                TextView view8 = screen.sizes.createTextWithSize("", 22, -2039584, true, 3);
                view8.setGravity(17);
                view8.setPadding(factory3.scaleDimen(12), 0, factory3.scaleDimen(12), 0);
                int matchParent2 = factory3.matchParent;
                // Text is added before the image, and both fill the tile, so the image draws over
                // the text. The text shows only where the image draws nothing.
                layout4.addView(view8, new FrameLayout.LayoutParams(matchParent2, matchParent2));
                ImageView view9 = new ImageView(activity3);
                view9.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layout4.addView(view9, new FrameLayout.LayoutParams(matchParent2, matchParent2));
                // checkNotNullExpressionValue throws if getString returns null. The label is 71 by
                // 31 at (8, 8) and is added last, so it draws above the image.
                String string = activity3.getString(R.string.sm_serie_tag);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                TextView view10 = screen.sizes.createTextWithSize(string, 18, -1, true, 1);
                view10.setGravity(17);
                view10.setBackground(ViewFactory.createGradient(screen.sizes, -1291845632, 6, 0, 0, false, 28));
                int i14 = factory3.scaleDimen(71);
                int i15 = factory3.scaleDimen(31);
                FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(i14, i15);
                params8.leftMargin = factory3.scaleDimen(8);
                params8.topMargin = factory3.scaleDimen(8);
                layout4.addView(view10, params8);
                // Tag order is image, text, label, matching the order the binder side must read
                // them in.
                layout4.setTag(new TileViewHolder(view9, view8, view10));
                return layout4;
            case 3:
                // hero is assigned only by the full build. Running this kind earlier throws
                // UninitializedPropertyAccessException naming hero, and the throw null that
                // follows is never reached.
                View hero = screen.hero;
                if (hero == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hero");
                    throw null;
                }
                hero.requestFocus();
                return unit;
            case 4:
                // Passes the hosting activity to AppUiUtils.finishAffinityCompat and returns Unit.
                AppUiUtils.finishAffinityCompat((HomeActivity) screen.activity);
                return unit;
            default:
                screen = owner;
                screen.getClass();
                HomeActivity activity4 = (HomeActivity) screen.activity;
                // Root of the whole screen with a solid background colour. The content frame is
                // its first child, and the side menu root is added last so it draws on top.
                FrameLayout layout5 = new FrameLayout(activity4);
                layout5.setBackgroundColor(-16777216);
                // Content frame 2200 tall. clipChildren and clipToPadding are off, so children can
                // draw past its bounds.
                FrameLayout layout6 = new FrameLayout(activity4);
                layout6.setClipChildren(false);
                layout6.setClipToPadding(false);
                // Must be stored before the null check below and the row loop at the end, because
                // both read content back from the screen.
                screen.content = layout6;
                ViewFactory factory4 = screen.sizes;
                int matchParent3 = factory4.matchParent;
                int i16 = factory4.scaleDimen(2200);
                layout5.addView(layout6, new FrameLayout.LayoutParams(matchParent3, i16));
                // cover is stored and added to content before any row, so it is content's first
                // child. It is 1080 tall, the top part of the 2200-tall frame.
                FrameLayout layout7 = screen.cover = new FrameLayout(activity4);
                ViewGroup content = screen.content;
                if (content == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cont");
                    throw null;
                }
                int i17 = factory4.scaleDimen(1080);
                int matchParent4 = factory4.matchParent;
                content.addView(layout7, new FrameLayout.LayoutParams(matchParent4, i17));
                // Background view is created, stored and later added to cover even when no image
                // is saved.
                ImageView view11 = new ImageView(activity4);
                view11.setScaleType(ImageView.ScaleType.CENTER_CROP);
                screen.background = view11;
                // The saved value under fondo is handed to Coil as request data. When it is null,
                // no request is made and the view stays empty.
                String string2 = ((SharedPreferences) screen.prefs.getValue()).getString("fondo", null);
                if (string2 != null) {
                    ImageView backgroundView = screen.background;
                    if (backgroundView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fondo");
                        throw null;
                    }
                    // Uses the app-wide Coil image loader for the view's context. The request
                    // built from the saved value is passed with the view to TextFormat.into.
                    ImageLoader imageLoader = coil.Coil.imageLoader(backgroundView.getContext());
                    Context context = backgroundView.getContext();
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                    requestBuilder.data(string2);
                    TextFormat.into(requestBuilder, backgroundView, 0, imageLoader);
                }
                ViewGroup cover = screen.cover;
                if (cover == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                ImageView backgroundView2 = screen.background;
                if (backgroundView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fondo");
                    throw null;
                }
                // Children of cover draw in the order added: background, left shade, bottom shade,
                // hero, puntos row, bInicio and the update group.
                cover.addView(backgroundView2, new FrameLayout.LayoutParams(matchParent4, matchParent4));
                ViewGroup cover2 = screen.cover;
                if (cover2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                View leftShade = new View(activity4);
                // Left shade 1240 wide over the full cover height, a two-stop gradient laid over
                // the background image.
                leftShade.setBackground(ViewFactory.createLinearGradientB(GradientDrawable.Orientation.LEFT_RIGHT, -436207616, -1728053248, 0));
                int i18 = factory4.scaleDimen(1240);
                cover2.addView(leftShade, new FrameLayout.LayoutParams(i18, matchParent4));
                ViewGroup cover3 = screen.cover;
                if (cover3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                View bottomShade = new View(activity4);
                // Bottom shade 560 tall across the full width, a three-stop gradient that runs
                // from bottom to top.
                bottomShade.setBackground(ViewFactory.createLinearGradientC(GradientDrawable.Orientation.BOTTOM_TOP, -16777216, -436207616, 1711276032, 0));
                int i19 = factory4.scaleDimen(560);
                cover3.addView(bottomShade, new FrameLayout.LayoutParams(matchParent4, i19, 80));
                // Hero frame fills the cover and takes focus and clicks. ClickDispatcher4 and
                // FocusDispatcher2 are built with the screen and their own numeric selectors.
                FrameLayout layout8 = new FrameLayout(activity4);
                layout8.setFocusable(true);
                layout8.setClickable(true);
                layout8.setOnClickListener(new ClickDispatcher4(screen, 17));
                layout8.setOnFocusChangeListener(new FocusDispatcher2(screen, 27));
                screen.hero = layout8;
                // texts gets its children in this order: the row holding hSerie and hTitle, then
                // hDatos, hSinopsis and hCategory, with top gaps of 10, 18 and 16.
                LinearLayout layout9 = new LinearLayout(activity4);
                layout9.setOrientation(1);
                screen.texts = layout9;
                // group holds hSerie and then hTitle, and becomes the first child of texts.
                ViewGroup group = UiHelpers.createHomeLayout(activity4, 0, 16);
                String string3 = activity4.getString(R.string.sm_serie_tag);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // hSerie starts GONE; its end margin of 16 separates it from hTitle once it is
                // made visible.
                TextView view12 = screen.sizes.createTextWithSize(string3, 20, -16777216, true, 1);
                view12.setBackground(ViewFactory.createGradient(screen.sizes, -1, 6, 0, 0, false, 28));
                view12.setPadding(factory4.scaleDimen(12), factory4.scaleDimen(3), factory4.scaleDimen(12), factory4.scaleDimen(3));
                view12.setVisibility(View.GONE);
                screen.hSerie = view12;
                int wrapContent1 = factory4.wrapContent;
                ViewGroup.MarginLayoutParams params9 = new LinearLayout.LayoutParams(wrapContent1, wrapContent1);
                params9.setMarginEnd(factory4.scaleDimen(16));
                group.addView(view12, params9);
                // hTitle is upper-cased by setAllCaps, with letter spacing of 0.08 em.
                TextView view13 = screen.sizes.createTextWithSize("", 26, -14759706, true, 1);
                view13.setAllCaps(true);
                view13.setLetterSpacing(0.08F);
                screen.hTitle = view13;
                group.addView(view13);
                ViewGroup texts = screen.texts;
                if (texts == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textos");
                    throw null;
                }
                texts.addView(group);
                // hDatos comes from createTitleText at size 84. Its line-spacing multiplier of
                // 0.92 is tighter than hCategory's 1.15.
                TextView view14 = factory4.createTitleText(84, -1, 2, "");
                view14.setLineSpacing(0.0F, 0.92F);
                screen.hDatos = view14;
                ViewGroup texts2 = screen.texts;
                if (texts2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textos");
                    throw null;
                }
                LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(matchParent4, wrapContent1);
                params10.topMargin = factory4.scaleDimen(10);
                texts2.addView(view14, params10);
                // hSinopsis is stored on the screen and added in the same step, with full width
                // and a top gap of 18.
                TextView view15 = screen.hSinopsis = screen.sizes.createTextWithSize("", 26, -2039584, true, 1);
                ViewGroup texts3 = screen.texts;
                if (texts3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textos");
                    throw null;
                }
                LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(matchParent4, wrapContent1);
                params11.topMargin = factory4.scaleDimen(18);
                texts3.addView(view15, params11);
                TextView view16 = screen.sizes.createTextWithSize("", 26, -2039584, false, 3);
                view16.setLineSpacing(0.0F, 1.15F);
                screen.hCategory = view16;
                ViewGroup texts4 = screen.texts;
                if (texts4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textos");
                    throw null;
                }
                LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(matchParent4, wrapContent1);
                params12.topMargin = factory4.scaleDimen(16);
                texts4.addView(view16, params12);
                ViewGroup hero1 = screen.hero;
                if (hero1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hero");
                    throw null;
                }
                LinearLayout texts5 = screen.texts;
                if (texts5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textos");
                    throw null;
                }
                int i20 = factory4.scaleDimen(1000);
                // Text block is 1000 wide, 96 from the hero's left and 250 above its bottom edge.
                FrameLayout.LayoutParams params13 = new FrameLayout.LayoutParams(i20, wrapContent1, 80);
                params13.leftMargin = factory4.scaleDimen(96);
                params13.bottomMargin = factory4.scaleDimen(250);
                hero1.addView(texts5, params13);
                ViewGroup cover4 = screen.cover;
                if (cover4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                FrameLayout hero2 = screen.hero;
                if (hero2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hero");
                    throw null;
                }
                cover4.addView(hero2, new FrameLayout.LayoutParams(matchParent4, matchParent4));
                // puntos row starts 882 from the cover's top and is 36 tall, so it ends at 918 of
                // the cover's 1080.
                LinearLayout layout10 = new LinearLayout(activity4);
                layout10.setOrientation(0);
                layout10.setGravity(17);
                layout10.setPadding(factory4.scaleDimen(14), factory4.scaleDimen(12), factory4.scaleDimen(14), factory4.scaleDimen(12));
                screen.puntos = layout10;
                ViewGroup cover5 = screen.cover;
                if (cover5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                int i21 = factory4.scaleDimen(36);
                FrameLayout.LayoutParams params14 = new FrameLayout.LayoutParams(wrapContent1, i21, 49);
                params14.topMargin = factory4.scaleDimen(882);
                cover5.addView(layout10, params14);
                // bInicio is a focusable button whose background is a selector built from two
                // gradients. Its click goes to ClickRouter2, which also receives the button
                // itself.
                LinearLayout layout11 = new LinearLayout(activity4);
                layout11.setOrientation(0);
                layout11.setGravity(16);
                layout11.setPadding(factory4.scaleDimen(20), 0, factory4.scaleDimen(48), 0);
                layout11.setFocusable(true);
                layout11.setClickable(true);
                layout11.setBackground(ViewFactory.createSelectorDrawableAlt(ViewFactory.createGradient(screen.sizes, -430944176, 30, 3, -1, false, 16), ViewFactory.createGradient(screen.sizes, -869388754, 30, 2, -10592674, false, 16), null));
                layout11.setOnClickListener(new ClickRouter2(screen, 17, layout11));
                screen.bInicio = layout11;
                // Icon frame 68 by 68 holding a 40 by 40 icon tinted by ColorStateList. The text
                // label follows it in bInicio with a start margin of 24.
                FrameLayout layout12 = new FrameLayout(activity4);
                layout12.setBackground(ViewFactory.createGradient(screen.sizes, -11184811, 0, 2, -8947849, true, 2));
                ImageView view17 = new ImageView(activity4);
                view17.setImageResource(R.drawable.sm_ic_casa);
                view17.setImageTintList(ColorStateList.valueOf(-1));
                int i22 = factory4.scaleDimen(40);
                int i23 = factory4.scaleDimen(40);
                layout12.addView(view17, new FrameLayout.LayoutParams(i22, i23, 17));
                ViewGroup group2 = screen.bInicio;
                if (group2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInicio");
                    throw null;
                }
                int i24 = factory4.scaleDimen(68);
                int i25 = factory4.scaleDimen(68);
                group2.addView(layout12, new LinearLayout.LayoutParams(i24, i25));
                ViewGroup group3 = screen.bInicio;
                if (group3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInicio");
                    throw null;
                }
                String string4 = activity4.getString(R.string.sm_inicio);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                TextView view18 = screen.sizes.createTextWithSize(string4, 32, -1, false, 1);
                ViewGroup.MarginLayoutParams params15 = new LinearLayout.LayoutParams(wrapContent1, wrapContent1);
                params15.setMarginStart(factory4.scaleDimen(24));
                group3.addView(view18, params15);
                ViewGroup cover6 = screen.cover;
                if (cover6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                LinearLayout layout13 = screen.bInicio;
                if (layout13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInicio");
                    throw null;
                }
                // Button is 92 tall, placed 32 from the cover's left and 24 from its top.
                int i26 = factory4.scaleDimen(92);
                FrameLayout.LayoutParams params16 = new FrameLayout.LayoutParams(wrapContent1, i26);
                params16.leftMargin = factory4.scaleDimen(32);
                params16.topMargin = factory4.scaleDimen(24);
                cover6.addView(layout13, params16);
                // actualizar comes from the activity and is wrapped together with a new card,
                // which is also stored as secondaryButton. The wrapper sits 72 from the right and
                // 48 from the top.
                TextView view19 = screen.actualizar = activity4.createUpdateButton();
                ViewGroup cover7 = screen.cover;
                if (cover7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portada");
                    throw null;
                }
                View view20 = TvHelper.wrapWithLayout(view19, screen.secondaryButton = TvHelper.newCard(activity4, 26));
                FrameLayout.LayoutParams params17 = new FrameLayout.LayoutParams(wrapContent1, wrapContent1, 8388661);
                params17.rightMargin = factory4.scaleDimen(72);
                params17.topMargin = factory4.scaleDimen(48);
                cover7.addView(view20, params17);
                String string5 = activity4.getString(R.string.sm_lo_mas_visto);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // Each row pairs a HomeViewFactory and a LobbyStadioBinder of the same index with
                // its own EmptyComparator constant. Changing one index without the other pairs a
                // card layout with a different binder.
                HomeViewFactory viewFactory1 = new HomeViewFactory(screen, 0);
                LobbyStadioBinder binder1 = new LobbyStadioBinder(screen, 0);
                EmptyComparator comparator1 = EmptyComparator.FIRST;
                screen.fEventos = new CategoryRow(screen, string5, 210, 410, 1.04f, viewFactory1, binder1, comparator1);
                String string6 = activity4.getString(R.string.sm_canales_mas_vistos);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                HomeViewFactory viewFactory2 = new HomeViewFactory(screen, 1);
                LobbyStadioBinder binder2 = new LobbyStadioBinder(screen, 1);
                EmptyComparator comparator2 = EmptyComparator.SECOND;
                screen.fCanales = new CategoryRow(screen, string6, 164, 454, 1.06f, viewFactory2, binder2, comparator2);
                String string7 = activity4.getString(R.string.sm_top_hoy);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                HomeViewFactory viewFactory3 = new HomeViewFactory(screen, 2);
                LobbyStadioBinder binder3 = new LobbyStadioBinder(screen, 2);
                EmptyComparator comparator3 = EmptyComparator.THIRD;
                screen.fTop = new CategoryRow(screen, string7, 317, 435, 1.08f, viewFactory3, binder3, comparator3);
                // Runs only after fEventos, fCanales and fTop are assigned. Each row's container
                // joins content after cover, at full width, with its rowHeight passed through
                // scaleDimen.
                Iterable $this$forEach$iv = (Iterable) screen.getRowsList();
                for (Object element$iv : $this$forEach$iv) {
                    CategoryRow row = (CategoryRow) element$iv;
                    ViewGroup content2 = screen.content;
                    if (content2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cont");
                        throw null;
                    }
                    FrameLayout container = row.container;
                    int i27 = factory4.scaleDimen(row.rowHeight);
                    content2.addView(container, new FrameLayout.LayoutParams(matchParent4, i27));
                }
                // Menu entries start as 1, 2, 3, then get 4 if music is enabled and 6 if games are
                // enabled, capped at five. With both on the list is [1, 2, 3, 4, 6]; with neither
                // it is [1, 2, 3].
                List list = ArraysKt.asList(new Integer[]{1, 2, 3});
                ApiRepository provider = ApiRepository.INSTANCE;
                List tmp1 = ApiRepository.isMusicEnabled() ? MediaUtils.singletonList2(4) : EmptyList.INSTANCE;
                List tmp2 = ApiRepository.isGamesEnabled() ? MediaUtils.singletonList2(6) : EmptyList.INSTANCE;
                ArrayList list2 = (ArrayList) CollectionsKt.take(CollectionsKt.plus(CollectionsKt.plus((Collection) list, (Iterable) tmp1), (Iterable) tmp2), 5);
                // SideMenu gets the entries and a DispatchLambda on the screen. Its onDismiss is a
                // kind 3 instance, so running it sends focus to hero, which has been set by this
                // point.
                SideMenu sideMenu = new SideMenu(activity4, list2, new DispatchLambda(screen, 18));
                screen.menu = sideMenu;
                sideMenu.onDismiss = new HomeViewFactory(screen, 3);
                LinearLayout root = sideMenu.root;
                // Menu root is 442 wide at full height and is added after content, so it draws
                // above it.
                int i28 = factory4.scaleDimen(442);
                layout5.addView(root, new FrameLayout.LayoutParams(i28, matchParent4));
                // Returns the root with content and menu attached and every screen field this
                // branch writes already assigned.
                return layout5;
        }
    }
}
