/*
 * Builds a top bar with two parts. The left group holds a logo and, when a context name is given,
 * that name together with a status label. The right group holds two stacked text lines and three
 * icon buttons. Bits in mask clear the context name or any single button callback, and a button
 * without a callback stays visible but cannot be focused or clicked. refreshAction is posted once
 * on attach and its pending runs are removed on detach.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;
import kotlin.text.StringsKt;

public final class TopBarView extends FrameLayout {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final View separator;
    public final FrameLayout bellButton;
    public final FrameLayout gearButton;
    public final FrameLayout doorButton;
    public final ViewFactory2 viewFactory;
    public final SettingsStore themeHelper;

    /**
     * Each mask bit drops one argument: 2 the context name, 4 bell, 8 settings and 16 exit. For
     * example, mask 6 clears contextName and bell while settings and exit stay as passed.
     */
    public TopBarView(Activity a, String contextName, HomeMenuLambda2 bell, HomeMenuLambda2 settings, HomeMenuLambda2 exitAction, int mask) {
        super(a);
        String contextName2 = (mask & 2) != 0 ? null : contextName;
        final HomeMenuLambda2 exit = (mask & 16) != 0 ? null : exitAction;
        HomeMenuLambda2 bell2 = (mask & 4) != 0 ? null : bell;
        HomeMenuLambda2 settings2 = (mask & 8) != 0 ? null : settings;

        // viewFactory must exist before the views below, since they all take their text views,
        // drawables and pixel sizes from it.
        viewFactory = new ViewFactory2(a, 3);
        themeHelper = new SettingsStore(a);

        // Título grande
        titleView = viewFactory.textViewCore("", 17f, 0xFFFFFFFF, true, 1);
        // End gravity keeps both text lines aligned to the end edge, like the column that holds
        // them.
        titleView.setGravity(Gravity.END);

        // Subtítulo
        subtitleView = viewFactory.textViewCore("", 10f, 0xFFFF9F0A, false, 1);
        subtitleView.setGravity(Gravity.END);

        // Texto de estado
        statusView = ViewFactory2.titleLabelAlt(viewFactory, "", 13f, 0xFFFFFFFF, 8);

        // separator is a field so that setStatusText can show or hide it later; it is attached
        // only in the context-name branch.
        this.separator = new View(a);
        this.separator.setBackgroundColor(0x33FFFFFF);

    // Construir layout izquierdo (logo + info)
        ViewGroup left = UiHelpers.createAlignedLayout(a, 0, 16);

        // Logo (imagen)
        ImageView logo = new ImageView(a);
        ActivationStore.showDefaultLogo(logo);
        logo.setAdjustViewBounds(true);
        logo.setScaleType(ImageView.ScaleType.FIT_START);
        // The logo height is fixed at pxValue(36) and its width wraps, so with adjustViewBounds
        // the width follows the image's aspect ratio.
        LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(-2, viewFactory.pxValue(36));
        logoLp.width = -2;
        left.addView(logo, logoLp);

        // Nombre de contexto, separador y texto de estado
        if (contextName2 != null) {
            // Without a context name, none of the divider, name label, separator or statusView is
            // attached, so later setStatusText calls change views that are not on screen.
            View divInfo = new View(a);
            divInfo.setBackgroundColor(0x33FFFFFF);
            LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(viewFactory.pxValue(1), viewFactory.pxValue(14));
            dp.setMarginStart(viewFactory.pxValue(12));
            dp.setMarginEnd(viewFactory.pxValue(12));
            left.addView(divInfo, dp);
            left.addView(ViewFactory2.titleLabelAlt(viewFactory, contextName2, 13f, 0xFF00F0FF, 8));

            // Separador (visible solo cuando hay texto de estado)
            LinearLayout.LayoutParams sep = new LinearLayout.LayoutParams(viewFactory.pxValue(1), viewFactory.pxValue(14));
            sep.setMarginStart(viewFactory.pxValue(12));
            sep.setMarginEnd(viewFactory.pxValue(12));
            left.addView(this.separator, sep);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(viewFactory.pxValue(330), -2);
            left.addView(this.statusView, statusParams);
            // It starts hidden because the status text starts empty; setStatusText shows it once
            // there is text.
            this.separator.setVisibility(GONE);
        }

        addView(left, new FrameLayout.LayoutParams(-2, viewFactory.pxValue(40), Gravity.START | Gravity.CENTER_VERTICAL));

        // Lado derecho: columna de textos + botones
        LinearLayout right = new LinearLayout(a);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);

        // Columna de textos
        LinearLayout clockCol = new LinearLayout(a);
        clockCol.setOrientation(LinearLayout.VERTICAL);
        clockCol.setGravity(Gravity.END);
        clockCol.addView(titleView);
        clockCol.addView(subtitleView);
        LinearLayout.LayoutParams subParams = null;
        // addView to the vertical column gives the subtitle LinearLayout params, so this check
        // normally passes and adds a gap of 2 above the subtitle.
        ViewGroup.LayoutParams subLp = subtitleView.getLayoutParams();
        if (subLp instanceof LinearLayout.LayoutParams) {
            subParams = (LinearLayout.LayoutParams) subLp;
        }
        if (subParams != null) subParams.topMargin = viewFactory.pxValue(2);
        ViewGroup.LayoutParams clockLp = new LinearLayout.LayoutParams(-2, -2);
        // clockLp is a LinearLayout.LayoutParams, which extends MarginLayoutParams, so this branch
        // always runs and sets an end margin of 12 before the buttons.
        if (clockLp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) clockLp;
            mp.setMarginEnd(viewFactory.pxValue(12));
        }
        right.addView(clockCol, clockLp);

        // Botones
        this.bellButton = createMenuButton(a, this, right, R.drawable.xd_ic_campana, a.getString(R.string.xd_avisos), bell2);
        this.gearButton = createMenuButton(a, this, right, R.drawable.xd_ic_config, a.getString(R.string.home_settings), settings2);
        this.doorButton = createMenuButton(a, this, right, R.drawable.xd_ic_salir, a.getString(R.string.xd_salir), exit);
        addView(right, new LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Creates one 28-square button with a centred 17-square icon, appends it to parent, and
     * returns it so the constructor can keep it in a field.
     */
    public static final FrameLayout createMenuButton(Activity a, TopBarView host, LinearLayout parent, int iconRes, String label, ResultSupplier cb) {
        FrameLayout btn = new FrameLayout(a);
        // A null callback leaves the button visible, but focus navigation skips it and clicks do
        // nothing.
        btn.setFocusable(cb != null);
        btn.setClickable(cb != null);
        btn.setBackground(host.viewFactory.stateDrawableSwitch());

        ImageView icon = host.viewFactory.imageIcon(iconRes, -1);
        // The icon tint is a two-colour state list, and duplicating the parent's state below lets
        // it switch with the button's focused or pressed state.
        icon.setImageTintList(ViewFactory2.colorStateFromTwo(host.viewFactory, -16052973, -1));
        icon.clearColorFilter();
        btn.addView(icon, new LayoutParams(host.viewFactory.pxValue(17), host.viewFactory.pxValue(17), Gravity.CENTER));

        // Reflejar estado focused/selected desde padre a icono
        btn.setDuplicateParentStateEnabled(false);
        icon.setDuplicateParentStateEnabled(true);

        btn.setContentDescription(label);
        // The callback, possibly null, is passed unchanged to ClickHandler9 with code 11.
        btn.setOnClickListener(new ClickHandler9(11, cb));

        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(host.viewFactory.pxValue(28), host.viewFactory.pxValue(28));
        lp.setMarginStart(host.viewFactory.pxValue(2));
        parent.addView(btn, lp);
        return btn;
    }

    public final void setStatusText(String text) {
        statusView.setText(text);
        // Blank means empty or whitespace only, so "" or "  " hides the separator and "Live" shows
        // it.
        separator.setVisibility(StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returned even when the bell callback was masked out.
     */
    public final View getCampana() { return bellButton; }

    public final View getEngranaje() { return gearButton; }

    public final View getPuerta() { return doorButton; }

    /**
     * Removing before posting leaves only one pending run, even when the view is attached again
     * while a run is still queued.
     */
    @Override public final void onAttachedToWindow() { super.onAttachedToWindow(); removeCallbacks(refreshAction); post(refreshAction); }

    /**
     * Pending runs are removed before detaching, so none runs after the view leaves the window.
     */
    @Override public final void onDetachedFromWindow() { removeCallbacks(refreshAction); super.onDetachedFromWindow(); }

    /**
     * A field initializer runs before the constructor body, so refreshAction is already set when
     * the view is first attached.
     */
    public final PeriodicUpdater2 refreshAction = new PeriodicUpdater2(this, 5);
}
