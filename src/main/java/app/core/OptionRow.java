/*
 * Builds one selectable option row with an icon and a column holding a label above a dimmer value
 * line, inside a rounded background. The flag argument picks compact metrics. The background and
 * text colours depend on the selected and highlighted fields. applyStyle turns those two fields
 * into colours and scale, so it must run after either field changes; setValue does this, and the
 * constructor calls it once all views exist.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OptionRow {
    public final String key;
    public final TextView labelView;
    public final LinearLayout rootLayout;
    public final ResultSupplier clickHandler;
    public final SectionHomeScreen owner;
    public final TextView valueView;
    public boolean selected;
    public boolean highlighted;

    /**
     * With flag set, the row uses padding 12/8 instead of 16/14, label size 20 instead of 22,
     * value size 15 instead of 16, and an icon end margin of 8 instead of 12.
     */
    public OptionRow(SectionHomeScreen owner, String key, String label, View icon, boolean flag, ResultSupplier clickHandler) {
        Intrinsics.checkNotNullParameter(key, "clave");
        Intrinsics.checkNotNullParameter(label, "nombre");
        this.owner = owner;
        this.key = key;
        this.clickHandler = clickHandler;

        LinearLayout root = new LinearLayout((HomeActivity) owner.activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setFocusable(true);
        root.setClickable(true);
        int padLeft = flag ? 12 : 16;
        int padRight = flag ? 8 : 14;
        ViewStyler styler = owner.layoutFactory;

        root.setPadding(styler.scaled(padLeft), 0, styler.scaled(padRight), 0);
        this.rootLayout = root;

        int labelSize = flag ? 20 : 22;
        labelView = styler.createText(labelSize, -1, label, 2, 1);

        int valueSize = flag ? 15 : 16;
        valueView = styler.createText(valueSize, ColorPalettes.whiteWithAlpha(0.7F), "", 1, 1);

        View iconView = icon;
        ViewGroup.LayoutParams existingParams = iconView.getLayoutParams();
        // Reuses the icon's existing LinearLayout params so a preset size survives. Any other
        // params type is replaced with wrap-content, and only the end margin is overwritten.
        LinearLayout.LayoutParams params = (existingParams instanceof LinearLayout.LayoutParams)
                ? (LinearLayout.LayoutParams) existingParams
                : null;

        if (params == null) {
            int size = styler.wrapContent;
            params = new LinearLayout.LayoutParams(size, size);
        }
        params.setMarginEnd(styler.scaled(flag ? 8 : 12));
        rootLayout.addView(iconView, params);

        LinearLayout textColumn = new LinearLayout((HomeActivity) owner.activity);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        int width = styler.matchParent;
        textColumn.addView(labelView, new LinearLayout.LayoutParams(width, styler.wrapContent));
        int width2 = styler.matchParent;
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(width2, styler.wrapContent);
        valueParams.topMargin = styler.scaled(5);
        textColumn.addView(valueView, valueParams);
        // Zero width with weight 1 gives the text column all width left after the icon.
        rootLayout.addView(textColumn, new LinearLayout.LayoutParams(0, styler.wrapContent, 1.0F));
        rootLayout.setOnFocusChangeListener(new FocusDispatcher2(this, 25));
        rootLayout.setOnClickListener(new ClickDispatcher4(this, 13));
        // Runs last because it touches labelView, valueView and rootLayout, which must all exist.
        // With both fields false, the row starts with its unselected look.
        applyStyle();
    }

    public final void applyStyle() {
        GradientDrawable background = selected
                ? ViewStyler.roundedDrawable(owner.layoutFactory, -1, 14, 0, 0, false, 28)
                : ViewStyler.roundedDrawable(owner.layoutFactory, ColorPalettes.blackWithAlpha(0.45F), 14, 2, ColorPalettes.whiteWithAlpha(0.18F), false, 16);
        rootLayout.setBackground(background);
        int labelColor = selected ? -15658735 : -1;
        labelView.setTextColor(labelColor);
        // Highlighted takes precedence over selected for the value colour; the label colour
        // depends only on selected.
        int valueColor = highlighted ? -2024120 : (selected ? -11840157 : ColorPalettes.whiteWithAlpha(0.7F));
        valueView.setTextColor(valueColor);
        // A selected row is scaled to 1.06 times its size.
        RecyclerFactory.scaleSelected(rootLayout, selected, 1.06F);
    }

    public final void setValue(String value, boolean flag) {
        Intrinsics.checkNotNullParameter(value, "linea");
        valueView.setText(value);
        // Both the text and the highlight are set before restyling, so one applyStyle call
        // reflects both.
        highlighted = flag;
        applyStyle();
    }
}
