/*
 * Builds a home-screen header bar with two parts: a start-side block holding a logo and a fixed
 * version label, and an end-side row holding an optional search button, a Wi-Fi icon, a title
 * text, a two-line text column and a settings button. The constructor builds the whole view tree
 * through ViewFactory2, whose pxValue converts every size and margin. A runnable created from this
 * view is queued when the view attaches to a window and removed when it detaches.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class HomeHeaderView extends FrameLayout {
    public final SettingsStore contentHelper;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final PeriodicUpdater2 updateRunnable;
    public final FrameLayout searchButton;
    public final FrameLayout settingsButton;

    public HomeHeaderView(Activity activity, ActionTask searchAction, HomeScreenAction5 settingsAction, int flags) {
        super(activity);
        ActionTask searchTask;
        // The flags argument can discard either action whatever was passed in: bit 2 set drops the
        // search action and bit 4 set drops the settings action, so flags 6 drops both and flags 0
        // keeps both.
        if ((flags & 2) != 0) {
            searchTask = null;
        } else {
            searchTask = searchAction;
        }
        HomeScreenAction5 settingsTask;
        if ((flags & 4) != 0) {
            settingsTask = null;
        } else {
            settingsTask = settingsAction;
        }
        Intrinsics.checkNotNullParameter(activity, "a");
        ViewFactory2 factory = new ViewFactory2(activity, 6);
        this.contentHelper = new SettingsStore(activity);
        // The title, subtitle and detail views start with empty text, and no code in this class
        // writes to them later, so anything that fills them must go through these public fields.
        this.titleView = ViewFactory2.textMuted(factory, "", 22.0F, -1, false, 24);
        this.subtitleView = factory.textViewCore("", 8.5F, -3618616, false, 1);
        this.detailView = factory.textViewCore("", 8.5F, -3618616, false, 1);
        this.updateRunnable = new PeriodicUpdater2(this, 6);
        ViewGroup group = UiHelpers.createAlignedLayout(activity, 0, 16);
        ImageView logoView = new ImageView(activity);
        Lazy mapper = ActivationStore.jsonMapper;
        ActivationStore.showDefaultLogo(logoView);
        logoView.setAdjustViewBounds(true);
        logoView.setScaleType(ImageView.ScaleType.FIT_START);
        // A width of -2 is WRAP_CONTENT, so with adjustViewBounds the logo keeps its aspect ratio
        // at a fixed height of 30 scaled units.
        group.addView(logoView, new LinearLayout.LayoutParams(-2, factory.pxValue(30)));
        TextView detail = this.detailView;
        TextView versionLabel = factory.textViewCore("2.0.47", 13.0F, -1, false, 1);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMarginStart(factory.pxValue(10));
        group.addView(versionLabel, params);
        addView(group, new FrameLayout.LayoutParams(factory.pxValue(360), factory.pxValue(30), 8388627));
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        FrameLayout searchBtn;
        // Without a search action no search button is built at all, so searchButton stays null and
        // getLupa returns null.
        if (searchTask != null) {
            searchBtn = new FrameLayout(activity);
            searchBtn.setFocusable(true);
            searchBtn.setClickable(true);
            // Two rounded shapes are combined into one state-dependent background, and the third
            // argument is left null.
            searchBtn.setBackground(factory.stateDrawableGrads(ViewFactory2.shapeDrawableMid(factory, -2340864, 14, 0, 0, false, 28), ViewFactory2.shapeDrawableMid(factory, 1442840575, 14, 0, 0, false, 28), null));
            searchBtn.addView(factory.imageIcon(R.drawable.fj_ic_buscar, -1), new FrameLayout.LayoutParams(factory.pxValue(18), factory.pxValue(18), 17));
            searchBtn.setContentDescription(activity.getString(R.string.fj_buscar));
            searchBtn.setOnClickListener(new ClickHandler9(12, searchTask));
            ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(factory.pxValue(54), factory.pxValue(26));
            params1.setMarginEnd(factory.pxValue(22));
            linearLayout.addView(searchBtn, params1);
        } else {
            searchBtn = null;
        }
        this.searchButton = searchBtn;
        ImageView wifiView = factory.imageIcon(R.drawable.fj_ic_wifi, -1);
        ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(factory.pxValue(18), factory.pxValue(18));
        params1.setMarginEnd(factory.pxValue(14));
        linearLayout.addView(wifiView, params1);
        linearLayout.addView(this.titleView);
        LinearLayout textColumn = new LinearLayout(activity);
        textColumn.setOrientation(1);
        textColumn.addView(this.subtitleView);
        textColumn.addView(this.detailView);
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.setMarginStart(factory.pxValue(6));
        params2.setMarginEnd(factory.pxValue(16));
        linearLayout.addView(textColumn, params2);
        FrameLayout settingsBtn = new FrameLayout(activity);
        // The settings button is built in every case, unlike the search button. Without an action
        // it is neither focusable nor clickable, and it gets a plain shape background instead of
        // the state drawable.
        settingsBtn.setFocusable(settingsTask != null);
        settingsBtn.setClickable(settingsTask != null);
        settingsBtn.setBackground(settingsTask != null ? factory.stateDrawableSwitch() : ViewFactory2.shapeDrawableMid(factory, 872415231, 0, 0, 0, true, 14));
        settingsBtn.addView(factory.imageIcon(R.drawable.fj_ic_config, -1), new FrameLayout.LayoutParams(factory.pxValue(16), factory.pxValue(16), 17));
        settingsBtn.setContentDescription(activity.getString(R.string.home_settings));
        settingsBtn.setOnClickListener(new ClickHandler9(13, settingsTask));
        // setOnClickListener makes a view clickable, so clickability is set again here; without
        // this, a header with no settings action would still take clicks.
        settingsBtn.setClickable(settingsTask != null);
        this.settingsButton = settingsBtn;
        linearLayout.addView(this.settingsButton, new LinearLayout.LayoutParams(factory.pxValue(26), factory.pxValue(26)));
        addView(linearLayout, new FrameLayout.LayoutParams(-2, -2, 8388629));
    }

    /**
     * Never null, because the settings button is always created.
     */
    public final View getEngranaje() {
        return this.settingsButton;
    }

    /**
     * Returns null when no search action was passed or when flag bit 2 discarded it.
     */
    public final View getLupa() {
        return this.searchButton;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        PeriodicUpdater2 updater = this.updateRunnable;
        // Removing any queued copy before posting stops a second attach from leaving the same
        // runnable queued twice.
        removeCallbacks(updater);
        post(updater);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        // The runnable is removed before the detach completes, so it does not run again against a
        // header that is off screen.
        removeCallbacks(this.updateRunnable);
        super.onDetachedFromWindow();
    }
}
