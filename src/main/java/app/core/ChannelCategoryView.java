/*
 * Builds a header bar on a FrameLayout. The title and subtitle sit at the start edge, a logo sits
 * in the center, and a value/label pair followed by a strip of buttons sits at the end. Callers
 * append buttons with addButton and fill the pair with setTexts, which also shows or hides it. The
 * view posts periodicRefresh on its own queue when attached and removes it when detached.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelCategoryView extends FrameLayout {
    public static final int NO_FLAG;

    static {
        NO_FLAG = 0;
    }

    /**
     * Button strip; addButton appends each new button after the existing ones.
     */
    public final LinearLayout botones;
    public final ViewFactory builder;
    public final TextView categoriesLabel;
    /**
     * Holds valueText then categoriesLabel, and stays GONE until setTexts gets a non-empty value.
     */
    public final LinearLayout labelRow;
    public final PeriodicUpdater2 periodicRefresh;
    public final SettingsStore prefs;
    public final TextView subtitle;
    public final TextView titleText;
    public final TextView valueText;

    public ChannelCategoryView(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "a");
        // Supplies pxValue for every size and margin below, so its setup decides the bar's
        // metrics.
        ViewFactory viewFactory = new ViewFactory(activity, 2);
        this.builder = viewFactory;
        this.prefs = new SettingsStore(activity);
        this.titleText = viewFactory.textViewCore("", 18.0f, -1, false, 1);
        this.subtitle = viewFactory.textViewCore("", 10.0f, -5195580, false, 1);
        TextView textViewD = ViewFactory2.singleLineTitle(viewFactory, "", 13.0f, -1, 8);
        // 8388613 is Gravity.END; because both texts get width 210 below, the value and the
        // categories label end on the same edge.
        textViewD.setGravity(8388613);
        this.valueText = textViewD;
        String string = activity.getString(R.string.xc_categorias);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textViewCore = viewFactory.textViewCore(string, 8.5f, -5195580, false, 1);
        textViewCore.setGravity(8388613);
        textViewCore.setLetterSpacing(0.12f);
        this.categoriesLabel = textViewCore;
        this.labelRow = UiHelpers.createAlignedLayout(activity, 1, 8388613);
        this.botones = UiHelpers.createAlignedLayout(activity, 0, 16);
        this.periodicRefresh = new PeriodicUpdater2(this, 4);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.addView(titleText);
        linearLayout.addView(subtitle);
        // The subtitle holds LinearLayout params only after addView, so the margin is set
        // afterwards; the instanceof guard skips it for any other params type.
        ViewGroup.LayoutParams layoutParams = subtitle.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 != null) {
            layoutParams2.topMargin = viewFactory.pxValue(3);
        }
        // -2 is WRAP_CONTENT. 8388627 is the start edge, vertically centered, and 8388629 further
        // down is the matching end-edge value.
        addView(linearLayout, new FrameLayout.LayoutParams(-2, -2, 8388627));
        ImageView imageView = new ImageView(activity);
        kotlin.Lazy jsonMapper = ActivationStore.jsonMapper;
        ActivationStore.showDefaultLogo(imageView);
        // The logo fits inside a fixed 160 by 42 box at the center and keeps its aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new FrameLayout.LayoutParams(viewFactory.pxValue(160), viewFactory.pxValue(42), 17));
        labelRow.addView(valueText, new LinearLayout.LayoutParams(viewFactory.pxValue(210), -2));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(viewFactory.pxValue(210), -2);
        layoutParams3.topMargin = viewFactory.pxValue(4);
        labelRow.addView(categoriesLabel, layoutParams3);
        labelRow.setVisibility(GONE);
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams4.setMarginEnd(viewFactory.pxValue(6));
        linearLayout2.addView(labelRow, layoutParams4);
        linearLayout2.addView(botones);
        addView(linearLayout2, new FrameLayout.LayoutParams(-2, -2, 8388629));
    }

    /**
     * Appends a focusable 40 by 40 button with a 16 start margin to botones, runs action on click,
     * and returns the view. A non-null label makes a bold white text button and icon is ignored; a
     * null label shows the icon drawable instead.
     */
    public final TextView addButton(int icon, String contentDesc, String label, ResultSupplier action) {
        Drawable drawable;
        TextView iconBtn = new TextView(getContext());
        iconBtn.setFocusable(true);
        iconBtn.setClickable(true);
        iconBtn.setBackground(builder.stateDrawableSwitch());
        iconBtn.setContentDescription(contentDesc);
        iconBtn.setGravity(17);
        iconBtn.setIncludeFontPadding(false);
        if (label != null) {
            iconBtn.setText(label);
            iconBtn.setTextSize(11.0f);
            Context context = iconBtn.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            // The bold font is loaded once into XcFonts.bold. A null result or any exception keeps
            // DEFAULT_BOLD, and that fallback is cached too, so a failed load is not retried.
            Typeface cachedBoldTypeface = XcFonts.bold;
            if (cachedBoldTypeface == null) {
                cachedBoldTypeface = Typeface.DEFAULT_BOLD;
                Intrinsics.checkNotNullExpressionValue(cachedBoldTypeface, "DEFAULT_BOLD");
                try {
                    Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xc_negrita);
                    if (typeface != null) {
                        cachedBoldTypeface = typeface;
                    }
                } catch (Exception e) {
                }
                XcFonts.bold = cachedBoldTypeface;
            }
            iconBtn.setTypeface(cachedBoldTypeface);
            iconBtn.setTextColor(-1);
        } else {
            // mutate keeps the white tint below from altering the same drawable shown elsewhere.
            Drawable draw = iconBtn.getContext().getDrawable(icon);
            if (draw != null) {
                drawable = draw.mutate();
            } else {
                drawable = null;
            }
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so 21 by 21 must
                // be set first; a null drawable leaves the button blank.
                drawable.setBounds(0, 0, this.builder.pxValue(21), this.builder.pxValue(21));
                drawable.setTint(-1);
            }
            iconBtn.setCompoundDrawables(null, drawable, null, null);
            // A top padding of 9 roughly centers the icon: (40 - 21) / 2 is 9.5.
            iconBtn.setPadding(0, this.builder.pxValue(9), 0, 0);
        }
        iconBtn.setOnClickListener(new ClickHandler9(10, action));
        LinearLayout linearLayout0 = this.botones;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(this.builder.pxValue(40), this.builder.pxValue(40));
        linearParams.setMarginStart(this.builder.pxValue(16));
        linearLayout0.addView(iconBtn, linearParams);
        return iconBtn;
    }

    /**
     * Always replaces the value text, but replaces the label only when it is non-null. The pair is
     * shown only for a non-empty value: setTexts("", "X") stores X yet stays hidden.
     */
    public final void setTexts(String valueString, String label) {
        this.valueText.setText(valueString);
        if (label != null) {
            categoriesLabel.setText(label);
        }
        labelRow.setVisibility((valueString == null || valueString.length() == 0) ? GONE : VISIBLE);
    }

    public final LinearLayout getBotones() {
        return this.botones;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first leaves at most one pending post if the view is reattached before the
        // earlier post ran.
        Runnable runnablePeriodic = this.periodicRefresh;
        removeCallbacks(runnablePeriodic);
        post(runnablePeriodic);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removed before super so that no pending run is left after the view leaves the window.
        removeCallbacks(this.periodicRefresh);
        super.onDetachedFromWindow();
    }
}
