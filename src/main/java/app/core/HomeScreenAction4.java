/*
 * Runs one of several LiveTvScreen operations, chosen by an integer id fixed when the object is
 * built. The default id builds the home screen's whole view tree: a root frame holding a
 * fixed-size canvas with logo, buttons, clock, video preview, menu column, labels and channel
 * list. It stores each view in a field of the screen and returns the root. The build also creates
 * further instances with ids 0 to 6 as callbacks for the menu controller and the menu rows, so
 * those ids run later against fields the build has filled. Id 7 returns the current stream's id, 8
 * restarts playback and 9 finishes the activity.
 */
package app.core;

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
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.ibopro.SeriesIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds only the id and the target screen, and invoke switches on the id at each call, so one
 * instance can be run any number of times.
 */
public final class HomeScreenAction4 extends Lambda implements ResultSupplier {
    /**
     * Selects the branch in invoke; any value other than 0 to 9 falls through to the layout build.
     */
    public final int action;
    /**
     * Screen that each branch reads or changes; the build assigns its view fields, and the other
     * ids depend on those assignments.
     */
    public final LiveTvScreen screen;

    /**
     * Every id except 7 and the layout build returns Unit.INSTANCE. Cases 0 and 1 read fields
     * that only the default branch assigns, so running them before the build has finished ends in
     * an exception.
     */
    @Override
    public final Object invoke() {
        // The action id picks which deferred screen operation runs; the default builds the whole layout.
        switch (this.action) {
            // Gives keyboard or remote focus to the preview frame that the build stores in
            // screenView.
            case 0:
                View view = this.screen.screenView;
                if (view != null) {
                    view.requestFocus();
                    return Unit.INSTANCE;
                }
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null never runs; it only ends the branch for Java's flow rules.
                Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                throw null;
            // Order here is fixed: the expiry label is bound through the menu controller first,
            // then refreshData runs, then loadStreams receives false.
            case 1:
                MenuController menus = this.screen.menus;
                if (menus != null) {
                    TextView textView = this.screen.expiryView;
                    if (textView != null) {
                        menus.bindExpiry(textView, R.string.iv_vence);
                        this.screen.refreshData();
                        this.screen.loadStreams(false);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("vence");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("menus");
                throw null;
            // Ids 2 to 4 are the actions of the first three menu rows created by the build; each
            // hands an activity class to openActivity.
            case 2:
                this.screen.openActivity(TvIboProActivity.class);
                return Unit.INSTANCE;
            case 3:
                this.screen.openActivity(CatalogoIboProActivity.class);
                return Unit.INSTANCE;
            case 4:
                this.screen.openActivity(SeriesIboProActivity.class);
                return Unit.INSTANCE;
            // Search and settings both call releasePlayer before the host switches section;
            // screen.activity is cast to HomeActivity, so any other host type would throw
            // ClassCastException.
            case 5:
                LiveTvScreen searchScreen = this.screen;
                searchScreen.releasePlayer();
                HomeActivity searchHome = (HomeActivity) searchScreen.activity;
                searchHome.openSearch();
                return Unit.INSTANCE;
            case 6:
                LiveTvScreen settingsScreen = this.screen;
                settingsScreen.releasePlayer();
                HomeActivity settingsHome = (HomeActivity) settingsScreen.activity;
                settingsHome.openSettingsSection();
                return Unit.INSTANCE;
            // The only branch whose result is not Unit: the current stream's id boxed as a Long
            // (stream id 42 gives 42L), or null when getCurrentStream has nothing.
            case 7:
                LiveStream stream = this.screen.getCurrentStream();
                if (stream != null) {
                    return Long.valueOf(stream.getStreamId());
                }
                return null;
            // Pending posts of retryTask are removed from the handler first, so a queued retry
            // does not also run after this restart. The current stream is then started again with
            // the stored playbackRequested flag; with no current stream only the cancel happens.
            case 8:
                LiveTvScreen retryScreen = this.screen;
                retryScreen.handler.removeCallbacks(retryScreen.retryTask);
                LiveStream pendingStream = retryScreen.getCurrentStream();
                if (pendingStream != null) {
                    retryScreen.startPlayback(pendingStream, retryScreen.playbackRequested);
                }
                return Unit.INSTANCE;
            // Ends the activity task through finishAffinityCompat, given the host cast to
            // HomeActivity.
            case 9:
                AppUiUtils.finishAffinityCompat((HomeActivity) this.screen.activity);
                return Unit.INSTANCE;
            // Builds the layout top to bottom. The order matters because later steps read fields
            // assigned earlier, such as topLeftFrame, topRightFrame, screenView and playerFrame,
            // and each such read repeats the lateinit null check.
            default:
                LiveTvScreen owner = this.screen;
                HomeActivity home = (HomeActivity) owner.activity;
                // The root frame, kept in topLeftFrame, is the value this branch returns at the
                // end.
                FrameLayout frameLayout = new FrameLayout(home);
                frameLayout.setBackground(new BackgroundDrawable(3));
                owner.topLeftFrame = frameLayout;
                // The canvas turns off child and padding clipping, so its children can draw
                // outside their own bounds and the canvas's padding.
                FrameLayout canvasFrame = new FrameLayout(home);
                canvasFrame.setClipChildren(false);
                canvasFrame.setClipToPadding(false);
                owner.topRightFrame = canvasFrame;
                ViewGroup viewGroup = owner.topLeftFrame;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raiz");
                    throw null;
                }
                ViewFactory factory = owner.ui;
                // The canvas is 960 by 540 pxValue units, centred in the root (gravity 17). Every
                // later margin below is an offset inside this canvas.
                int pxValue = factory.pxValue(960);
                viewGroup.addView(canvasFrame, new FrameLayout.LayoutParams(pxValue, factory.pxValue(540), 17));
                FrameLayout rootFrame = owner.topLeftFrame;
                if (rootFrame == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raiz");
                    throw null;
                }
                FrameLayout canvas = owner.topRightFrame;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                // MenuController gets the root, the canvas and three callbacks: id 0 (focus the
                // preview), a DispatchLambda with id 15, and id 1 (bind expiry and reload). Ids 0
                // and 1 read screenView and expiryView, which are assigned only further down, so
                // the controller must not run them while it is being constructed.
                HomeScreenAction4 focusAction = new HomeScreenAction4(owner, 0);
                DispatchLambda dispatch = new DispatchLambda(owner, 15);
                HomeScreenAction4 expiryAction = new HomeScreenAction4(owner, 1);
                owner.menus = new MenuController((HomeActivity) owner.activity, rootFrame, canvas, focusAction, dispatch, expiryAction);
                ViewGroup viewGroup2 = owner.topRightFrame;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                // The image sits at the canvas's top-left, 40 from the left and 20 from the top,
                // in a 120 by 34 box.
                ImageView imageByVariant = factory.imageByVariant(34, 120);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(factory.pxValue(120), factory.pxValue(34), 8388659);
                layoutParams.leftMargin = factory.pxValue(40);
                layoutParams.topMargin = factory.pxValue(20);
                viewGroup2.addView(imageByVariant, layoutParams);
                // The refresh button comes from the activity and is stored on the screen before it
                // is wrapped with the settings card.
                owner.refreshButton = home.createUpdateButton();
                ViewGroup viewGroup3 = owner.topRightFrame;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                owner.setSettingsButton(TvHelper.newCard(home, 30));
                // The refresh and settings buttons go into one wrapper, placed at left 176 so it
                // starts 16 past the image's right edge (40 + 120 = 160), with a height of 30.
                View wrapWithLayout = TvHelper.wrapWithLayout(owner.refreshButton, owner.getSettingsButton());
                int wrap = factory.wrapContent;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(wrap, factory.pxValue(30), 8388659);
                layoutParams2.leftMargin = factory.pxValue(176);
                layoutParams2.topMargin = factory.pxValue(22);
                viewGroup3.addView(wrapWithLayout, layoutParams2);
                // Horizontal row with bottom gravity, so the small date text and the larger clock
                // line up along their bottom edge.
                LinearLayout linearLayout = new LinearLayout(home);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(80);
                // Date and clock start with empty text; updateClock is called at the end of the
                // build, after both fields exist.
                owner.dateView = owner.ui.textViewCore("", 13.0f, -5654324, false, 1);
                owner.clockView = owner.ui.textViewCore("", 24.0f, -1, true, 1);
                TextView dateText = owner.dateView;
                if (dateText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fecha");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(wrap, wrap);
                layoutParams3.bottomMargin = factory.pxValue(4);
                layoutParams3.setMarginEnd(factory.pxValue(12));
                linearLayout.addView(dateText, layoutParams3);
                TextView clockText = owner.clockView;
                if (clockText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reloj");
                    throw null;
                }
                linearLayout.addView(clockText);
                ViewGroup viewGroup4 = owner.topRightFrame;
                if (viewGroup4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                // The date and clock row is pinned to the canvas's top-right, 40 in from the right
                // edge and 16 down.
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(wrap, wrap, 8388661);
                layoutParams4.rightMargin = factory.pxValue(40);
                layoutParams4.topMargin = factory.pxValue(16);
                viewGroup4.addView(linearLayout, layoutParams4);
                // Preview frame: focusable and clickable, with a state-dependent foreground built
                // from two outlined shapes drawn over a filled background. Clicks go to
                // ClickDispatcher4 with id 7 and focus changes to FocusDispatcher2 with id 23.
                FrameLayout frameLayout2 = new FrameLayout(home);
                frameLayout2.setId(View.generateViewId());
                frameLayout2.setFocusable(true);
                frameLayout2.setClickable(true);
                frameLayout2.setBackground(ViewFactory.shapeDrawableSoft(owner.ui, -16777216, 12, 0, 0, false, 28));
                ViewFactory styleFactory = owner.ui;
                frameLayout2.setForeground(ViewFactory.stateDrawableNoColor(styleFactory, ViewFactory.shapeDrawableSoft(styleFactory, 0, 12, 3, -14494738, false, 16),
                        ViewFactory.shapeDrawableSoft(owner.ui, 0, 12, 1, 654311423, false, 16)));
                // Clipping to the background's outline keeps the video texture and every overlay
                // inside the frame's background shape.
                frameLayout2.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                frameLayout2.setClipToOutline(true);
                frameLayout2.setOnClickListener(new ClickDispatcher4(owner, 7));
                frameLayout2.setOnFocusChangeListener(new FocusDispatcher2(owner, 23));
                owner.screenView = frameLayout2;
                AspectRatioFrameLayout aspectRatioFrameLayout = new AspectRatioFrameLayout(home, null);
                // The video keeps its aspect ratio inside the
                // 576 by 324 preview.
                aspectRatioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                owner.playerFrame = aspectRatioFrameLayout;
                // The TextureView is kept in textureView and fills playerFrame entirely.
                TextureView textureView = new TextureView(home);
                owner.textureView = textureView;
                ViewGroup viewGroup5 = owner.playerFrame;
                if (viewGroup5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("marco");
                    throw null;
                }
                int match = factory.matchParent;
                viewGroup5.addView(textureView, new FrameLayout.LayoutParams(match, match));
                ViewGroup viewGroup6 = owner.screenView;
                if (viewGroup6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                AspectRatioFrameLayout aspectRatioFrameLayout2 = owner.playerFrame;
                if (aspectRatioFrameLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("marco");
                    throw null;
                }
                // The aspect frame is centred in the preview, so when the fit mode narrows it, the
                // leftover space is split evenly on both sides.
                viewGroup6.addView(aspectRatioFrameLayout2, new FrameLayout.LayoutParams(match, match, 17));
                // Loading overlay: an indeterminate spinner of 34 by 34 above a 420-wide status
                // text, 10 below it. Both are stored on the screen and centred in the preview.
                ViewGroup loadingLayout = UiHelpers.createHomeLayout(home, 1, 1);
                ProgressBar progressBar = new ProgressBar(home);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(-14494738));
                owner.spinner = progressBar;
                loadingLayout.addView(progressBar, new LinearLayout.LayoutParams(factory.pxValue(34), factory.pxValue(34)));
                String tuningText = home.getString(R.string.iv_sintonizando);
                Intrinsics.checkNotNullExpressionValue(tuningText, "getString(...)");
                TextView textView3 = owner.ui.textViewCore(tuningText, 14.0f, -1642760, false, 2);
                textView3.setGravity(17);
                owner.statusView = textView3;
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(factory.pxValue(420), wrap);
                layoutParams5.topMargin = factory.pxValue(10);
                loadingLayout.addView(textView3, layoutParams5);
                ViewGroup viewGroup7 = owner.screenView;
                if (viewGroup7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                viewGroup7.addView(loadingLayout, new FrameLayout.LayoutParams(wrap, wrap, 17));
                ViewGroup viewGroup8 = owner.screenView;
                if (viewGroup8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                // The live badge is the localized text prefixed with a bullet. It sits at the
                // preview's top-left, inset 14 on each side.
                String liveLabel = StringUtils3.concat("\u25cf  ", home.getString(R.string.iv_en_vivo));
                TextView textView4 = owner.ui.textViewCore(liveLabel, 10.5f, -1, true, 1);
                textView4.setBackground(ViewFactory.shapeDrawableSoft(owner.ui, -1759698, 4, 0, 0, false, 28));
                textView4.setPadding(factory.pxValue(8), factory.pxValue(3), factory.pxValue(9), factory.pxValue(3));
                textView4.setLetterSpacing(0.08f);
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(wrap, wrap, 8388659);
                layoutParams6.leftMargin = factory.pxValue(14);
                layoutParams6.topMargin = factory.pxValue(14);
                viewGroup8.addView(textView4, layoutParams6);
                // The OK label sits at the preview's top-right, inset 14, and starts hidden.
                String okLabel = home.getString(R.string.iv_ok_completa);
                Intrinsics.checkNotNullExpressionValue(okLabel, "getString(...)");
                TextView textView5 = owner.ui.textViewCore(okLabel, 11.0f, -1, true, 1);
                textView5.setBackground(ViewFactory.shapeDrawableSoft(owner.ui, -1728053248, 4, 0, 0, false, 28));
                textView5.setPadding(factory.pxValue(8), factory.pxValue(3), factory.pxValue(8), factory.pxValue(3));
                // This label takes no space until it is shown.
                textView5.setVisibility(View.GONE);
                owner.trackView = textView5;
                ViewGroup viewGroup9 = owner.screenView;
                if (viewGroup9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(wrap, wrap, 8388661);
                layoutParams7.rightMargin = factory.pxValue(14);
                layoutParams7.topMargin = factory.pxValue(14);
                viewGroup9.addView(textView5, layoutParams7);
                // Bottom info bar with a three-stop top-to-bottom gradient behind the channel
                // logo, name, current and next programme texts.
                FrameLayout frameLayout3 = new FrameLayout(home);
                frameLayout3.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -1291845632, -436207616}));
                LinearLayout linearLayout3 = new LinearLayout(home);
                linearLayout3.setOrientation(0);
                linearLayout3.setGravity(80);
                // The channel logo is scaled with FIT_CENTER inside a 58 by 58 box with padding 5
                // on every side.
                ImageView imageView = new ImageView(home);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setBackground(ViewFactory.shapeDrawableSoft(owner.ui, 654311423, 8, 0, 0, false, 28));
                imageView.setPadding(factory.pxValue(5), factory.pxValue(5), factory.pxValue(5), factory.pxValue(5));
                owner.channelLogo = imageView;
                linearLayout3.addView(imageView, new LinearLayout.LayoutParams(factory.pxValue(58), factory.pxValue(58)));
                LinearLayout linearLayout4 = new LinearLayout(home);
                linearLayout4.setOrientation(1);
                owner.channelName = owner.ui.textViewCore("", 18.0f, -1, true, 1);
                linearLayout4.addView(owner.channelName);
                owner.nowView = owner.ui.textViewCore("", 13.0f, -1642760, false, 1);
                TextView textView6 = owner.nowView;
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(match, wrap);
                layoutParams8.topMargin = factory.pxValue(2);
                linearLayout4.addView(textView6, layoutParams8);
                FrameLayout frameLayout4 = new FrameLayout(home);
                View lineBackground = new View(home);
                lineBackground.setBackground(ViewFactory.shapeDrawableSoft(owner.ui, 872415231, 2, 0, 0, false, 28));
                owner.lineBackground = lineBackground;
                // The progress line is anchored at its left edge (pivotX 0) and starts at scaleX
                // 0, so it is invisible at first and grows rightward as scaleX rises. For example,
                // scaleX 0.5 covers 130 of the 260-wide track.
                View progressLine = new View(home);
                progressLine.setBackground(ViewFactory.shapeDrawableSoft(owner.ui, -14494738, 2, 0, 0, false, 28));
                progressLine.setPivotX(0.0f);
                progressLine.setScaleX(0.0f);
                owner.progressLine = progressLine;
                View view3 = owner.lineBackground;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fondoRaya");
                    throw null;
                }
                frameLayout4.addView(view3, new FrameLayout.LayoutParams(match, match));
                View view4 = owner.progressLine;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rayaAhora");
                    throw null;
                }
                frameLayout4.addView(view4, new FrameLayout.LayoutParams(match, match));
                // The track holding the background line and the progress line is 260 wide and 3
                // high, 5 below the current-programme text.
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(factory.pxValue(260), factory.pxValue(3));
                layoutParams9.topMargin = factory.pxValue(5);
                linearLayout4.addView(frameLayout4, layoutParams9);
                owner.nextView = owner.ui.textViewCore("", 11.5f, -5654324, false, 1);
                TextView textView7 = owner.nextView;
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(match, wrap);
                layoutParams10.topMargin = factory.pxValue(4);
                linearLayout4.addView(textView7, layoutParams10);
                // Width 0 with weight 1 makes the text column take whatever width is left in the
                // row after the 58-wide logo and its 12 start margin.
                LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(0, wrap, 1.0f);
                layoutParams11.setMarginStart(factory.pxValue(12));
                linearLayout3.addView(linearLayout4, layoutParams11);
                // The inner row keeps 16 on the left and right and 14 at the bottom inside the
                // 130-high bar, which is pinned to the preview's bottom edge.
                FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(match, wrap, 80);
                layoutParams12.leftMargin = factory.pxValue(16);
                layoutParams12.rightMargin = factory.pxValue(16);
                layoutParams12.bottomMargin = factory.pxValue(14);
                frameLayout3.addView(linearLayout3, layoutParams12);
                ViewGroup viewGroup10 = owner.screenView;
                if (viewGroup10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                viewGroup10.addView(frameLayout3, new FrameLayout.LayoutParams(match, factory.pxValue(130), 80));
                // Runs only after channelName, nowView, nextView and the progress views are
                // assigned, with null as its argument.
                owner.updateProgramInfo(null);
                ViewGroup viewGroup11 = owner.topRightFrame;
                if (viewGroup11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                FrameLayout frameLayout5 = owner.screenView;
                if (frameLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pantalla");
                    throw null;
                }
                // The preview is 576 by 324 (a 16:9 ratio) at 40 from the left and 70 from the top
                // of the canvas.
                FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(factory.pxValue(576), factory.pxValue(324), 8388659);
                layoutParams13.leftMargin = factory.pxValue(40);
                layoutParams13.topMargin = factory.pxValue(70);
                viewGroup11.addView(frameLayout5, layoutParams13);
                // Vertical menu column with clipping off, so rows can draw outside their own
                // bounds and the column's padding.
                LinearLayout linearLayout5 = new LinearLayout(home);
                linearLayout5.setOrientation(1);
                linearLayout5.setClipChildren(false);
                linearLayout5.setClipToPadding(false);
                String liveTvTitle = home.getString(R.string.iv_tv_en_vivo);
                Intrinsics.checkNotNullExpressionValue(liveTvTitle, "getString(...)");
                // Five rows share the column in this order, each with its own action instance (ids
                // 2 to 6). Only the first three rows are kept in screen fields; the search and
                // settings rows are not stored.
                owner.liveTvRow = owner.createChannelRow(linearLayout5, R.drawable.ip_ic_tv, liveTvTitle, "", new HomeScreenAction4(owner, 2));
                String string = home.getString(R.string.ip_peliculas);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                owner.moviesRow = owner.createChannelRow(linearLayout5, R.drawable.ip_ic_pelis, string, "", new HomeScreenAction4(owner, 3));
                String string2 = home.getString(R.string.iv_series);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                owner.rowSpacer = owner.createChannelRow(linearLayout5, R.drawable.ip_ic_serie, string2, "", new HomeScreenAction4(owner, 4));
                String string3 = home.getString(R.string.ip_buscar);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = home.getString(R.string.iv_buscar_sub);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                owner.createChannelRow(linearLayout5, R.drawable.ip_ic_buscar, string3, string4, new HomeScreenAction4(owner, 5));
                String string5 = home.getString(R.string.ip_configuracion);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                String string6 = home.getString(R.string.iv_config_sub);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                owner.createChannelRow(linearLayout5, R.drawable.ip_ic_config, string5, string6, new HomeScreenAction4(owner, 6));
                ViewGroup viewGroup12 = owner.topRightFrame;
                if (viewGroup12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                // The column is 284 wide at left 636, which is 40 + 576 + a gap of 20. It ends at
                // 920, leaving the same 40 margin on the right of the 960 canvas, and shares the
                // preview's top of 70 and height of 324.
                FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(factory.pxValue(284), factory.pxValue(324), 8388659);
                layoutParams14.leftMargin = factory.pxValue(636);
                layoutParams14.topMargin = factory.pxValue(70);
                viewGroup12.addView(linearLayout5, layoutParams14);
                String string7 = home.getString(R.string.iv_tus_canales);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                TextView textView8 = owner.ui.textViewCore(string7, 12.0f, -14494738, true, 1);
                textView8.setLetterSpacing(0.14f);
                // The section title is placed at top 408, 14 below the preview's bottom edge (70 +
                // 324 = 394).
                owner.rowTitle = textView8;
                ViewGroup viewGroup13 = owner.topRightFrame;
                if (viewGroup13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                FrameLayout.LayoutParams layoutParams15 = new FrameLayout.LayoutParams(wrap, wrap, 8388659);
                layoutParams15.leftMargin = factory.pxValue(40);
                layoutParams15.topMargin = factory.pxValue(408);
                viewGroup13.addView(textView8, layoutParams15);
                // This is the label that id 1 binds through the menu controller. It sits opposite
                // the section title, at the same top of 408, 40 in from the right.
                owner.expiryView = owner.ui.textViewCore("", 11.5f, -5654324, false, 1);
                TextView textView9 = owner.expiryView;
                ViewGroup viewGroup14 = owner.topRightFrame;
                if (viewGroup14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                FrameLayout.LayoutParams layoutParams16 = new FrameLayout.LayoutParams(wrap, wrap, 8388661);
                layoutParams16.rightMargin = factory.pxValue(40);
                layoutParams16.topMargin = factory.pxValue(408);
                viewGroup14.addView(textView9, layoutParams16);
                // The channel list's adapter receives the screen's visibleStreams list, a row
                // factory with id 6 and a row binder with id 2.
                RecyclerView channelRecycler = RecyclerFactory.newRecyclerView(home, true);
                channelRecycler.setPadding(factory.pxValue(40), factory.pxValue(6), factory.pxValue(40), factory.pxValue(6));
                owner.channelList = channelRecycler;
                List list = owner.visibleStreams;
                ViewFactory5 rowFactory = new ViewFactory5(owner, 6);
                ViewBinder2 rowBinder = new ViewBinder2(owner, 2);
                channelRecycler.setAdapter(new ItemAdapter6(list, rowFactory, rowBinder));
                ViewGroup viewGroup15 = owner.topRightFrame;
                if (viewGroup15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lienzo");
                    throw null;
                }
                RecyclerView recyclerView = owner.channelList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // The list spans the canvas width and is 108 high at top 426, so it ends at 534,
                // inside the canvas height of 540.
                FrameLayout.LayoutParams layoutParams17 = new FrameLayout.LayoutParams(match, factory.pxValue(108), 8388659);
                layoutParams17.topMargin = factory.pxValue(426);
                viewGroup15.addView(recyclerView, layoutParams17);
                // Called only after dateView and clockView are assigned.
                owner.updateClock();
                FrameLayout rootResult = owner.topLeftFrame;
                if (rootResult == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raiz");
                    throw null;
                }
                return rootResult;
        }
    }

    /**
     * super(0) declares an arity of zero, matching invoke taking no arguments.
     */
    public HomeScreenAction4(LiveTvScreen screen, int action) {
        super(0);
        this.action = action;
        this.screen = screen;
    }
}
