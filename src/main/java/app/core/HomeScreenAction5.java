/*
 * Runs one of several home-screen actions for a LiveTvFragment, chosen by the kind given at
 * construction; any kind other than 0 to 5 builds the whole home layout instead. Kinds 0 to 5 open
 * the settings section, open the grid activity in history or favourites mode, return the current
 * stream id, retry the current stream, and call finishAffinityCompat on the activity. The layout
 * branch stores each view it creates in a field of the fragment. It also wires new instances of
 * this class, with kinds 0, 1 and 2, as callbacks for the header and the two icon buttons.
 */
package app.core;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.ziontv.tv.R;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 0, so it acts as a no-argument function. invoke returns Unit,
 * a Long, null or the built View, depending on kind.
 */
public final class HomeScreenAction5 extends Lambda implements ResultSupplier {
    /**
     * Selects the branch of invoke: 0 to 5 are actions, and any other value, including a negative
     * one, builds the layout.
     */
    public final int kind;
    /**
     * Every branch reads or writes this fragment. Its activity must be a HomeActivity, or the
     * casts in invoke throw ClassCastException.
     */
    public final LiveTvFragment fragment;

    /** Top and bottom colours of the category tiles of the flujo home. */
    public static final int[] LIVE_COLORS = {-1754827, -7461356};
    public static final int[] SERIES_COLORS = {-6543440, -12703965};
    public static final int[] MOVIE_COLORS = {-14575885, -15906911};
    public static final int[] ANIME_COLORS = {-26624, -1683200};
    public static final int[] SPECIAL_COLORS = {-11751600, -15903467};

