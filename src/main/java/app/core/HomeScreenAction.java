/*
 * Zero-argument action bound to a HomeScreen2, whose caseIndex picks what invoke does. Cases 0 to
 * 10 start activities, call HomeActivity methods, or launch coroutines on the activity's lifecycle
 * scope, and return Unit. Any other value builds the home screen's whole view tree, stores each
 * part in a field of the screen, and returns the root. Every branch casts screen.activity to
 * HomeActivity. The builder and case 4 share updatingLayout: the builder creates it hidden and
 * case 4 reveals it, so case 4 throws if the layout was never built.
 */
package app.core;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MoviesActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.SeriesActivity;
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.ziontv.tv.R;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeScreenAction extends Lambda implements ResultSupplier {
    /**
     * 0 to 10 select an action; any other value runs the layout builder.
     */
    public final int caseIndex;
    /**
     * Receives every view the builder creates and supplies the activity that each case casts to
     * HomeActivity.
     */
    public final HomeScreen2 screen;

    public HomeScreenAction(HomeScreen2 homeScreen2, int caseIndex) {
        // Arity 0 for Kotlin's Lambda base, matching the argument-free invoke.
        super(0);
        this.caseIndex = caseIndex;
        this.screen = homeScreen2;
    }

    @Override  
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeScreen2 screen = this.screen;
        switch (this.caseIndex) {
            case 0:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, MusicaActivity.class));
                return unit;
            case 1:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                ApiRepository.openGames((HomeActivity) screen.activity, null);
                return unit;
            case 2:
                // CacheClearTask2 runs on the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed; invoke returns without waiting for it.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) screen.activity), null, 0, new CacheClearTask2(screen, null), 3);
                return unit;
            case 3:
                ((HomeActivity) screen.activity).openSettingsSection();
                return unit;
            case 4:
                // updatingLayout is assigned only by the builder branch; while it is still null,
                // the call below throws naming the property.
                View view = screen.updatingLayout;
                if (view != null) {
                    // The panel is shown before the update check starts, so it
                    // is already on screen while the check runs.
                    view.setVisibility(View.VISIBLE);
                    // UpdateCheckTask also runs on the lifecycle scope, and invoke returns as soon
                    // as the task is launched.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) screen.activity), null, 0, new UpdateCheckTask(screen, null), 3);
                    return unit;
                }
                // Reached only when case 4 runs before the default branch has built the layout.
                Intrinsics.throwUninitializedPropertyAccessException("actualizando");
                throw null;
            case 5:
                ((HomeActivity) screen.activity).confirmExit();
                return unit;
            case 6:
                ((HomeActivity) screen.activity).openLiveTv();
                return unit;
            case 7:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) ThemeManager.resolveActivityClass((HomeActivity) screen.activity, DetailKind.PELIS, MoviesActivity.class)));
                return unit;
            case 8:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) ThemeManager.resolveActivityClass((HomeActivity) screen.activity, DetailKind.SERIES, SeriesActivity.class)));
                return unit;
            case 9:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) DeportesMiareaActivity.class));
                return unit;
            case 10:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) MultiMiareaActivity.class));
                return unit;
            default:
                // Builds the home screen's view tree and returns its root.
                screen.getClass();
                HomeActivity homeActivity = (HomeActivity) screen.activity;
                // Root FrameLayout whose background is a gradient of three colours with angle
                // argument 315. Children are added back to front, because FrameLayout draws them
                // in insertion order.
                FrameLayout frameLayout = new FrameLayout(homeActivity);
                // One ViewFactory2 instance supplies drawables, sizes and unit conversions for the
                // rest of this branch, though the text views ask screen.getLayoutFactory() again.
                ViewFactory2 viewFactory2 = screen.getLayoutFactory();
                viewFactory2.getClass();
                frameLayout.setBackground(viewFactory2.gradientAngle(315, 0, 0, 0, new int[]{-14000184, -15582590, -16246721}));
                // Assigned before any child is added, so every null check on rootLayout below
                // passes.
                screen.rootLayout = frameLayout;
                // Background picture, centre-cropped at 30% opacity and added first so that every
                // later child draws over it.
                ImageView imageView = new ImageView(homeActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAlpha(0.3f);
                screen.backgroundImage = imageView;
                ViewGroup viewGroup = screen.rootLayout;
                if (viewGroup != null) {
                    // fillSize serves as both width and height here; fillSize and wrapSize are
                    // reused as the two standard dimensions throughout the branch.
                    int matchSize = viewFactory2.fillSize;
                    viewGroup.addView(imageView, new FrameLayout.LayoutParams(matchSize, matchSize));
                    ViewGroup viewGroup2 = screen.rootLayout;
                    if (viewGroup2 != null) {
                        // Gradient strip pxValue(300) tall, full width, at gravity 80
                        // (Gravity.BOTTOM), drawn over the background picture.
                        View view2 = new View(homeActivity);
                        view2.setBackground(viewFactory2.gradientAngle(90, 0, 0, 0, new int[]{-435744218, 1711739430, 463398}));
                        int pxValue = viewFactory2.pxValue(300);
                        int fillSize = viewFactory2.fillSize;
                        viewGroup2.addView(view2, new FrameLayout.LayoutParams(fillSize, pxValue, 80));
                        // Clock column: orientation 1 is vertical and gravity 1 centres children
                        // horizontally. It holds the logo, clock and date, and is attached to the
                        // root only after they are added.
                        LinearLayout linearLayout = new LinearLayout(homeActivity);
                        linearLayout.setOrientation(1);
                        linearLayout.setGravity(1);
                        int pxValue2 = viewFactory2.pxValue(18);
                        linearLayout.setPadding(pxValue2, pxValue2, pxValue2, pxValue2);
                        screen.clockLayout = linearLayout;
                        ImageView imageView2 = new ImageView(homeActivity);
                        Lazy lazyValue4 = ActivationStore.jsonMapper;
                        // A fixed height of pxValue(30) with adjustViewBounds lets the logo keep
                        // its aspect ratio while its width wraps.
                        ActivationStore.showDefaultLogo(imageView2);
                        imageView2.setAdjustViewBounds(true);
                        int pxValue3 = viewFactory2.pxValue(30);
                        int wrapSize = viewFactory2.wrapSize;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrapSize, pxValue3);
                        layoutParams.bottomMargin = viewFactory2.pxValue(8);
                        linearLayout.addView(imageView2, layoutParams);
                        ViewGroup viewGroup4 = screen.clockLayout;
                        if (viewGroup4 != null) {
                            // TextClock shows the 12-hour or the 24-hour pattern according to the
                            // device's time setting; style 1 in Typeface.create is bold.
                            TextClock textClock = new TextClock(homeActivity);
                            textClock.setFormat12Hour("h:mm a");
                            textClock.setFormat24Hour("HH:mm");
                            textClock.setTextSize(34.0f);
                            textClock.setTextColor(-1);
                            textClock.setTypeface(Typeface.create("sans-serif-medium", 1));
                            textClock.setLetterSpacing(0.02f);
                            textClock.setShadowLayer(8.0f, 0.0f, 1.0f, -16777216);
                            viewGroup4.addView(textClock, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                            ViewFactory2 viewFactory22 = screen.getLayoutFactory();
                            // Created with empty text and kept in dateText; updateDate runs near
                            // the end of this branch.
                            TextView textView = ViewFactory2.simpleTextAlt(viewFactory22, "", 13.0f, -3615003, false, 24);
                            textView.setShadowLayer(6.0f, 0.0f, 1.0f, -16777216);
                            screen.dateText = textView;
                            ViewGroup viewGroup5 = screen.clockLayout;
                            if (viewGroup5 != null) {
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                                // A negative top margin pulls the date 2 units closer to the clock
                                // above it.
                                layoutParams2.topMargin = -viewFactory2.pxValue(2);
                                viewGroup5.addView(textView, layoutParams2);
                                ViewGroup viewGroup6 = screen.rootLayout;
                                if (viewGroup6 != null) {
                                    ViewGroup viewGroup7 = screen.clockLayout;
                                    if (viewGroup7 != null) {
                                        // Gravity 49 is top plus horizontal centre, so the column
                                        // sits at the top middle of the root.
                                        viewGroup6.addView(viewGroup7, new FrameLayout.LayoutParams(wrapSize, wrapSize, 49));
                                        ViewGroup viewGroup8 = screen.rootLayout;
                                        if (viewGroup8 != null) {
                                            // The header pairs the activity's update button with a
                                            // TvHelper card. wrapWithLayout combines them, and the
                                            // result sits at top-end (8388661), 30 units tall,
                                            // with top and right margins of 20 and 24.
                                            screen.headerTextButton = homeActivity.createUpdateButton();
                                            screen.headerIconButton = TvHelper.newCard(homeActivity, 30);
                                            View wrapWithLayout = TvHelper.wrapWithLayout(screen.headerTextButton, screen.headerIconButton);
                                            int pxValue4 = viewFactory2.pxValue(30);
                                            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(wrapSize, pxValue4, 8388661);
                                            layoutParams3.topMargin = viewFactory2.pxValue(20);
                                            layoutParams3.rightMargin = viewFactory2.pxValue(24);
                                            viewGroup8.addView(wrapWithLayout, layoutParams3);
                                            // Row area: the scrollbar is hidden and clipToPadding
                                            // is off, so children may draw into the padding. The
                                            // 104-unit top padding, larger than the other sides,
                                            // starts the rows lower on screen.
                                            ScrollView scrollView = new ScrollView(homeActivity);
                                            scrollView.setVerticalScrollBarEnabled(false);
                                            scrollView.setClipToPadding(false);
                                            scrollView.setFillViewport(false);
                                            scrollView.setPadding(viewFactory2.pxValue(28), viewFactory2.pxValue(104), viewFactory2.pxValue(20), viewFactory2.pxValue(30));
                                            screen.rowScroll = scrollView;
                                            // rowsContainer is the scroll view's single child, as
                                            // ScrollView allows only one. It is fillSize wide and
                                            // wrapSize tall.
                                            LinearLayout linearLayout2 = new LinearLayout(homeActivity);
                                            linearLayout2.setOrientation(1);
                                            screen.rowsContainer = linearLayout2;
                                            ScrollView scrollView2 = screen.rowScroll;
                                            if (scrollView2 != null) {
                                                scrollView2.addView(linearLayout2, new ViewGroup.LayoutParams(fillSize, wrapSize));
                                                ViewGroup viewGroup9 = screen.rootLayout;
                                                if (viewGroup9 != null) {
                                                    ScrollView scrollView3 = screen.rowScroll;
                                                    if (scrollView3 != null) {
                                                        // The scroll view fills the root and is added after
                                                        // the clock and header, so it draws above them.
                                                        viewGroup9.addView(scrollView3, new FrameLayout.LayoutParams(fillSize, fillSize));
                                                        // Package lookup failures are swallowed and a null
                                                        // versionName is ignored, so the version label is
                                                        // still created.
                                                        String version = "";
                                                        try {
                                                            String versionName = homeActivity.getPackageManager().getPackageInfo(homeActivity.getPackageName(), 0).versionName;
                                                            if (versionName != null) {
                                                                version = versionName;
                                                            }
                                                        } catch (Exception unused) {
                                                        }
                                                        // The version label sits at bottom-end (8388693)
                                                        // with a 16-unit right margin.
                                                        screen.versionText = ViewFactory2.simpleTextAlt(screen.getLayoutFactory(), "v".concat(version), 12.0f, -2001418016, false, 24);
                                                        ViewGroup viewGroup10 = screen.rootLayout;
                                                        if (viewGroup10 != null) {
                                                            TextView textView2 = screen.versionText;
                                                            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388693);
                                                            layoutParams4.rightMargin = viewFactory2.pxValue(16);
                                                            viewGroup10.addView(textView2, layoutParams4);
                                                            // Update panel: a vertical column with a background
                                                            // from ovalOrRectDrawable, padded 14 units on each
                                                            // side, holding a title and a progress bar.
                                                            LinearLayout linearLayout3 = new LinearLayout(homeActivity);
                                                            linearLayout3.setOrientation(1);
                                                            linearLayout3.setBackground(ViewFactory2.ovalOrRectDrawable(viewFactory2, -1291052492, 24, 1, 1090519039, false, 16));
                                                            int pxValue5 = viewFactory2.pxValue(14);
                                                            linearLayout3.setPadding(pxValue5, pxValue5, pxValue5, pxValue5);
                                                            // The panel stays hidden, taking no
                                                            // space, until case 4 shows it.
                                                            linearLayout3.setVisibility(View.GONE);
                                                            screen.updatingLayout = linearLayout3;
                                                            // The title comes from R.string.ma_actualizando;
                                                            // Intrinsics checks that getString returned
                                                            // non-null.
                                                            String string = homeActivity.getString(R.string.ma_actualizando);
                                                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                            TextView simpleTextAlt = ViewFactory2.simpleTextAlt(screen.getLayoutFactory(), string, 13.0f, -1, true, 16);
                                                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                                                            layoutParams5.bottomMargin = viewFactory2.pxValue(8);
                                                            linearLayout3.addView(simpleTextAlt, layoutParams5);
                                                            // Horizontal indeterminate bar; the progress and
                                                            // indeterminate tints get the same colour, so it
                                                            // looks the same in either mode.
                                                            ProgressBar progressBar = new ProgressBar(homeActivity, null, android.R.attr.progressBarStyleHorizontal);
                                                            progressBar.setIndeterminate(true);
                                                            progressBar.setProgressTintList(ColorStateList.valueOf(-10929));
                                                            progressBar.setIndeterminateTintList(ColorStateList.valueOf(-10929));
                                                            ViewGroup viewGroup11 = screen.updatingLayout;
                                                            if (viewGroup11 != null) {
                                                                viewGroup11.addView(progressBar, new LinearLayout.LayoutParams(fillSize, viewFactory2.pxValue(10)));
                                                                ViewGroup viewGroup12 = screen.rootLayout;
                                                                if (viewGroup12 != null) {
                                                                    LinearLayout linearLayout4 = screen.updatingLayout;
                                                                    if (linearLayout4 != null) {
                                                                        // The panel spans the width minus 16-unit side
                                                                        // margins and sits 24 units above the bottom edge
                                                                        // (gravity 80). Because it is added last, it draws
                                                                        // above the rows when shown.
                                                                        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(fillSize, wrapSize, 80);
                                                                        layoutParams6.leftMargin = viewFactory2.pxValue(16);
                                                                        layoutParams6.rightMargin = viewFactory2.pxValue(16);
                                                                        layoutParams6.bottomMargin = viewFactory2.pxValue(24);
                                                                        viewGroup12.addView(linearLayout4, layoutParams6);
                                                                        // These two calls run only after every view field
                                                                        // above is assigned, and before the root is
                                                                        // returned.
                                                                        screen.updateDate();
                                                                        screen.buildMenu();
                                                                        ViewGroup viewGroup13 = screen.rootLayout;
                                                                        if (viewGroup13 != null) {
                                                                            return viewGroup13;
                                                                        }
                                                                        // Each else-branch of the nested checks ends like
                                                                        // this: the Kotlin helper throws
                                                                        // UninitializedPropertyAccessException naming the
                                                                        // unset property, so the following throw null is
                                                                        // never reached.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("root");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("actualizando");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("root");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("actualizando");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("root");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("scroll");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("root");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("scroll");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("root");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("reloj");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("root");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("reloj");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("reloj");
                        throw null;
                    }
                }
                // The first two rootLayout checks in this branch fall through to here when the
                // field is null.
                Intrinsics.throwUninitializedPropertyAccessException("root");
                throw null;
        }
    }
}
