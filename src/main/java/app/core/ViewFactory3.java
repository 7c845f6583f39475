/*
 * Builds item views for the RecyclerView lists of many theme screens, and serves two action
 * callbacks, all behind one Kotlin two-argument function type. Each instance holds an owning
 * activity and a case index; invoke switches on the index, casts the owner to the one activity
 * type that case expects, and either builds the view inline or hands off to a private builder.
 * View cases take the parent ViewGroup, which is only null-checked, and unbox the second argument
 * as an integer; most attach RecyclerView layout parameters and a tag object holding the child
 * views to fill in. Cases 0 and 14 perform an action and return Unit instead.
 */
package app.core;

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

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.appletv.FichaPeliApple;
import com.lantatix.canales.temas.appletv.FichaSerieApple;
import com.lantatix.canales.temas.elite2.CineE2;
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.lantatix.canales.temas.flujo.EspecialListaFlujo;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.latino.FichaPeliLatino;
import com.lantatix.canales.temas.latino.FichaSerieLatino;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.original.FichaPeliEo;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.red.FichaPeliRed;
import com.lantatix.canales.temas.red.FichaSerieRed;
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity;
import com.lantatix.canales.temas.rqtv.FichaPeliRq;
import com.lantatix.canales.temas.rqtv.FichaSerieRq;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.stadiomax.FichaPeliStadio;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.lantatix.canales.temas.worldtv.FavoritosWtActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback shared by many theme screens; caseIndex selects which
 * screen's item view (or action) this instance produces.
 */
public final class ViewFactory3 extends Lambda implements Function2 {
    /**
     * Selects the branch of invoke; it must match the concrete type of owner, because each branch
     * casts owner without checking and a mismatch fails with ClassCastException on the first call.
     * Any value outside 0 to 28 reaches the default branch, which expects a FichaSerieRq.
     */
    public final int caseIndex;
    /**
     * Context for every view created here and source of the sizing helper each branch reads; it is
     * fixed at construction and shared by all calls on this instance.
     */
    public final BaseActivity owner;

    /**
     * Pairs an owner with the index naming the screen it serves; nothing is checked here, so a
     * wrong pairing only shows up when invoke runs.
     */
    public ViewFactory3(BaseActivity ba, int i) {
        // Declares an arity of two to the Kotlin Lambda base, matching the two parameters of
        // invoke.
        super(2);
        this.caseIndex = i;
        this.owner = ba;
    }

    /**
     * Builds a poster tile for an EspecialListaFlujo list: an image filling the tile with a
     * centred text over it, both reachable through the tag. With the sizes below each tile is 82
     * by 124 units plus a 12-unit end margin, so tiles repeat every 94 units along the row.
     */
    private final Object buildFlujoItem(Object obj, Object obj2) {
        // The cast runs before the null check; casting null succeeds, so a null parent is caught
        // by checkNotNullParameter, while a non-ViewGroup fails here with ClassCastException.
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        // Only rejects a null parent; the parent is not used afterwards, since the view gets its
        // own layout parameters below.
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        // The owner must be an EspecialListaFlujo; its uiFactory field supplies every size, text
        // view and drawable used in this tile.
        EspecialListaFlujo eListCtx = (EspecialListaFlujo) this.owner;
        FrameLayout frameLayout = new FrameLayout(eListCtx);
        // The background comes from a state drawable built by the owner's helper and is set before
        // focus and click are enabled, so the frame reacts to focus as soon as it appears.
        frameLayout.setBackground(eListCtx.uiFactory.stateDrawableVariant());
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        // The same 2-unit value is used on all four sides, leaving a thin band of the state
        // background visible around the image.
        int pxValue = eListCtx.uiFactory.pxValue(2);
        frameLayout.setPadding(pxValue, pxValue, pxValue, pxValue);
        ImageView imageView = new ImageView(eListCtx);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(-15066598);
        ViewFactory2 v = eListCtx.uiFactory;
        // The image is added first so it draws underneath the text added after it; both use the
        // helper's fillSize for width and height.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(v.fillSize, v.fillSize));
        // Starts empty; the text is filled in later through the tag, using size 11 and the
        // helper's remaining style arguments as passed.
        TextView textView = eListCtx.uiFactory.textViewCore("", 11.0f, -1, true, 4);
        // Gravity 17 is Gravity.CENTER, centring the label both ways over the image.
        textView.setGravity(17);
        ViewFactory2 p = eListCtx.uiFactory;
        int pxValue2 = p.pxValue(6);
        ViewFactory2 p2 = eListCtx.uiFactory;
        // Horizontal padding of 6 units on each side keeps the centred text off the tile edges;
        // there is no vertical padding because the label is centred.
        textView.setPadding(pxValue2, 0, p2.pxValue(6), 0);
        ViewFactory2 p3 = eListCtx.uiFactory;
        frameLayout.addView(textView, new FrameLayout.LayoutParams(p3.fillSize, p3.fillSize));
        // Stores the image and text views in the tag so they can be read back from the tile later
        // without walking its children.
        frameLayout.setTag(new ImageTextViews(imageView, textView));
        // RecyclerView.LayoutParams are attached here, the type a RecyclerView uses for its
        // children, so the list does not have to convert them.
        RecyclerView.LayoutParams f = new RecyclerView.LayoutParams(eListCtx.uiFactory.pxValue(82), eListCtx.uiFactory.pxValue(124));
        // Only the end margin is set, so spacing falls between consecutive tiles and after the
        // last, with none before the first.
        f.setMarginEnd(eListCtx.uiFactory.pxValue(12));
        frameLayout.setLayoutParams(f);
        return frameLayout;
    }