    public HomeScreenAction5(LiveTvFragment liveTvFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = liveTvFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((HomeActivity) this.fragment.activity).openSettingsSection();
                return Unit.INSTANCE;
            case 1:
                // Stops the preview playback before starting the grid activity.
                this.fragment.stopPlayback();
                HomeActivity homeActivity = (HomeActivity) this.fragment.activity;
                // Only the fj_modo extra differs between kinds 1 and 2: historia here, favoritos
                // below.
                homeActivity.startActivity(new Intent(homeActivity, RejillaFlujoActivity.class).putExtra("fj_modo", "historia"));
                return Unit.INSTANCE;
            case 2:
                this.fragment.stopPlayback();
                HomeActivity homeActivity2 = (HomeActivity) this.fragment.activity;
                homeActivity2.startActivity(new Intent(homeActivity2, RejillaFlujoActivity.class).putExtra("fj_modo", "favoritos"));
                return Unit.INSTANCE;
            case 3:
                // Returns the current stream's id boxed as a Long, or null when there is no
                // current stream, so callers must handle both.
                LiveStream liveStream = this.fragment.currentStream;
                if (liveStream != null) {
                    return Long.valueOf(liveStream.getStreamId());
                }
                return null;
            case 4:
                // Removes any pending retryRunnable first, so a scheduled retry cannot run on top
                // of this immediate replay.
                this.fragment.handler.removeCallbacks(this.fragment.retryRunnable);
                LiveStream liveStream2 = this.fragment.currentStream;
                if (liveStream2 != null) {
                    // Replays with the fragment's streamRequested flag as it is. With no current
                    // stream nothing is replayed, but Unit is still returned.
                    this.fragment.playStream(liveStream2, this.fragment.streamRequested);
                }
                return Unit.INSTANCE;
            case 5:
                AppUiUtils.finishAffinityCompat((HomeActivity) this.fragment.activity);
                return Unit.INSTANCE;
            default:
                // Builds a root FrameLayout with absolute placement: each child gets sizes and
                // left or top margins converted by pxValue, and the finished tree is the return
                // value.
                LiveTvFragment liveTvFragment = this.fragment;
                HomeActivity homeActivity3 = (HomeActivity) liveTvFragment.activity;
                FrameLayout frameLayout = new FrameLayout(homeActivity3);
                liveTvFragment.styleHelper.getClass();
                frameLayout.setBackground(new BackgroundDrawable(2));
                // The header gets a new kind-0 instance as its callback, so whatever the header
                // triggers through it opens the settings section.
                liveTvFragment.header = new HomeHeaderView(homeActivity3, null, new HomeScreenAction5(liveTvFragment, 0), 2);
                // The header spans the top of the screen.
                frameLayout.addView(liveTvFragment.header, new FrameLayout.LayoutParams(-1, -2, 48));
                // Row holding the refresh buttons and the vence text. Orientation 0 is horizontal,
                // and gravity 16 centres the children vertically.
                LinearLayout linearLayout = new LinearLayout(homeActivity3);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                // Both refresh views are kept on the fragment, then wrapped together by TvHelper
                // into a single child of the row.
                liveTvFragment.refreshButton = homeActivity3.createUpdateButton();
                liveTvFragment.refreshAltButton = TvHelper.newCard(homeActivity3, 26);
                View wrapWithLayout = TvHelper.wrapWithLayout(liveTvFragment.refreshButton, liveTvFragment.refreshAltButton);
                ViewFactory2 viewFactory2 = liveTvFragment.styleHelper;
                // wrapSize (i) and, further down, fillSize (i2) are read once and reused for many
                // layout params in the rest of this branch.
                int i = viewFactory2.wrapSize;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i);
                layoutParams.setMarginEnd(viewFactory2.pxValue(12));
                linearLayout.addView(wrapWithLayout, layoutParams);
                liveTvFragment.vence = liveTvFragment.styleHelper.textViewCore("", 10.5f, -7697782, false, 1);
                linearLayout.addView(liveTvFragment.vence);
                // The row sits 270 units from the left and 35 from the top, each converted by
                // pxValue; gravity 48 pins it to the top.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i, viewFactory2.pxValue(40), 48);
                layoutParams2.leftMargin = viewFactory2.pxValue(270);
                layoutParams2.topMargin = viewFactory2.pxValue(35);
                frameLayout.addView(linearLayout, layoutParams2);
                View view_2 = liveTvFragment.refreshButton;
                // Re-reads the fragment field and throws UninitializedPropertyAccessException if
                // it is null. The string only names the property in the message, and the throw
                // null after it is never reached; the same guard repeats below for other fields.
                if (view_2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actualizar");
                    throw null;
                }
                // Key handler 0 goes on the refresh button; handler 1 goes on the alternate button
                // only when that view exists.
                view_2.setOnKeyListener(new HomeKeyHandler(liveTvFragment, 0));
                View view_3 = liveTvFragment.refreshAltButton;
                if (view_3 != null) {
                    view_3.setOnKeyListener(new HomeKeyHandler(liveTvFragment, 1));
                }
                // Preview panel: focusable and clickable, with a rounded background and a
                // state-dependent foreground from stateDrawableGrads.
                FrameLayout frameLayout2 = new FrameLayout(homeActivity3);
                frameLayout2.setFocusable(true);
                frameLayout2.setClickable(true);
                frameLayout2.setBackground(ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, -16777216, 8, 0, 0, false, 28));
                frameLayout2.setForeground(liveTvFragment.styleHelper.stateDrawableGrads(ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, 0, 8, 3, -38374, false, 16), ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, 0, 8, 1, 587202559, false, 16), null));
                // Clipping to the background outline keeps the video and overlays inside the
                // rounded corners.
                frameLayout2.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                frameLayout2.setClipToOutline(true);
                frameLayout2.setContentDescription(homeActivity3.getString(R.string.fj_vivo));
                // Clicking the preview runs HomeClickListener kind 0; the carousel below uses kind
                // 1.
                frameLayout2.setOnClickListener(new HomeClickListener(liveTvFragment, 0));
                liveTvFragment.screenLayout = frameLayout2;
                AspectRatioFrameLayout aspectRatioFrameLayout = new AspectRatioFrameLayout(homeActivity3, null);
                // The video keeps its ratio
                // inside the preview.
                aspectRatioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                liveTvFragment.aspectLayout = aspectRatioFrameLayout;
                // The TextureView is stored on the fragment and placed inside the aspect layout,
                // which is itself centred (gravity 17) in the preview panel.
                TextureView textureView = new TextureView(homeActivity3);
                liveTvFragment.textureView = textureView;
                AspectRatioFrameLayout aspectRatioFrameLayout2 = liveTvFragment.aspectLayout;
                if (aspectRatioFrameLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("marco");
                    throw null;
                }
                int i2 = viewFactory2.fillSize;
                aspectRatioFrameLayout2.addView(textureView, new FrameLayout.LayoutParams(i2, i2));
                ViewGroup viewGroup = liveTvFragment.screenLayout;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                AspectRatioFrameLayout aspectRatioFrameLayout3 = liveTvFragment.aspectLayout;
                if (aspectRatioFrameLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("marco");
                    throw null;
                }
                viewGroup.addView(aspectRatioFrameLayout3, new FrameLayout.LayoutParams(i2, i2, 17));
                // Centre overlay: an indeterminate spinner above the loading text, saved on the
                // fragment as spinner and statusText.
                ViewGroup linearLayout2 = UiHelpers.createHomeLayout(homeActivity3, 1, 1);
                ProgressBar progressBar = new ProgressBar(homeActivity3);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(-2340864));
                liveTvFragment.spinner = progressBar;
                linearLayout2.addView(progressBar, new LinearLayout.LayoutParams(viewFactory2.pxValue(30), viewFactory2.pxValue(30)));
                String string = homeActivity3.getString(R.string.fj_cargando_tx);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                TextView textViewCore = liveTvFragment.styleHelper.textViewCore(string, 12.0f, -3618616, false, 3);
                textViewCore.setGravity(17);
                liveTvFragment.statusText = textViewCore;
                // The text is 380 units wide and sits 8 units below the spinner.
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(viewFactory2.pxValue(380), i);
                layoutParams3.topMargin = viewFactory2.pxValue(8);
                linearLayout2.addView(textViewCore, layoutParams3);
                ViewGroup viewGroup2 = liveTvFragment.screenLayout;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                viewGroup2.addView(linearLayout2, new FrameLayout.LayoutParams(i, i, 17));
                // Bottom bar over the preview: a 6-unit dot, the channel name taking the remaining
                // width (width 0, weight 1), and the speed text at the end. Gravity 80 pins the
                // bar to the bottom.
                LinearLayout linearLayout3 = new LinearLayout(homeActivity3);
                linearLayout3.setOrientation(0);
                linearLayout3.setGravity(16);
                linearLayout3.setBackgroundColor(-871099372);
                linearLayout3.setPadding(viewFactory2.pxValue(12), 0, viewFactory2.pxValue(12), 0);
                View view = new View(homeActivity3);
                view.setBackground(ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, -13710272, 0, 0, 0, true, 14));
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(viewFactory2.pxValue(6), viewFactory2.pxValue(6));
                layoutParams4.setMarginEnd(viewFactory2.pxValue(8));
                linearLayout3.addView(view, layoutParams4);
                liveTvFragment.channelNameText = liveTvFragment.styleHelper.textViewCore("", 11.0f, -1, false, 1);
                linearLayout3.addView(liveTvFragment.channelNameText, new LinearLayout.LayoutParams(0, i, 1.0f));
                liveTvFragment.speedText = liveTvFragment.styleHelper.textViewCore("", 10.5f, -1, false, 1);
                linearLayout3.addView(liveTvFragment.speedText);
                ViewGroup viewGroup3 = liveTvFragment.screenLayout;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                viewGroup3.addView(linearLayout3, new FrameLayout.LayoutParams(i2, viewFactory2.pxValue(30), 80));
                FrameLayout frameLayout3 = liveTvFragment.screenLayout;
                if (frameLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                // The preview sits at left 95, top 95, and is 528 by 303 units, so it ends at 623;
                // the carousel starts at 644, leaving a 21-unit gap.
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(viewFactory2.pxValue(528), viewFactory2.pxValue(303));
                layoutParams5.leftMargin = viewFactory2.pxValue(95);
                layoutParams5.topMargin = viewFactory2.pxValue(95);
                frameLayout.addView(frameLayout3, layoutParams5);
                // Carousel panel: a poster image cropped to fill, a centred name, a bottom
                // gradient strip and a row of dots. They are added in that order, so each later
                // child draws over the earlier ones.
                FrameLayout frameLayout4 = new FrameLayout(homeActivity3);
                frameLayout4.setFocusable(true);
                frameLayout4.setClickable(true);
                frameLayout4.setBackground(ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, -15066598, 8, 0, 0, false, 28));
                frameLayout4.setForeground(liveTvFragment.styleHelper.stateDrawableGrads(ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, 0, 8, 3, -38374, false, 16), ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, 0, 8, 0, 0, false, 28), null));
                frameLayout4.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                frameLayout4.setClipToOutline(true);
                frameLayout4.setOnClickListener(new HomeClickListener(liveTvFragment, 1));
                liveTvFragment.carouselLayout = frameLayout4;
                ImageView imageView = new ImageView(homeActivity3);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                liveTvFragment.posterImage = imageView;
                FrameLayout frameLayout5 = liveTvFragment.carouselLayout;
                if (frameLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrusel");
                    throw null;
                }
                frameLayout5.addView(imageView, new FrameLayout.LayoutParams(i2, i2));
                TextView textView = liveTvFragment.styleHelper.textViewCore("", 14.0f, -1, true, 4);
                textView.setGravity(17);
                textView.setPadding(viewFactory2.pxValue(14), 0, viewFactory2.pxValue(14), 0);
                liveTvFragment.posterNameText = textView;
                FrameLayout frameLayout6 = liveTvFragment.carouselLayout;
                if (frameLayout6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrusel");
                    throw null;
                }
                frameLayout6.addView(textView, new FrameLayout.LayoutParams(i2, i, 17));
                FrameLayout frameLayout7 = liveTvFragment.carouselLayout;
                if (frameLayout7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrusel");
                    throw null;
                }
                View view2 = new View(homeActivity3);
                view2.setBackground(ViewFactory2.gradientColors(GradientDrawable.Orientation.TOP_BOTTOM, 0, -1728053248));
                // The gradient strip is 40 units high and pinned to the bottom, over the poster.
                frameLayout7.addView(view2, new FrameLayout.LayoutParams(i2, viewFactory2.pxValue(40), 80));
                LinearLayout linearLayout4 = new LinearLayout(homeActivity3);
                linearLayout4.setOrientation(0);
                linearLayout4.setGravity(17);
                // The dots row is saved on the fragment as dotsLayout, placed 14 units high and 8
                // units above the bottom edge.
                liveTvFragment.dotsLayout = linearLayout4;
                FrameLayout frameLayout8 = liveTvFragment.carouselLayout;
                if (frameLayout8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrusel");
                    throw null;
                }
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(i2, viewFactory2.pxValue(14), 80);
                layoutParams6.bottomMargin = viewFactory2.pxValue(8);
                frameLayout8.addView(linearLayout4, layoutParams6);
                FrameLayout frameLayout9 = liveTvFragment.carouselLayout;
                if (frameLayout9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrusel");
                    throw null;
                }
                // The carousel sits at 644, 95 and is 220 by 303 units, so its right edge is at
                // 864, where the icon buttons also end (836 + 28).
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(viewFactory2.pxValue(220), viewFactory2.pxValue(303));
                layoutParams7.leftMargin = viewFactory2.pxValue(644);
                layoutParams7.topMargin = viewFactory2.pxValue(95);
                frameLayout.addView(frameLayout9, layoutParams7);
                // One tile per category: title, icon and gradient colors
                int index = 0;
                // Iterates five Triples of title string, icon drawable and colour pair, so index
                // runs 0 to 4. The overflow check would only trigger past Integer.MAX_VALUE
                // entries.
                for (Object obj : CollectionsKt.listOf(new Triple[]{new Triple(Integer.valueOf(R.string.fj_vivo), Integer.valueOf(R.drawable.fj_ic_vivo), LIVE_COLORS), new Triple(Integer.valueOf(R.string.fj_serie), Integer.valueOf(R.drawable.fj_ic_tv), SERIES_COLORS), new Triple(Integer.valueOf(R.string.fj_pelicula), Integer.valueOf(R.drawable.fj_ic_rollo), MOVIE_COLORS), new Triple(Integer.valueOf(R.string.fj_anime), Integer.valueOf(R.drawable.fj_ic_osito), ANIME_COLORS), new Triple(Integer.valueOf(R.string.fj_especial), Integer.valueOf(R.drawable.fj_ic_especial), SPECIAL_COLORS)})) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Triple category = (Triple) obj;
                    int intValue = ((Number) category.first).intValue();
                    int intValue2 = ((Number) category.second).intValue();
                    int[] iArr = (int[]) category.third;
                    FrameLayout frameLayout10 = new FrameLayout(homeActivity3);
                    frameLayout10.setFocusable(true);
                    frameLayout10.setClickable(true);
                    // Passes a fresh copy of the shared static colour pair rather than the array
                    // itself.
                    GradientDrawable gradientDrawableColors = ViewFactory2.gradientColors(GradientDrawable.Orientation.TOP_BOTTOM, Arrays.copyOf(iArr, iArr.length));
                    // Multiplying by density turns 6 dp into pixels for the corner radius.
                    gradientDrawableColors.setCornerRadius(liveTvFragment.styleHelper.density * 6.0f);
                    frameLayout10.setBackground(gradientDrawableColors);
                    frameLayout10.setForeground(liveTvFragment.styleHelper.stateDrawableGrads(ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, 0, 6, 2, -1, false, 16), ViewFactory2.shapeDrawableMid(liveTvFragment.styleHelper, 0, 6, 0, 0, false, 28), null));
                    frameLayout10.setContentDescription(homeActivity3.getString(intValue));
                    // Both listeners receive the tile index, so each category is identified by its
                    // position in the list above; reordering that list changes which index each
                    // category gets.
                    frameLayout10.setOnClickListener(new ClickHandler3(index, 22, liveTvFragment));
                    frameLayout10.setOnFocusChangeListener(new FocusChangeListener(index, 18, liveTvFragment));
                    ImageView imageView2 = new ImageView(homeActivity3);
                    imageView2.setImageResource(intValue2);
                    // The icon is 36 by 36 units, centred horizontally at the top (gravity 49)
                    // with a 16-unit top margin; the title is pinned to the bottom.
                    FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(viewFactory2.pxValue(36), viewFactory2.pxValue(36), 49);
                    layoutParams8.topMargin = viewFactory2.pxValue(16);
                    frameLayout10.addView(imageView2, layoutParams8);
                    String string2 = homeActivity3.getString(intValue);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    TextView textViewCore2 = liveTvFragment.styleHelper.textViewCore(string2, 11.5f, -1, false, 1);
                    textViewCore2.setGravity(17);
                    FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(i2, i, 80);
                    layoutParams9.bottomMargin = viewFactory2.pxValue(8);
                    frameLayout10.addView(textViewCore2, layoutParams9);
                    FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(viewFactory2.pxValue(135), viewFactory2.pxValue(88));
                    // Tiles are 135 wide with a 147 step, leaving 12 between them. Their lefts are
                    // 95, 242, 389, 536 and 683, so the last tile ends at 818.
                    layoutParams10.leftMargin = viewFactory2.pxValue((index * 147) + 95);
                    layoutParams10.topMargin = viewFactory2.pxValue(420);
                    frameLayout.addView(frameLayout10, layoutParams10);
                    // Each tile is appended to focusOrder in index order, after whatever the list
                    // already holds.
                    liveTvFragment.focusOrder.add(frameLayout10);
                    index = nextIndex;
                }
                // The history and favourites buttons reuse this class with kinds 1 and 2. Both are
                // 28 units square at left 836, stacked at tops 426 and 468.
                liveTvFragment.historyLayout = liveTvFragment.createIconButton(R.drawable.fj_ic_reloj, R.string.fj_historia, new HomeScreenAction5(liveTvFragment, 1));
                FrameLayout frameLayout11 = liveTvFragment.historyLayout;
                FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(viewFactory2.pxValue(28), viewFactory2.pxValue(28));
                layoutParams11.leftMargin = viewFactory2.pxValue(836);
                layoutParams11.topMargin = viewFactory2.pxValue(426);
                frameLayout.addView(frameLayout11, layoutParams11);
                liveTvFragment.favoritesLayout = liveTvFragment.createIconButton(R.drawable.fj_ic_estrella, R.string.fj_favorito, new HomeScreenAction5(liveTvFragment, 2));
                FrameLayout frameLayout12 = liveTvFragment.favoritesLayout;
                FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(viewFactory2.pxValue(28), viewFactory2.pxValue(28));
                layoutParams12.leftMargin = viewFactory2.pxValue(836);
                layoutParams12.topMargin = viewFactory2.pxValue(468);
                frameLayout.addView(frameLayout12, layoutParams12);
                return frameLayout;
        }
    }
}
