package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/** The screens' view factory: ViewFactory2's sizing and drawables under the names the screens use. */
public class ViewFactory extends ViewFactory2 {
    public final int matchParent = -1;
    public final int wrapContent = -2;

    public ViewFactory(Context context, int variant) {
        super(context, variant);
    }

    /** Design units to pixels, truncated. */
    public int dp(int value) { return pxValue(value); }
    public int scaleDimen(int value) { return pxValue(value); }

    public TextView textByVariant(CharSequence text, int textSize, int color, boolean bold, int maxLines) {
        return sizedText(text, textSize, color, bold, maxLines);
    }

    /**
     * Rounded rectangle, or oval, with an optional stroke. mask holds the arguments left at their
     * defaults: 2 radius, 4 stroke width, 8 stroke colour, 16 oval.
     */
    public static GradientDrawable createGradient(ViewFactory2 f, int color, int radius, int stroke, int strokeColor, boolean oval, int mask) {
        return ViewFactory2.shapeForDefault(f, color, radius, stroke, strokeColor, oval, mask);
    }

    public static GradientDrawable createGradientSimple(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }
    public static GradientDrawable createShapeDrawable$default(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }
    public static GradientDrawable shapeDrawableSoft(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }
    public static GradientDrawable shapeDrawableWarm(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }
    public static GradientDrawable roundedDrawable(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }
    public static GradientDrawable createScaledShape(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }
    public static GradientDrawable createScaledShapeB(ViewFactory2 f, int c, int r, int s, int sc, boolean o, int m) { return createGradient(f, c, r, s, sc, o, m); }

    /** Rounded rectangle; mask as in createGradient. */
    public static GradientDrawable createRoundedRect(ViewFactory2 f, int color, int radius, int stroke, int strokeColor, int mask) {
        return createGradient(f, color, radius, stroke, strokeColor, false, mask | 16);
    }

    /** Radius and stroke already in pixels. */
    public static GradientDrawable roundedBackground(float radiusPx, int color, int strokePx, int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radiusPx);
        d.setColor(color);
        if (strokePx > 0) d.setStroke(strokePx, strokeColor);
        return d;
    }

    /** Focused (and pressed), optional selected, then normal (transparent when null). */
    public static StateListDrawable createSelectorDrawable(Drawable focused, Drawable normal, Drawable selected) {
        return ViewFactory2.stateDrawableTriple(focused, normal, selected);
    }

    public static StateListDrawable createSelectorDrawableAlt(Drawable f, Drawable n, Drawable s) { return createSelectorDrawable(f, n, s); }
    public static StateListDrawable createStateDrawable(Drawable f, Drawable n, Drawable s) { return createSelectorDrawable(f, n, s); }
    public static StateListDrawable createFocusSelector(Drawable f, Drawable n, Drawable s) { return createSelectorDrawable(f, n, s); }
    public static StateListDrawable createButtonDrawable(ViewFactory2 factory, Drawable focused, Drawable normal) { return createSelectorDrawable(focused, normal, null); }

    /** Text colours: focused, and the same colour for selected and normal. */
    public static ColorStateList createSelectionColors(ViewFactory2 f, int focused, int other) { return ViewFactory2.colorStateFromOne(f, focused, other); }
    public static ColorStateList createSelectionColorsAlt(ViewFactory2 f, int focused, int other) { return createSelectionColors(f, focused, other); }
    public static ColorStateList createSelectionColorsB(ViewFactory2 f, int focused, int other) { return createSelectionColors(f, focused, other); }
    public static ColorStateList textColors(ViewFactory2 f, int focused, int other) { return createSelectionColors(f, focused, other); }
    public static ColorStateList createFocusColorList(ViewFactory2 f, int color) { return ViewFactory2.colorStateDefault(f, color); }
    public static ColorStateList colorStateThree(int focused, int normal, int selected) { return ViewFactory2.colorStateFocusSelected(focused, normal, selected); }

    public static GradientDrawable createLinearGradient(GradientDrawable.Orientation orientation, int... colors) { return new GradientDrawable(orientation, colors); }
    public static GradientDrawable createLinearGradientB(GradientDrawable.Orientation o, int... colors) { return createLinearGradient(o, colors); }
    public static GradientDrawable createLinearGradientC(GradientDrawable.Orientation o, int... colors) { return createLinearGradient(o, colors); }
}