    /**
     * Builds a movie card for a FichaPeliApple screen: a focusable frame with a tinted rounded
     * background, a cropped image and a centred label over it, sized 130 by 195 units with a
     * 14-unit end margin.
     */
    private final Object buildAppleMovieCard(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        // The owner must be a FichaPeliApple; getP is called again for every value instead of
        // being cached, so each measurement comes from whatever that getter returns at that
        // moment.
        FichaPeliApple fichaPeliApple = (FichaPeliApple) this.owner;
        FrameLayout frameLayout = new FrameLayout(fichaPeliApple);
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        // The background is built by a static helper taking the owner's sizing object, a colour, a
        // size argument of 9 and further style flags, passed exactly as shown.
        frameLayout.setBackground(ViewFactory2.shapeDrawableTinted(
                fichaPeliApple.getP(), -12960708, 9,
                0, 0, false, 28));
        ImageView imageView = new ImageView(fichaPeliApple);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the frame; the label added next sits above it in the drawing order.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(fichaPeliApple.getP().fillSize, fichaPeliApple.getP().fillSize));
        // Size 12 text starts empty and is laid over the full card; gravity 17 below centres it.
        TextView textView = fichaPeliApple.getP().textViewCore("", 12.0f, -1, true, 4);
        textView.setGravity(17);
        textView.setPadding(fichaPeliApple.getP().pxValue(8), 0, fichaPeliApple.getP().pxValue(8), 0);
        frameLayout.addView(textView, new FrameLayout.LayoutParams(fichaPeliApple.getP().fillSize, fichaPeliApple.getP().fillSize));
        // Queues a DispatchRunnable5 with selector 9, the frame and the activity on the frame's
        // message queue, so it runs after this method has returned the view rather than during
        // creation.
        frameLayout.post(new DispatchRunnable5(frameLayout, 9, fichaPeliApple));
        // Card footprint of 130 by 195 units; with the 14-unit end margin each card takes 144
        // units along the row.
        RecyclerView.LayoutParams marginLayoutParams = new RecyclerView.LayoutParams(fichaPeliApple.getP().pxValue(130), fichaPeliApple.getP().pxValue(195));
        marginLayoutParams.setMarginEnd(fichaPeliApple.getP().pxValue(14));
        frameLayout.setLayoutParams(marginLayoutParams);
        return frameLayout;
    }

    /**
     * Builds a wide landscape card for any DetailActivityBase: a cropped image, a gradient strip
     * along the bottom edge and a title sitting on that strip. The card is 263 by 148 units with
     * an 8-unit end margin.
     */
    private final Object buildGradientCard(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        // Only the base type is required here, so any subclass of DetailActivityBase can use this
        // case, unlike the branches that cast to one concrete screen.
        DetailActivityBase detailActivityBase = (DetailActivityBase) this.owner;
        FrameLayout frameLayout = new FrameLayout(detailActivityBase);
        // The state drawable comes from the owner's helper and shows through the 3-unit padding
        // set on all sides below.
        frameLayout.setBackground(detailActivityBase.getUiHelper().stateDrawableVariant());
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        int pxValue = detailActivityBase.getUiHelper().pxValue(3);
        frameLayout.setPadding(pxValue, pxValue, pxValue, pxValue);
        ImageView imageView = new ImageView(detailActivityBase);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(-15066598);
        ViewFactory2 uiHelper = detailActivityBase.getUiHelper();
        ViewFactory2 uiHelper2 = detailActivityBase.getUiHelper();
        // Two helper lookups supply width and height; both are fillSize, so the image covers the
        // frame inside its padding.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(uiHelper.fillSize, uiHelper2.fillSize));
        View view = new View(detailActivityBase);
        detailActivityBase.getUiHelper();
        // A top-to-bottom gradient built from the two colour ints shown, drawn on a plain View
        // that sits between the image and the title.
        view.setBackground(ViewFactory2.gradientColors(GradientDrawable.Orientation.TOP_BOTTOM, 0, -872415232));
        ViewFactory2 uiHelper4 = detailActivityBase.getUiHelper();
        int pxValue2 = detailActivityBase.getUiHelper().pxValue(52);
        // Gravity 80 is Gravity.BOTTOM, so the 52-unit strip hugs the bottom edge regardless of
        // card height.
        frameLayout.addView(view, new FrameLayout.LayoutParams(uiHelper4.fillSize, pxValue2, 80));
        // Single-line title of size 13; its bottom padding of 7 keeps the text clear of the frame
        // edge while it sits over the strip.
        TextView textView = detailActivityBase.getUiHelper().textViewCore("", 13.0f, -1, true, 1);
        textView.setPadding(detailActivityBase.getUiHelper().pxValue(10), 0, detailActivityBase.getUiHelper().pxValue(10), detailActivityBase.getUiHelper().pxValue(7));
        // Full width, wrapped height and Gravity.BOTTOM, so the title is drawn last and on top of
        // both the image and the strip.
        frameLayout.addView(textView, new FrameLayout.LayoutParams(detailActivityBase.getUiHelper().fillSize, detailActivityBase.getUiHelper().wrapSize, 80));
        // The tag holds the image and title for later filling; the gradient strip is not part of
        // it because it never changes.
        frameLayout.setTag(new ImageTextHolder2(imageView, textView));
        // Fixed 263 by 148 unit size, so the card does not depend on its content; with the 8-unit
        // margin each card takes 271 units along the row.
        RecyclerView.LayoutParams marginLayoutParams = new RecyclerView.LayoutParams(detailActivityBase.getUiHelper().pxValue(263), detailActivityBase.getUiHelper().pxValue(148));
        marginLayoutParams.setMarginEnd(detailActivityBase.getUiHelper().pxValue(8));
        frameLayout.setLayoutParams(marginLayoutParams);
        return frameLayout;
    }

    /**
     * Produces a FichaPeliLatino poster by delegating to the shared poster-layout builder with a
     * width of 112 and a height of 164.
     */
    private final Object buildLatinoMovieItem(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaPeliLatino fichaPeliLatino = (FichaPeliLatino) this.owner;
        // The owner serves as both context and, through getLatinoUi, the sizing source; the
        // returned layout is passed on as built, with no extra layout parameters added here.
        return AppUtilsKt.createPosterLayout(fichaPeliLatino, fichaPeliLatino.getLatinoUi(), 112, 164);
    }

    /**
     * Same construction as the Latino poster item but for a FichaPeliRed owner, using its getRedUi
     * helper and the same 112 by 164 dimensions.
     */
    private final Object buildRedMovieItem(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaPeliRed fichaPeliRed = (FichaPeliRed) this.owner;
        // Returns the shared builder's result unchanged, so any layout parameters or tag come from
        // that builder.
        return AppUtilsKt.createPosterLayout(fichaPeliRed, fichaPeliRed.getRedUi(), 112, 164);
    }

    /**
     * Builds an ItemCardView for a FichaPeliRq screen, 240 by 316 scaled units with 33-unit side
     * margins and an 8-unit top margin, plus a focus listener.
     */
    private final Object buildRqMovieCard(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaPeliRq fichaPeliRq = (FichaPeliRq) this.owner;
        // The owner's viewFactory field is nullable and is read afresh before each use; if it is
        // null at any read, control drops out of the nested ifs into the exception at the end.
        ViewFactory uIBuilder = fichaPeliRq.viewFactory;
        // The first null check guards both the card width and the card construction, which also
        // receives this same helper.
        if (uIBuilder != null) {
            int scaleDimen = uIBuilder.scaleDimen(240);
            ViewFactory uIBuilder2 = fichaPeliRq.viewFactory;
            if (uIBuilder2 != null) {
                // The card gets the scaled 240 by 316 size at construction, and the identical size
                // again in its layout parameters below.
                ItemCardView itemCardView = new ItemCardView(fichaPeliRq, uIBuilder, scaleDimen, uIBuilder2.scaleDimen(316));
                ViewFactory uIBuilder3 = fichaPeliRq.viewFactory;
                if (uIBuilder3 != null) {
                    int scaleDimen2 = uIBuilder3.scaleDimen(240);
                    ViewFactory uIBuilder4 = fichaPeliRq.viewFactory;
                    if (uIBuilder4 != null) {
                        // Matching the constructor size keeps the RecyclerView slot the same as
                        // the card's own dimensions.
                        RecyclerView.LayoutParams marginLayoutParams = new RecyclerView.LayoutParams(scaleDimen2, uIBuilder4.scaleDimen(316));
                        ViewFactory uIBuilder5 = fichaPeliRq.viewFactory;
                        if (uIBuilder5 != null) {
                            // Left and right margins of 33 each put 66 units between neighbouring
                            // cards' edges and make each card occupy 306 units across.
                            marginLayoutParams.leftMargin = uIBuilder5.scaleDimen(33);
                            ViewFactory uIBuilder6 = fichaPeliRq.viewFactory;
                            if (uIBuilder6 != null) {
                                marginLayoutParams.rightMargin = uIBuilder6.scaleDimen(33);
                                ViewFactory uIBuilder7 = fichaPeliRq.viewFactory;
                                if (uIBuilder7 != null) {
                                    // The top margin of 8 is the only vertical spacing; no bottom
                                    // margin is set.
                                    marginLayoutParams.topMargin = uIBuilder7.scaleDimen(8);
                                    itemCardView.setLayoutParams(marginLayoutParams);
                                    // FocusDispatcher2 receives the activity and selector 14, so
                                    // focus changes on this card are routed back through the
                                    // owning screen.
                                    itemCardView.setOnFocusChangeListener(new FocusDispatcher2(fichaPeliRq, 14));
                                    return itemCardView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the reads of viewFactory returned null; it throws Kotlin's
        // UninitializedPropertyAccessException naming p, and the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("p");
        throw null;
    }

    /**
     * Builds a SeriesCardView for a FichaPeliStadio screen, 172 by 258 scaled units with a 16-unit
     * end margin and a focus listener using selector 15.
     */
    private final Object buildStadioMovieItem(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaPeliStadio fichaPeliStadio = (FichaPeliStadio) this.owner;
        // The field p on the owner is read again before each use; a null at any read ends in the
        // exception after the nested blocks.
        ViewFactory viewFactory = fichaPeliStadio.p;
        if (viewFactory != null) {
            // The third constructor argument is passed as true; the card receives the same helper
            // that sizes its slot below.
            SeriesCardView seriesCardView = new SeriesCardView(fichaPeliStadio, viewFactory, true);
            ViewFactory viewFactory2 = fichaPeliStadio.p;
            if (viewFactory2 != null) {
                int scaleDimen = viewFactory2.scaleDimen(172);
                ViewFactory viewFactory3 = fichaPeliStadio.p;
                if (viewFactory3 != null) {
                    // Width 172 and height 258 are scaled separately, so the slot follows whatever
                    // scaling p applies to each.
                    RecyclerView.LayoutParams marginLayoutParams = new RecyclerView.LayoutParams(scaleDimen, viewFactory3.scaleDimen(258));
                    ViewFactory viewFactory4 = fichaPeliStadio.p;
                    if (viewFactory4 != null) {
                        // End margin only, giving spacing between cards; each card takes 188
                        // scaled units along the row.
                        marginLayoutParams.setMarginEnd(viewFactory4.scaleDimen(16));
                        seriesCardView.setLayoutParams(marginLayoutParams);
                        // Selector 15 distinguishes this screen's focus handling from the 14 used
                        // by the Rq movie card and 16 by the Rq series row.
                        seriesCardView.setOnFocusChangeListener(new FocusDispatcher2(fichaPeliStadio, 15));
                        return seriesCardView;
                    }
                }
            }
        }
        // Throws when any of the reads of p came back null, using the same exception and name as
        // the Rq builders.
        Intrinsics.throwUninitializedPropertyAccessException("p");
        throw null;
    }

    /**
     * Produces an XDGO poster card through MediaUtils with a width of 84 and a height of 118,
     * taking sizes from the owner's getP.
     */
    private final Object buildXdgoMovieItem(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaPeliXdgo fichaPeliXdgo = (FichaPeliXdgo) this.owner;
        // The result is returned as the builder made it; this case adds no layout parameters or
        // tag of its own.
        return MediaUtils.createCardLayout(fichaPeliXdgo, fichaPeliXdgo.getP(), 84, 118);
    }

    /**
     * Builds an episode tile for FichaSerieApple: a vertical column with a 186 by 104 image card
     * on top and a text block beneath. The image card overlays a bottom gradient, a label at
     * bottom start and a thin progress bar at bottom end; all parts are gathered in a
     * SeriesTileTag.
     */
    private final Object buildAppleSeriesCard(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        // The owner is cast to FichaSerieApple but held as DetailActivity, so only members visible
        // on DetailActivity are used below.
        DetailActivity detailActivity = (FichaSerieApple) this.owner;
        LinearLayout linearLayout = new LinearLayout(detailActivity);
        linearLayout.setOrientation(1);
        // Clipping is turned off on the column and its padding, so children may draw past their
        // bounds.
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        FrameLayout vol = new FrameLayout(detailActivity);
        vol.setFocusable(true);
        vol.setClickable(true);
        // Same tinted background helper and arguments as the Apple movie card, so both screens
        // share card styling.
        vol.setBackground(ViewFactory2.shapeDrawableTinted(detailActivity.getP(), -12960708, 9, 0, 0, false, 28));
        ImageView imageView = new ImageView(detailActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int i3 = 1;
        vol.addView(imageView, new FrameLayout.LayoutParams(detailActivity.getP().fillSize, detailActivity.getP().fillSize));
        View view = new View(detailActivity);
        detailActivity.getP();
        // A bottom-to-top gradient from the first colour to the second, placed 34 units tall along
        // the bottom edge under the label and progress bar.
        view.setBackground(ViewFactory2.gradientBeta(GradientDrawable.Orientation.BOTTOM_TOP, -1442840576, 0));
        ViewFactory2 sizes = detailActivity.getP();
        int pxValue = detailActivity.getP().pxValue(34);
        vol.addView(view, new FrameLayout.LayoutParams(sizes.fillSize, pxValue, 80));
        TextView textView = detailActivity.getP().textViewCore("", 10.5f, -1, true, 1);
        // Gravity 8388691 is BOTTOM or START, pinning the wrapped label to the lower start corner
        // with 8 units of start margin and 7 of bottom margin.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(detailActivity.getP().wrapSize, detailActivity.getP().wrapSize, 8388691);
        textParams.leftMargin = detailActivity.getP().pxValue(8);
        textParams.bottomMargin = detailActivity.getP().pxValue(7);
        vol.addView(textView, textParams);
        // Uses the platform horizontal progress bar style attribute, giving a flat bar instead of
        // the default spinner.
        ProgressBar progressBar = new ProgressBar(detailActivity, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 1000 lets progress be set in thousandths, for example 250 for a quarter
        // watched.
        progressBar.setMax(1000);
        progressBar.setProgressTintList(ColorStateList.valueOf(-1));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(1728053247));
        // The bar is 70 by 3 units with gravity 8388693, BOTTOM or END, so it sits at the lower
        // end corner opposite the label.
        FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams(detailActivity.getP().pxValue(70), detailActivity.getP().pxValue(3), 8388693);
        marginLayoutParams.rightMargin = detailActivity.getP().pxValue(8);
        marginLayoutParams.bottomMargin = detailActivity.getP().pxValue(10);
        vol.addView(progressBar, marginLayoutParams);
        // Queues DispatchRunnable5 with selector 10 on the image card, the same mechanism as the
        // movie card's selector 9.
        vol.post(new DispatchRunnable5(vol, 10, detailActivity));
        int cardWidth = detailActivity.getP().pxValue(186);
        // The image card is 186 units wide; the text block below uses the same 186, so both edges
        // line up.
        linearLayout.addView(vol, new LinearLayout.LayoutParams(cardWidth, detailActivity.getP().pxValue(104)));
        LinearLayout linearLayout2 = new LinearLayout(detailActivity);
        linearLayout2.setOrientation(i3);
        int i2 = 6;
        // Padding of 6 units on each side of the text block.
        linearLayout2.setPadding(detailActivity.getP().pxValue(i2), detailActivity.getP().pxValue(i2), detailActivity.getP().pxValue(i2), detailActivity.getP().pxValue(i2));
        // Four stacked texts follow with sizes 9.5, 12.5, 11 and 10; the third allows up to 3
        // lines while the others pass 1 as their last argument.
        TextView textView2 = detailActivity.getP().textViewCore("", 9.5f, -6184538, true, i3);
        TextView textView3 = detailActivity.getP().textViewCore("", 12.5f, -1, true, i3);
        TextView textView4 = detailActivity.getP().textViewCore("", 11.0f, -6184538, false, 3);
        TextView textView5 = detailActivity.getP().textViewCore("", 10.0f, -6184538, false, i3);
        linearLayout2.addView(textView2);
        ViewFactory2 sizes2 = detailActivity.getP();
        // Each later text gets full width and a small top margin of 2, 2 and then 3 units, so
        // spacing grows slightly before the last line.
        LinearLayout.LayoutParams marginLayoutParams2 = new LinearLayout.LayoutParams(sizes2.fillSize, detailActivity.getP().wrapSize);
        marginLayoutParams2.topMargin = detailActivity.getP().pxValue(2);
        linearLayout2.addView(textView3, marginLayoutParams2);
        ViewFactory2 sizes3 = detailActivity.getP();
        LinearLayout.LayoutParams marginLayoutParams3 = new LinearLayout.LayoutParams(sizes3.fillSize, detailActivity.getP().wrapSize);
        marginLayoutParams3.topMargin = detailActivity.getP().pxValue(2);
        linearLayout2.addView(textView4, marginLayoutParams3);
        ViewFactory2 sizes4 = detailActivity.getP();
        LinearLayout.LayoutParams marginLayoutParams4 = new LinearLayout.LayoutParams(sizes4.fillSize, detailActivity.getP().wrapSize);
        marginLayoutParams4.topMargin = detailActivity.getP().pxValue(3);
        linearLayout2.addView(textView5, marginLayoutParams4);
        int infoWidth = detailActivity.getP().pxValue(186);
        // The text block gets a 4-unit top margin to separate it from the image card above.
        LinearLayout.LayoutParams marginLayoutParams5 = new LinearLayout.LayoutParams(infoWidth, detailActivity.getP().wrapSize);
        marginLayoutParams5.topMargin = detailActivity.getP().pxValue(4);
        linearLayout.addView(linearLayout2, marginLayoutParams5);
        // Nine references go into the tag: the image card, image, overlay label, progress bar,
        // text block and the four text lines, so every variable part can be reached from the tile
        // root.
        linearLayout.setTag(new SeriesTileTag(vol, imageView, textView, progressBar, linearLayout2, textView2, textView3, textView4, textView5));
        // The root wraps its content in both directions, so its size follows the fixed 186-unit
        // children; the 16-unit end margin spaces tiles along the row.
        RecyclerView.LayoutParams marginLayoutParams6 = new RecyclerView.LayoutParams(detailActivity.getP().wrapSize, detailActivity.getP().wrapSize);
        marginLayoutParams6.setMarginEnd(detailActivity.getP().pxValue(16));
        linearLayout.setLayoutParams(marginLayoutParams6);
        return linearLayout;
    }

    /**
     * Builds a PosterCard for FichaSerieEo using mode character 'h' and sizes the slot from the
     * card's own getAncho and getAlto.
     */
    private final Object buildEoSeriesItem(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaSerieEo fichaSerieEo = (FichaSerieEo) this.owner;
        // Both the card and the margin below read the owner's getSizer, so spacing scales with the
        // same helper as the card.
        PosterCard posterCard = new PosterCard(fichaSerieEo, fichaSerieEo.getSizer(), 'h', false);
        // Taking the size from the card keeps the slot equal to whatever dimensions PosterCard
        // computed for its mode.
        ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(posterCard.getAncho(), posterCard.getAlto());
        // A 24-unit end margin after scaling separates consecutive posters.
        marginLayoutParams.setMarginEnd(fichaSerieEo.getSizer().scaled(24));
        posterCard.setLayoutParams(marginLayoutParams);
        return posterCard;
    }

    /**
     * Builds a horizontal, focusable episode row for FichaSerieLatino: a title that takes the
     * remaining width on the start side and a two-line column at the end.
     */
    private final Object buildLatinoSeriesRow(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaSerieLatino fichaSerieLatino = (FichaSerieLatino) this.owner;
        LinearLayout linearLayout = new LinearLayout(fichaSerieLatino);
        // Orientation 0 is horizontal and gravity 16 is CENTER_VERTICAL, so the title and the end
        // column are centred on the row's height.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        int i = 2;
        ViewFactory2 eg = fichaSerieLatino.getLatinoUi();
        // A state drawable combining two rounded shapes, with null as the third state; each shape
        // receives a colour, a stroke-like argument set to 2 and further flags as passed.
        linearLayout.setBackground(eg.stateDrawableGrads(ViewFactory2.shapeDrawableWarm(eg, 872415231, i, i, -1, false, 16), ViewFactory2.shapeDrawableWarm(eg, -12449257, i, 0, 0, false, 28), null));
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        // A minimum height of 36 units keeps short rows tappable even if all texts are empty.
        linearLayout.setMinimumHeight(fichaSerieLatino.getLatinoUi().pxValue(36));
        linearLayout.setPadding(fichaSerieLatino.getLatinoUi().pxValue(8), fichaSerieLatino.getLatinoUi().pxValue(5), fichaSerieLatino.getLatinoUi().pxValue(8), fichaSerieLatino.getLatinoUi().pxValue(5));
        TextView textView = fichaSerieLatino.getLatinoUi().textViewCore("", 12.5f, -1, true, i);
        ViewFactory2 i2 = fichaSerieLatino.getLatinoUi();
        // Width 0 with weight 1.0 makes the title take all width left after the end column, so
        // long titles wrap up to the line count passed as 2 instead of pushing the column off
        // screen.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, i2.wrapSize, 1.0f));
        LinearLayout linearLayout2 = new LinearLayout(fichaSerieLatino);
        linearLayout2.setOrientation(1);
        // Gravity 8388613 is END, aligning both small texts to the row's end edge.
        linearLayout2.setGravity(8388613);
        TextView textView2 = fichaSerieLatino.getLatinoUi().textViewCore("", 10.0f, -24033, true, 1);
        TextView textView3 = fichaSerieLatino.getLatinoUi().textViewCore("", 9.0f, -1, true, 1);
        linearLayout2.addView(textView2);
        linearLayout2.addView(textView3);
        ViewFactory2 i3 = fichaSerieLatino.getLatinoUi();
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(i3.wrapSize, fichaSerieLatino.getLatinoUi().wrapSize);
        marginLayoutParams.setMarginStart(fichaSerieLatino.getLatinoUi().pxValue(8));
        linearLayout.addView(linearLayout2, marginLayoutParams);
        // The tag lists the title, then the lower white text, then the coloured upper text, which
        // is not the order they were added in, so code reading the tag must use this order.
        linearLayout.setTag(new ThreeTextViews(textView, textView3, textView2));
        ViewFactory2 i4 = fichaSerieLatino.getLatinoUi();
        // Full-width rows with a 2-unit bottom margin, stacking rows in a vertical list with a
        // small gap.
        RecyclerView.LayoutParams marginLayoutParams2 = new RecyclerView.LayoutParams(i4.fillSize, fichaSerieLatino.getLatinoUi().wrapSize);
        marginLayoutParams2.bottomMargin = fichaSerieLatino.getLatinoUi().pxValue(2);
        linearLayout.setLayoutParams(marginLayoutParams2);
        return linearLayout;
    }

    /**
     * Same layout as the Latino episode row for a FichaSerieRed owner, built with getRedUi, a
     * different shape helper and a different accent colour for the upper end text.
     */
    private final Object buildRedSeriesRow(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
        FichaSerieRed fichaSerieRed = (FichaSerieRed) this.owner;
        LinearLayout linearLayout = new LinearLayout(fichaSerieRed);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        ViewFactory2 eg = fichaSerieRed.getRedUi();
        // shapeDrawableCool is used here where the Latino row uses shapeDrawableWarm, with the
        // same numeric arguments.
        linearLayout.setBackground(eg.stateDrawableGrads(ViewFactory2.shapeDrawableCool(eg, 872415231, 2, 2, -1, false, 16), ViewFactory2.shapeDrawableCool(eg, -12449257, 2, 0, 0, false, 28), null));
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        linearLayout.setMinimumHeight(fichaSerieRed.getRedUi().pxValue(36));
        linearLayout.setPadding(fichaSerieRed.getRedUi().pxValue(8), fichaSerieRed.getRedUi().pxValue(5), fichaSerieRed.getRedUi().pxValue(8), fichaSerieRed.getRedUi().pxValue(5));
        TextView textView = fichaSerieRed.getRedUi().textViewCore("", 12.5f, -1, true, 2);
        ViewFactory2 h = fichaSerieRed.getRedUi();
        // Width 0 and weight 1.0 again give the title the remaining space beside the end column.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, h.wrapSize, 1.0f));
        LinearLayout linearLayout2 = new LinearLayout(fichaSerieRed);
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(8388613);
        TextView textView2 = fichaSerieRed.getRedUi().textViewCore("", 10.0f, -21953, true, 1);
        TextView textView3 = fichaSerieRed.getRedUi().textViewCore("", 9.0f, -1, true, 1);
        linearLayout2.addView(textView2);
        linearLayout2.addView(textView3);
        ViewFactory2 h2 = fichaSerieRed.getRedUi();
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(h2.wrapSize, fichaSerieRed.getRedUi().wrapSize);
        marginLayoutParams.setMarginStart(fichaSerieRed.getRedUi().pxValue(8));
        linearLayout.addView(linearLayout2, marginLayoutParams);
        // InfoViews takes the title, the lower white text and the coloured upper text, in the same
        // swapped order as the Latino row.
        linearLayout.setTag(new InfoViews(textView, textView3, textView2));
        ViewFactory2 h3 = fichaSerieRed.getRedUi();
        // Full width with a 2-unit bottom margin, matching the Latino row so both screens space
        // episodes alike.
        ViewGroup.MarginLayoutParams marginLayoutParams2 = new RecyclerView.LayoutParams(h3.fillSize, fichaSerieRed.getRedUi().wrapSize);
        marginLayoutParams2.bottomMargin = fichaSerieRed.getRedUi().pxValue(2);
        linearLayout.setLayoutParams(marginLayoutParams2);
        return linearLayout;
    }

    /**
     * Dispatches on caseIndex; view cases expect a ViewGroup and an integer, while cases 0 and 14
     * take other argument types, so the caller must pass what the chosen case casts to.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is returned by the action cases 0 and 14; view cases return the built view instead.
        Unit unit = Unit.INSTANCE;
        BaseActivity receiver2 = this.owner;
        // Cases 15 and 17 to 28 hand off to private builders; the remaining cases build inline,
        // and the default serves FichaSerieRq.
        switch (this.caseIndex) {
            // Action case: the arguments are a message String and a Boolean; a null Boolean fails
            // in unboxing before the message is null-checked.
            case 0: {
                String message = (String) obj;
                boolean e = ((Boolean) obj2).booleanValue();
                // A null message throws here before the activity is touched; the two values are
                // then forwarded unchanged to ActivationActivity.showMessage.
                Intrinsics.checkNotNullParameter(message, "m");
                ((ActivationActivity) receiver2).showMessage(message, e);
                return unit;
            }
            // Builds a BuscadorAppleActivity search result row: a 30 by 44 cover at the start and
            // a title over a subtitle filling the rest, on a tinted rounded background.
            case 1: {
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                // As in every view case, the position argument only has to unbox; its value is not
                // used.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                BuscadorAppleActivity buscadorAppleActivity = (BuscadorAppleActivity) receiver2;
                LinearLayout row = new LinearLayout(buscadorAppleActivity);
                row.setOrientation(0);
                row.setGravity(16);
                row.setFocusable(true);
                row.setClickable(true);
                ViewFactory2 ui = buscadorAppleActivity.uiFactory;
                // Padding is 6 units on three sides but 10 on the end side, giving the row more
                // room after the text.
                row.setPadding(ui.pxValue(6), ui.pxValue(6), ui.pxValue(10), ui.pxValue(6));
                row.setBackground(ViewFactory2.shapeDrawableTinted(ui, -12697536, 12, 0, 0, false, 28));
                ImageView cover = new ImageView(buscadorAppleActivity);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover is tagged false under R.id.at_tag_tenue, while the subtitle below goes
                // through markTenue instead.
                cover.setTag(R.id.at_tag_tenue, Boolean.FALSE);
                cover.setBackground(ViewFactory2.shapeDrawableTinted(ui, -12960708, 5, 0, 0, false, 28));
                // The cover keeps a fixed 30 by 44 size and a 10-unit end margin separating it
                // from the texts.
                ViewGroup.MarginLayoutParams coverParams = new LinearLayout.LayoutParams(ui.pxValue(30), ui.pxValue(44));
                coverParams.setMarginEnd(ui.pxValue(10));
                row.addView(cover, coverParams);
                LinearLayout texts = new LinearLayout(buscadorAppleActivity);
                texts.setOrientation(1);
                TextView title = ui.textViewCore("", 12.5f, -1, true, 1);
                TextView subtitle = ui.textViewCore("", 10.5f, -6184538, false, 1);
                // Applied to the subtitle only; the title is left unmarked.
                ViewFactory2.markTenue(subtitle);
                texts.addView(title);
                LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize);
                subtitleParams.topMargin = ui.pxValue(2);
                texts.addView(subtitle, subtitleParams);
                // Width 0 with weight 1.0 lets the text column take all width remaining after the
                // cover and its margin.
                row.addView(texts, new LinearLayout.LayoutParams(0, ui.wrapSize, 1.0f));
                // The tag holds the cover, title and subtitle for filling the row later.
                row.setTag(new CardViews5(cover, title, subtitle));
                ViewGroup.MarginLayoutParams rowParams = new RecyclerView.LayoutParams(ui.fillSize, ui.wrapSize);
                rowParams.setMarginEnd(ui.pxValue(10));
                rowParams.bottomMargin = ui.pxValue(10);
                row.setLayoutParams(rowParams);
                return row;
            }
            // Builds a BuscadorFlujoActivity section: a header above a nested RecyclerView,
            // returned full width with wrapped height.
            case 2: {
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                BuscadorFlujoActivity buscadorFlujoActivity = (BuscadorFlujoActivity) receiver2;
                LinearLayout section = new LinearLayout(buscadorFlujoActivity);
                section.setOrientation(1);
                // Clipping is off on the section and its padding, so the nested list's children
                // may draw past the section bounds.
                section.setClipChildren(false);
                section.setClipToPadding(false);
                ViewFactory2 ui = buscadorFlujoActivity.styles;
                TextView header = ui.textViewCore("", 15.0f, -1, true, 1);
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize);
                headerParams.leftMargin = ui.pxValue(10);
                headerParams.topMargin = ui.pxValue(6);
                section.addView(header, headerParams);
                // The nested list comes from AppUiUtils with the arguments 4, the activity and
                // true; this case does not set its adapter.
                RecyclerView list = AppUiUtils.createListRecyclerView(4, buscadorFlujoActivity, true);
                // Start padding of 10 matches the header's 10-unit start margin so the first item
                // lines up under the header text; 60 units at the end leave space after the last
                // item.
                list.setPadding(ui.pxValue(10), ui.pxValue(8), ui.pxValue(60), ui.pxValue(8));
                section.addView(list, new LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize));
                // The holder keeps the header and the nested list so both can be reached from the
                // section root.
                section.setTag(new LabelListHolder(header, list));
                section.setLayoutParams(new RecyclerView.LayoutParams(ui.fillSize, ui.wrapSize));
                return section;
            }
            // Builds a BuscadorKaiActivity section with the same header-over-list shape as the
            // Flujo case, sized through createTextWithSize and scaleDimen instead of pxValue.
            case 3: {
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                BuscadorKaiActivity buscadorKaiActivity = (BuscadorKaiActivity) receiver2;
                LinearLayout linearLayout = new LinearLayout(buscadorKaiActivity);
                linearLayout.setOrientation(1);
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                // The header uses text size 30 through createTextWithSize, the helper's own sizing
                // call.
                TextView textView = buscadorKaiActivity.p.createTextWithSize("", 30, -1, true, 1);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(buscadorKaiActivity.p.wrapContent, buscadorKaiActivity.p.wrapContent);
                // A 48-unit start margin matches the list's 48-unit start padding below, aligning
                // the header with the first item; 18 above and 10 below frame the header.
                titleParams.leftMargin = buscadorKaiActivity.p.scaleDimen(48);
                titleParams.topMargin = buscadorKaiActivity.p.scaleDimen(18);
                titleParams.bottomMargin = buscadorKaiActivity.p.scaleDimen(10);
                linearLayout.addView(textView, titleParams);
                RecyclerView recyclerView = CommonUtils2.createKaiList(4, buscadorKaiActivity, true);
                ViewFactory viewFactory = buscadorKaiActivity.p;
                // End padding of 80 leaves room after the last item of the horizontal run.
                recyclerView.setPadding(viewFactory.scaleDimen(48), buscadorKaiActivity.p.scaleDimen(10), buscadorKaiActivity.p.scaleDimen(80), buscadorKaiActivity.p.scaleDimen(10));
                viewFactory = buscadorKaiActivity.p;
                linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent));
                linearLayout.setTag(new LabelListHolder(textView, recyclerView));
                viewFactory = buscadorKaiActivity.p;
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent));
                return linearLayout;
            }
            // Builds a BuscadorLatinoActivity section shaped like the Flujo one, using
            // createListaLatino for the nested list and a SectionViews holder.
            case 4: {
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                BuscadorLatinoActivity buscadorLatinoActivity = (BuscadorLatinoActivity) receiver2;
                LinearLayout linearLayout2 = new LinearLayout(buscadorLatinoActivity);
                linearLayout2.setOrientation(1);
                linearLayout2.setClipChildren(false);
                linearLayout2.setClipToPadding(false);
                TextView textView2 = buscadorLatinoActivity.p.textViewCore("", 15.0f, -1, true, 1);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(buscadorLatinoActivity.p.wrapSize, buscadorLatinoActivity.p.wrapSize);
                titleParams.leftMargin = buscadorLatinoActivity.p.pxValue(10);
                titleParams.topMargin = buscadorLatinoActivity.p.pxValue(6);
                linearLayout2.addView(textView2, titleParams);
                // The nested list is created with 4, the activity and true, as in the other
                // section cases.
                RecyclerView recyclerView2 = CommonUtils2.createListaLatino(4, buscadorLatinoActivity, true);
                ViewFactory2 viewFactory2 = buscadorLatinoActivity.p;
                recyclerView2.setPadding(viewFactory2.pxValue(10), buscadorLatinoActivity.p.pxValue(8), buscadorLatinoActivity.p.pxValue(60), buscadorLatinoActivity.p.pxValue(8));
                viewFactory2 = buscadorLatinoActivity.p;
                linearLayout2.addView(recyclerView2, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                // SectionViews holds the header and the list, in place of the LabelListHolder used
                // by most other sections.
                linearLayout2.setTag(new SectionViews(textView2, recyclerView2));
                viewFactory2 = buscadorLatinoActivity.p;
                linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                return linearLayout2;
            }
            // Builds a single focusable text row for BuscadorMasterActivity: size 12.5 text on the
            // helper's main state background, spanning the list width.
            case 5: {
                ViewGroup viewGroup3 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup3, "<anonymous parameter 0>");
                BuscadorMasterActivity buscadorMasterActivity = (BuscadorMasterActivity) receiver2;
                // The fourth argument is false here, where most other texts in this class pass
                // true.
                TextView textView3 = buscadorMasterActivity.p.textViewCore("", 12.5f, -1, false, 1);
                textView3.setBackground(buscadorMasterActivity.p.stateDrawableMain());
                textView3.setFocusable(true);
                textView3.setClickable(true);
                textView3.setPadding(buscadorMasterActivity.p.pxValue(8), buscadorMasterActivity.p.pxValue(4), buscadorMasterActivity.p.pxValue(8), buscadorMasterActivity.p.pxValue(4));
                // Full width and wrapped height, with 8-unit side padding and 4-unit vertical
                // padding set just above.
                textView3.setLayoutParams(new RecyclerView.LayoutParams(buscadorMasterActivity.p.fillSize, buscadorMasterActivity.p.wrapSize));
                return textView3;
            }
            // Builds a BuscadorRedActivity section identical in layout to the Flujo one, using
            // layoutHelper for sizes.
            case 6: {
                ViewGroup viewGroup4 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup4, "<anonymous parameter 0>");
                BuscadorRedActivity buscadorRedActivity = (BuscadorRedActivity) receiver2;
                LinearLayout linearLayout3 = new LinearLayout(buscadorRedActivity);
                linearLayout3.setOrientation(1);
                linearLayout3.setClipChildren(false);
                linearLayout3.setClipToPadding(false);
                TextView textView4 = buscadorRedActivity.layoutHelper.textViewCore("", 15.0f, -1, true, 1);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(buscadorRedActivity.layoutHelper.wrapSize, buscadorRedActivity.layoutHelper.wrapSize);
                titleParams.leftMargin = buscadorRedActivity.layoutHelper.pxValue(10);
                titleParams.topMargin = buscadorRedActivity.layoutHelper.pxValue(6);
                linearLayout3.addView(textView4, titleParams);
                // Created through the same AppUiUtils call as the Flujo and XCIPTV sections.
                RecyclerView recyclerView3 = AppUiUtils.createListRecyclerView(4, buscadorRedActivity, true);
                ViewFactory2 viewFactory2 = buscadorRedActivity.layoutHelper;
                recyclerView3.setPadding(viewFactory2.pxValue(10), buscadorRedActivity.layoutHelper.pxValue(8), buscadorRedActivity.layoutHelper.pxValue(60), buscadorRedActivity.layoutHelper.pxValue(8));
                viewFactory2 = buscadorRedActivity.layoutHelper;
                linearLayout3.addView(recyclerView3, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                linearLayout3.setTag(new LabelListHolder(textView4, recyclerView3));
                viewFactory2 = buscadorRedActivity.layoutHelper;
                linearLayout3.setLayoutParams(new RecyclerView.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                return linearLayout3;
            }
            // Builds a BuscadorRqActivity result: a 240-unit-wide focusable column holding a 190
            // by 270 card and a title, where the column owns focus and the children follow its
            // state.
            case 7: {
                ViewGroup viewGroup5 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup5, "<anonymous parameter 0>");
                BuscadorRqActivity buscadorRqActivity = (BuscadorRqActivity) receiver2;
                LinearLayout linearLayout4 = new LinearLayout(buscadorRqActivity);
                linearLayout4.setOrientation(1);
                // Gravity 1 is CENTER_HORIZONTAL, centring the 190-unit card and the 210-unit
                // title inside the 240-unit column.
                linearLayout4.setGravity(1);
                linearLayout4.setFocusable(true);
                linearLayout4.setClickable(true);
                ViewFactory viewFactory3 = buscadorRqActivity.p;
                // Layout parameters are set before the children are added; the 18-unit bottom
                // margin spaces rows of results.
                RecyclerView.LayoutParams marginLayoutParams2 = new RecyclerView.LayoutParams(viewFactory3.scaleDimen(240), viewFactory3.wrapContent);
                marginLayoutParams2.bottomMargin = buscadorRqActivity.p.scaleDimen(18);
                linearLayout4.setLayoutParams(marginLayoutParams2);
                ViewFactory viewFactory4 = buscadorRqActivity.p;
                linearLayout4.setPadding(0, viewFactory4.scaleDimen(10), 0, 0);
                ViewFactory viewFactory5 = buscadorRqActivity.p;
                // The card is constructed at 190 by 270 and added with the same size below, so the
                // two stay equal.
                ItemCardView itemCardView = new ItemCardView(buscadorRqActivity, viewFactory5, viewFactory5.scaleDimen(190), buscadorRqActivity.p.scaleDimen(270));
                itemCardView.setFocusable(false);
                itemCardView.setClickable(false);
                // The card is neither focusable nor clickable but mirrors the column's drawable
                // state, so focusing the column also shows as focus on the card.
                itemCardView.setDuplicateParentStateEnabled(true);
                viewFactory5 = buscadorRqActivity.p;
                linearLayout4.addView(itemCardView, new LinearLayout.LayoutParams(viewFactory5.scaleDimen(190), buscadorRqActivity.p.scaleDimen(270)));
                viewFactory5 = buscadorRqActivity.p;
                TextView textView5 = viewFactory5.createTextWithSize("", 22, -11184811, true, 2);
                textView5.setGravity(1);
                viewFactory5 = buscadorRqActivity.p;
                // The title's colours depend on state and it also duplicates the parent state, so
                // it switches colour when the column gains focus.
                textView5.setTextColor(ViewFactory.createSelectionColors(viewFactory5, -14575885, -11184811));
                textView5.setDuplicateParentStateEnabled(true);
                viewFactory5 = buscadorRqActivity.p;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory5.scaleDimen(210), buscadorRqActivity.p.wrapContent);
                layoutParams.topMargin = buscadorRqActivity.p.scaleDimen(8);
                linearLayout4.addView(textView5, layoutParams);
                linearLayout4.setTag(new PosterTitleTag(itemCardView, textView5));
                // FocusTagListener receives the card, selector 3 and the activity, and handles
                // focus changes for the whole column.
                linearLayout4.setOnFocusChangeListener(new FocusTagListener(itemCardView, 3, buscadorRqActivity));
                return linearLayout4;
            }
            // Builds a BuscadorSoloActivity section matching the Kai layout, with the list coming
            // from AppHelpers.createRecyclerView.
            case 8: {
                ViewGroup viewGroup6 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup6, "<anonymous parameter 0>");
                BuscadorSoloActivity buscadorSoloActivity = (BuscadorSoloActivity) receiver2;
                LinearLayout linearLayout5 = new LinearLayout(buscadorSoloActivity);
                linearLayout5.setOrientation(1);
                linearLayout5.setClipChildren(false);
                linearLayout5.setClipToPadding(false);
                // Size 30 header with 48 start, 18 top and 10 bottom margins, the same values as
                // the Kai case.
                TextView textView6 = buscadorSoloActivity.uiFactory.createTextWithSize("", 30, -1, true, 1);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(buscadorSoloActivity.uiFactory.wrapContent, buscadorSoloActivity.uiFactory.wrapContent);
                titleParams.leftMargin = buscadorSoloActivity.uiFactory.scaleDimen(48);
                titleParams.topMargin = buscadorSoloActivity.uiFactory.scaleDimen(18);
                titleParams.bottomMargin = buscadorSoloActivity.uiFactory.scaleDimen(10);
                linearLayout5.addView(textView6, titleParams);
                // End padding of 80 and start padding of 48 on the nested list, as in the Kai
                // section.
                RecyclerView recyclerView4 = AppHelpers.createRecyclerView(4, buscadorSoloActivity, true);
                recyclerView4.setPadding(buscadorSoloActivity.uiFactory.scaleDimen(48), buscadorSoloActivity.uiFactory.scaleDimen(10), buscadorSoloActivity.uiFactory.scaleDimen(80), buscadorSoloActivity.uiFactory.scaleDimen(10));
                ViewFactory viewFactory = buscadorSoloActivity.uiFactory;
                linearLayout5.addView(recyclerView4, new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent));
                linearLayout5.setTag(new LabelListHolder(textView6, recyclerView4));
                viewFactory = buscadorSoloActivity.uiFactory;
                linearLayout5.setLayoutParams(new RecyclerView.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent));
                return linearLayout5;
            }
            // Builds a BuscadorXciptvActivity section: a small all-caps header over a nested list,
            // held in an ItemViews2 tag.
            case 9: {
                ViewGroup viewGroup7 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup7, "<anonymous parameter 0>");
                BuscadorXciptvActivity buscadorXciptvActivity = (BuscadorXciptvActivity) receiver2;
                LinearLayout linearLayout6 = new LinearLayout(buscadorXciptvActivity);
                linearLayout6.setOrientation(1);
                linearLayout6.setClipChildren(false);
                linearLayout6.setClipToPadding(false);
                TextView vol = buscadorXciptvActivity.p.textViewCore("", 10.0f, -1, true, 1);
                // Caps are applied at display time, so whatever text is set later shows upper case
                // without being changed.
                vol.setAllCaps(true);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(buscadorXciptvActivity.p.wrapSize, buscadorXciptvActivity.p.wrapSize);
                titleParams.leftMargin = buscadorXciptvActivity.p.pxValue(8);
                titleParams.topMargin = buscadorXciptvActivity.p.pxValue(6);
                linearLayout6.addView(vol, titleParams);
                RecyclerView recyclerView5 = AppUiUtils.createListRecyclerView(4, buscadorXciptvActivity, true);
                ViewFactory2 viewFactory2 = buscadorXciptvActivity.p;
                recyclerView5.setPadding(viewFactory2.pxValue(8), buscadorXciptvActivity.p.pxValue(7), buscadorXciptvActivity.p.pxValue(60), buscadorXciptvActivity.p.pxValue(7));
                // Turning off clip-to-padding lets list items scroll into the 8, 7, 60 and 7 unit
                // padding instead of being cut at its edge.
                recyclerView5.setClipToPadding(false);
                viewFactory2 = buscadorXciptvActivity.p;
                linearLayout6.addView(recyclerView5, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                // ItemViews2 holds the header and list for this screen in place of
                // LabelListHolder.
                linearLayout6.setTag(new ItemViews2(vol, recyclerView5));
                viewFactory2 = buscadorXciptvActivity.p;
                linearLayout6.setLayoutParams(new RecyclerView.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                return linearLayout6;
            }
            // Builds a BuscadorXdgoActivity section like the XCIPTV one, but with AppHelpers for
            // the list and a LabelListHolder tag.
            case 10: {
                ViewGroup viewGroup8 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup8, "<anonymous parameter 0>");
                BuscadorXdgoActivity buscadorXdgoActivity = (BuscadorXdgoActivity) receiver2;
                LinearLayout linearLayout7 = new LinearLayout(buscadorXdgoActivity);
                linearLayout7.setOrientation(1);
                linearLayout7.setClipChildren(false);
                linearLayout7.setClipToPadding(false);
                TextView textView7 = buscadorXdgoActivity.p.textViewCore("", 10.0f, -1, true, 1);
                textView7.setAllCaps(true);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(buscadorXdgoActivity.p.wrapSize, buscadorXdgoActivity.p.wrapSize);
                titleParams.leftMargin = buscadorXdgoActivity.p.pxValue(8);
                titleParams.topMargin = buscadorXdgoActivity.p.pxValue(6);
                linearLayout7.addView(textView7, titleParams);
                RecyclerView recyclerView6 = AppHelpers.createRecyclerView(4, buscadorXdgoActivity, true);
                ViewFactory2 viewFactory2 = buscadorXdgoActivity.p;
                recyclerView6.setPadding(viewFactory2.pxValue(8), buscadorXdgoActivity.p.pxValue(7), buscadorXdgoActivity.p.pxValue(60), buscadorXdgoActivity.p.pxValue(7));
                recyclerView6.setClipToPadding(false);
                viewFactory2 = buscadorXdgoActivity.p;
                linearLayout7.addView(recyclerView6, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                // The header and list go into LabelListHolder, the holder shared with the Flujo,
                // Kai, Red and Solo sections.
                linearLayout7.setTag(new LabelListHolder(textView7, recyclerView6));
                viewFactory2 = buscadorXdgoActivity.p;
                linearLayout7.setLayoutParams(new RecyclerView.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                return linearLayout7;
            }
            // Builds a BuscadorXuperActivity result from the shared poster card with a width of
            // 100, a height of 146 and a last argument of 0.
            case 11: {
                ViewGroup viewGroup9 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup9, "<anonymous parameter 0>");
                BuscadorXuperActivity buscadorXuperActivity = (BuscadorXuperActivity) receiver2;
                // LidomUtils builds the card; this case only replaces its layout parameters below.
                View posterView = LidomUtils.createPosterCard(buscadorXuperActivity, buscadorXuperActivity.uiBuilder, 100, 146, 0);
                RecyclerView.LayoutParams marginLayoutParams3 = new RecyclerView.LayoutParams(buscadorXuperActivity.uiBuilder.wrapSize, buscadorXuperActivity.uiBuilder.wrapSize);
                marginLayoutParams3.bottomMargin = buscadorXuperActivity.uiBuilder.pxValue(12);
                posterView.setLayoutParams(marginLayoutParams3);
                return posterView;
            }
            // Builds a BuscarEo category block: a title and hint on one baseline row, then a grid
            // below, all inside a vertical column padded 10 units top and bottom.
            case 12: {
                ViewGroup viewGroup10 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup10, "<anonymous parameter 0>");
                BuscarEo buscarEo = (BuscarEo) receiver2;
                LinearLayout root = new LinearLayout(buscarEo);
                root.setOrientation(1);
                root.setClipChildren(false);
                root.setClipToPadding(false);
                root.setLayoutParams(new RecyclerView.LayoutParams(buscarEo.p.matchParent, buscarEo.p.wrapContent));
                root.setPadding(0, buscarEo.p.scaled(10), 0, buscarEo.p.scaled(10));
                LinearLayout pillRow = new LinearLayout(buscarEo);
                pillRow.setOrientation(0);
                // Gravity 80 is BOTTOM, so the larger size 26 title and the smaller size 19 hint
                // share a bottom edge.
                pillRow.setGravity(80);

                TextView letterTitle = buscarEo.p.createText(26, -1, "", 1, 1);
                // The hint colour is white at 45 percent alpha, making it dimmer than the title.
                TextView letterHint = buscarEo.p.createText(19, ColorPalettes.whiteWithAlpha(0.45f), "", 1, 1);

                pillRow.addView(letterTitle);

                int wrap = buscarEo.p.wrapContent;
                LinearLayout.LayoutParams hParams = new LinearLayout.LayoutParams(wrap, wrap);
                hParams.setMarginStart(buscarEo.p.scaled(14));
                pillRow.addView(letterHint, hParams);

                int fillWidth = buscarEo.p.matchParent;
                int wrapH = buscarEo.p.wrapContent;
                LinearLayout.LayoutParams pillParams = new LinearLayout.LayoutParams(fillWidth, wrapH);
                // The 96-unit start margin equals the grid's 96-unit start padding, so the title
                // lines up with the grid's first column.
                pillParams.leftMargin = buscarEo.p.scaled(96);
                root.addView(pillRow, pillParams);

                RecyclerView grid = RecyclerFactory.createGrid(4, buscarEo, true);
                // 96 units on each side and 20 above and below keep the grid inset from the screen
                // edges.
                grid.setPadding(
                        buscarEo.p.scaled(96),
                        buscarEo.p.scaled(20),
                        buscarEo.p.scaled(96),
                        buscarEo.p.scaled(20)
                );
                root.addView(grid, new LinearLayout.LayoutParams(
                        buscarEo.p.matchParent, buscarEo.p.wrapContent));

                // CategoryViews keeps the title, the hint and the grid for later filling.
                root.setTag(new CategoryViews(letterTitle, letterHint, grid));
                return root;
            }
            // Builds either a section header or a result card for BuscarWtActivity, choosing by
            // the integer argument.
            case 13: {
                ViewGroup viewGroup11 = (ViewGroup) obj;
                // Unlike the other view cases, the unboxed integer is kept and used; a null second
                // argument fails in this unboxing.
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup11, "<anonymous parameter 0>");
                BuscarWtActivity buscarWtActivity = (BuscarWtActivity) receiver2;
                // View type 1 is a section header; anything else is a result card
                if (intValue == 1) {
                    // The header is a size 26 text with 0.1 letter spacing; its 9-unit start
                    // padding lines it up with the cards' 9-unit margins below.
                    TextView textByVariant = buscarWtActivity.getController().textByVariant("", 26, -5721918, true, 1);
                    textByVariant.setLetterSpacing(0.1f);
                    textByVariant.setPadding(buscarWtActivity.getController().dpToPx(9), buscarWtActivity.getController().dpToPx(26), 0,
                            buscarWtActivity.getController().dpToPx(10));
                    textByVariant.setLayoutParams(new RecyclerView.LayoutParams(buscarWtActivity.getController().fillSize, buscarWtActivity.getController().wrapSize));
                    return textByVariant;
                }
                LinearLayout cardLayout = new LinearLayout(buscarWtActivity);
                cardLayout.setOrientation(1);
                cardLayout.setGravity(16);
                cardLayout.setFocusable(true);
                cardLayout.setClickable(true);
                // 22 units of horizontal and 12 of vertical padding inside each card.
                cardLayout.setPadding(buscarWtActivity.getController().dpToPx(22), buscarWtActivity.getController().dpToPx(12), buscarWtActivity.getController().dpToPx(22),
                        buscarWtActivity.getController().dpToPx(12));
                buscarWtActivity.getController();
                // A three-state drawable built from two rounded shapes with null as the third; the
                // shapes differ in fill colour, stroke width (5 versus 2) and stroke colour.
                cardLayout.setBackground(ViewFactory2.stateDrawableTriple(
                        ViewFactory2.shapeDrawableDp(buscarWtActivity.getController(), -15262939, 14, 5, -15150912, false, 16),
                        ViewFactory2.shapeDrawableDp(buscarWtActivity.getController(), -15657956, 14, 2, -14341578, false, 16), null));
                // A fixed height of 126 units keeps cards uniform whatever text they hold, with 9
                // units of margin on every side.
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(buscarWtActivity.getController().fillSize, buscarWtActivity.getController().dpToPx(126));
                params.setMargins(buscarWtActivity.getController().dpToPx(9), buscarWtActivity.getController().dpToPx(9), buscarWtActivity.getController().dpToPx(9), buscarWtActivity.getController().dpToPx(9));
                cardLayout.setLayoutParams(params);
                // A FocusScaleListener2 built with 1 handles focus changes on each card.
                cardLayout.setOnFocusChangeListener(new FocusScaleListener2(1));
                // The size 24 heading is added without a reference and is not stored in a tag on
                // this card, so it can only be reached as the first child.
                cardLayout.addView(buscarWtActivity.getController().textByVariant("", 24, -526085, true, 2));
                TextView cardLabel = buscarWtActivity.getController().textByVariant("", 20, -5721918, false, 1);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(buscarWtActivity.getController().fillSize, buscarWtActivity.getController().wrapSize);
                labelParams.topMargin = buscarWtActivity.getController().dpToPx(6);
                cardLayout.addView(cardLabel, labelParams);
                return cardLayout;
            }
            case 14: {
                // The arguments here are a ContentItem and a FocusItems, not a ViewGroup and a
                // position. The owner must be a CineE2. The second argument is only null-checked.
                ContentItem it = (ContentItem) obj;
                FocusItems item = (FocusItems) obj2;
                Intrinsics.checkNotNullParameter(it, "it");
                Intrinsics.checkNotNullParameter(item, "<anonymous parameter 1>");
                VodHelper vodHelper = ViewFactory6.helper;
                // Opens the detail for the item through VodHelper.INSTANCE with the CineE2 owner
                // as context, then returns Unit like case 0.
                VodHelper.INSTANCE.openDetail((CineE2) receiver2, it);
                return unit;
            }
            // Cases from here on delegate to the private builders above, except 16, 19 and the
            // default, which build inline.
            case 15:
                return buildFlujoItem(obj, obj2);
            case 16: {
                ViewGroup viewGroup12 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup12, "<anonymous parameter 0>");
                FavoritosWtActivity favoritosWtActivity = (FavoritosWtActivity) receiver2;
                // FavoritosWtActivity cards come from CommonUtils at 84 by 118, sized with the
                // owner's getController.
                return CommonUtils.newPosterCard(favoritosWtActivity, favoritosWtActivity.getController(), 84, 118);
            }
            case 17:
                return buildAppleMovieCard(obj, obj2);
            case 18:
                return buildGradientCard(obj, obj2);
            case 19: {
                ViewGroup viewGroup13 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup13, "<anonymous parameter 0>");
                FichaPeliEo fichaPeliEo = (FichaPeliEo) receiver2;
                // Mode 'p' here versus 'h' for the series card; in both, the slot size comes from
                // the card itself.
                PosterCard posterCard = new PosterCard(fichaPeliEo, fichaPeliEo.getSizer(), 'p', false);
                int ancho = posterCard.getAncho();
                int alto = posterCard.getAlto();
                ViewGroup.MarginLayoutParams params2 = new RecyclerView.LayoutParams(ancho, alto);
                // A 24-unit scaled end margin, matching the EO series item.
                params2.setMarginEnd(fichaPeliEo.getSizer().scaled(24));
                posterCard.setLayoutParams(params2);
                return posterCard;
            }
            case 20:
                return buildLatinoMovieItem(obj, obj2);
            case 21:
                return buildRedMovieItem(obj, obj2);
            case 22:
                return buildRqMovieCard(obj, obj2);
            case 23:
                return buildStadioMovieItem(obj, obj2);
            case 24:
                return buildXdgoMovieItem(obj, obj2);
            case 25:
                return buildAppleSeriesCard(obj, obj2);
            case 26:
                return buildEoSeriesItem(obj, obj2);
            case 27:
                return buildLatinoSeriesRow(obj, obj2);
            case 28:
                return buildRedSeriesRow(obj, obj2);
            // Any index not listed builds a FichaSerieRq season or episode row: a 70-unit-tall
            // full-width text with state colours, a button background and a focus listener.
            default: {
                ViewGroup viewGroup14 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup14, "<anonymous parameter 0>");
                FichaSerieRq fichaSerieRq = (FichaSerieRq) receiver2;
                ViewFactory viewFactory6 = fichaSerieRq.scaler;
                // The scaler field is nullable and is read again before each use; a null at any
                // read throws Kotlin's UninitializedPropertyAccessException naming p.
                if (viewFactory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The size 34 text is focusable and clickable itself, since the text view is the
                // whole row.
                TextView textView8 = viewFactory6.createTextWithSize("", 34, -8355712, false, 1);
                textView8.setFocusable(true);
                textView8.setClickable(true);
                textView8.setGravity(16);
                viewFactory6 = fichaSerieRq.scaler;
                if (viewFactory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // State colours switch the text when the row is focused or selected; the second
                // colour matches the one given at creation.
                textView8.setTextColor(ViewFactory.createSelectionColors(viewFactory6, -1, -8355712));
                ViewFactory viewFactory = fichaSerieRq.scaler;
                if (viewFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textView8.setBackground(viewFactory.createButtonBackground());
                viewFactory6 = fichaSerieRq.scaler;
                if (viewFactory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int scaleDimen2 = viewFactory6.scaleDimen(24);
                ViewFactory viewFactory2 = fichaSerieRq.scaler;
                if (viewFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textView8.setPadding(scaleDimen2, 0, viewFactory2.scaleDimen(24), 0);
                ViewFactory viewFactory4 = fichaSerieRq.scaler;
                if (viewFactory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Row height of 70 plus 2-unit top and bottom margins gives a vertical pitch of 74
                // scaled units per row.
                int rowHeight = viewFactory4.scaleDimen(70);
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(viewFactory4.matchParent, rowHeight);
                viewFactory4 = fichaSerieRq.scaler;
                if (viewFactory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.topMargin = viewFactory4.scaleDimen(2);
                ViewFactory viewFactory5 = fichaSerieRq.scaler;
                if (viewFactory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.bottomMargin = viewFactory5.scaleDimen(2);
                textView8.setLayoutParams(params);
                // Selector 16 sends this row's focus changes through FocusDispatcher2 to the
                // owning screen.
                textView8.setOnFocusChangeListener(new FocusDispatcher2(fichaSerieRq, 16));
                return textView8;
            }
        }
    }
}
