/*
 * Builds one fixed-height list row from left to right: a number, a square slot, a weighted text
 * column, trailing text and a bars animation. The text column holds the title, a tags row, a
 * subtitle and a progress line. The tags row and the bars animation start hidden. updateStyle
 * derives the background and the text colors from three inputs: focus, the act flag and the
 * Boolean returned by the viva supplier. The setters only store values, so callers must call
 * updateStyle afterwards for a change to show.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class StreamRowView extends LinearLayout {
    /**
     * Marks the row as active; updateStyle reads it to pick the background and the title color.
     */
    public boolean act;
    public final TextView der;
    /**
     * Trailing text color, which starts as the default 0.45 white alpha; updateStyle replaces only
     * that default value when the row is focused.
     */
    public int derColor;
    public final BarsLoadingView eq;
    public final FrameLayout izq;
    public final TextView num;
    public final ViewStyler p;
    public final ChannelRowView.ProgressLine raya;
    public final TextView sub;
    public final TextView titulo;
    public final LinearLayout vs;
    /**
     * Queried only while act is true; it must return a Boolean, or the cast in updateStyle throws.
     */
    public ResultSupplier viva;

    public StreamRowView(Context context, ViewStyler viewStyler) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.p = viewStyler;
        TextView numView = viewStyler.createText(20, ColorPalettes.whiteWithAlpha(0.45f), "", 2, 1);
        // Gravity 17 is CENTER, so the number is centered inside its fixed 52-unit width.
        numView.setGravity(17);
        this.num = numView;
        this.izq = new FrameLayout(context);
        this.titulo = viewStyler.createText(24, -1, "", 1, 1);
        LinearLayout tagsRow = new LinearLayout(context);
        // Orientation 0 is horizontal and gravity 16 is center-vertical, so tags sit in one
        // vertically centered line.
        tagsRow.setOrientation(0);
        tagsRow.setGravity(16);
        tagsRow.setVisibility(View.GONE);
        this.vs = tagsRow;
        this.sub = viewStyler.createText(17, ColorPalettes.whiteWithAlpha(0.55f), "", 0, 1);
        this.raya = new ChannelRowView.ProgressLine(context);
        this.der = viewStyler.createText(18, ColorPalettes.whiteWithAlpha(0.45f), "", 1, 1);
        BarsLoadingView barsLoadingView = new BarsLoadingView(context, 4, -12877066, -7092739);
        barsLoadingView.setVisibility(View.GONE);
        this.eq = barsLoadingView;
        // The default supplier answers false, so an active row shows the accent background until a
        // real supplier is set.
        this.viva = () -> Boolean.FALSE;
        this.derColor = ColorPalettes.whiteWithAlpha(0.45f);
        setOrientation(0);
        setGravity(16);
        setFocusable(true);
        setClickable(true);
        setPadding(viewStyler.scaled(18), 0, viewStyler.scaled(18), 0);
        // Width is a fixed 52 scaled units, so numbers of different lengths keep the columns
        // aligned across rows.
        LinearLayout.LayoutParams numParams = new LinearLayout.LayoutParams(viewStyler.scaled(52), viewStyler.wrapContent);
        numParams.setMarginEnd(viewStyler.scaled(6));
        addView(this.num, numParams);
        LinearLayout.LayoutParams izqParams = new LinearLayout.LayoutParams(viewStyler.scaled(56), viewStyler.scaled(56));
        izqParams.setMarginEnd(viewStyler.scaled(16));
        addView(this.izq, izqParams);
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(1);
        textColumn.addView(this.titulo);
        textColumn.addView(this.vs);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(viewStyler.matchParent, viewStyler.wrapContent);
        subParams.topMargin = viewStyler.scaled(3);
        textColumn.addView(this.sub, subParams);
        LinearLayout.LayoutParams rayaParams = new LinearLayout.LayoutParams(viewStyler.matchParent, viewStyler.scaled(4));
        rayaParams.topMargin = viewStyler.scaled(7);
        textColumn.addView(this.raya, rayaParams);
        // Width 0 with weight 1 gives the text column all the space left after the fixed and
        // wrap-content children.
        addView(textColumn, new LinearLayout.LayoutParams(0, viewStyler.wrapContent, 1.0f));
        LinearLayout.LayoutParams derParams = new LinearLayout.LayoutParams(viewStyler.wrapContent, viewStyler.wrapContent);
        derParams.setMarginStart(viewStyler.scaled(12));
        addView(this.der, derParams);
        LinearLayout.LayoutParams eqParams = new LinearLayout.LayoutParams(viewStyler.scaled(26), viewStyler.scaled(22));
        eqParams.setMarginStart(viewStyler.scaled(12));
        addView(this.eq, eqParams);
        setOnFocusChangeListener(new FocusDispatcher2(this, 20));
        // RecyclerView layout params make the row match the parent's width, 80 scaled units high,
        // with an 8-unit gap below.
        RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(-1, viewStyler.scaled(80));
        sizedLayoutParams.bottomMargin = viewStyler.scaled(8);
        setLayoutParams(sizedLayoutParams);
        // Runs last because updateStyle reads every child view, so all of them must already be
        // assigned.
        updateStyle();
    }

    public final boolean getAct() {
        return this.act;
    }

    public final TextView getDer() {
        return this.der;
    }

    public final int getDerColor() {
        return this.derColor;
    }

    public final BarsLoadingView getEq() {
        return this.eq;
    }

    public final FrameLayout getIzq() {
        return this.izq;
    }

    public final TextView getNum() {
        return this.num;
    }

    public final ViewStyler getP() {
        return this.p;
    }

    public final ChannelRowView.ProgressLine getRaya() {
        return this.raya;
    }

    public final TextView getSub() {
        return this.sub;
    }

    public final TextView getTitulo() {
        return this.titulo;
    }

    public final ResultSupplier getViva() {
        return this.viva;
    }

    public final LinearLayout getVs() {
        return this.vs;
    }

    public final void setAct(boolean act) {
        this.act = act;
    }

    public final void setDerColor(int derColor) {
        this.derColor = derColor;
    }

    public final void setViva(ResultSupplier resultSupplier) {
        // A null supplier is rejected here, which keeps the invoke in updateStyle from hitting
        // null.
        Intrinsics.checkNotNullParameter(resultSupplier, "<set-?>");
        this.viva = resultSupplier;
    }

    public final void updateStyle() {
        int titleColor;
        int subColor;
        int numColor;
        int derTextColor;
        // Focus is read once, so all the colors below come from the same focus state.
        boolean focused = isFocused();
        if (focused) {
            setBackground(ViewStyler.shapeDrawableAlt(this.p, -1, 14, 2, -1, false, 16));
        } else if (this.act && !((Boolean) this.viva.invoke()).booleanValue()) {
            setBackground(ViewStyler.shapeDrawableAlt(this.p, ColorPalettes.withAlpha(-12877066, 77), 14, 2, ColorPalettes.withAlpha(-12877066, 153), false, 16));
        } else if (this.act) {
            setBackground(ViewStyler.shapeDrawableAlt(this.p, ColorPalettes.whiteWithAlpha(0.14f), 14, 2, 0, false, 16));
        } else {
            setBackground(ViewStyler.shapeDrawableAlt(this.p, ColorPalettes.whiteWithAlpha(0.06f), 14, 2, 0, false, 16));
        }
        TextView titleView = this.titulo;
        if (focused) {
            titleColor = -15658735;
        } else {
            // When unfocused, an active row gets the accent title color and an inactive row gets
            // -1.
            titleColor = this.act ? -7092739 : -1;
        }
        titleView.setTextColor(titleColor);
        TextView subView = this.sub;
        if (focused) {
            subColor = ColorPalettes.withAlpha(-15658735, 166);
        } else {
            subColor = ColorPalettes.whiteWithAlpha(0.6f);
        }
        subView.setTextColor(subColor);
        TextView numView = this.num;
        if (focused) {
            numColor = ColorPalettes.withAlpha(-15658735, 140);
        } else {
            numColor = ColorPalettes.whiteWithAlpha(0.5f);
        }
        numView.setTextColor(numColor);
        TextView derView = this.der;
        // A custom derColor survives focus; only the default 0.45 white value switches to the
        // focused dark tint.
        if (focused && this.derColor == ColorPalettes.whiteWithAlpha(0.45f)) {
            derTextColor = ColorPalettes.withAlpha(-15658735, 140);
        } else {
            derTextColor = this.derColor;
        }
        derView.setTextColor(derTextColor);
        LinearLayout tagsRow = this.vs;
        int childCount = tagsRow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tagsRow.getChildAt(i);
            // Only TextView children of the tags row are recolored; any other view type is
            // skipped.
            TextView tagView = childAt instanceof TextView ? (TextView) childAt : null;
            if (tagView != null) {
                tagView.setTextColor(focused ? -15658735 : -1);
            }
        }
    }
}
