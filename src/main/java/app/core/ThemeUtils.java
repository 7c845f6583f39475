/*
 * Static helpers that read colors from the current theme. getThemeColor and getThemeColorStateList
 * each resolve one attribute through obtainStyledAttributes, using the shared one-slot array, and
 * recycle the TypedArray in finally. getDisabledThemeAttrColor prefers the disabled state of a
 * stateful color list. Otherwise it fades the plain theme color by the theme's disabledAlpha.
 * checkAppCompatTheme only logs when the theme lacks the expected attribute.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

/* Utilidades de tema y colores */
public abstract class ThemeUtils {
    /**
     * One reusable TypedValue per thread, so the disabledAlpha lookup doesn't allocate on every
     * call.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * A negative attribute id in a state set means the state is absent, so this matches the
     * not-enabled state.
     */
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    public static final int[] stateEmpty = new int[0];

    /**
     * Reused one-slot attribute list; each lookup writes its attribute here before
     * obtainStyledAttributes.
     */
    public static final int[] stateTemp = new int[1];

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList csl = getThemeColorStateList(context, attr);
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(stateDisabled, csl.getDefaultColor());
        }
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        float disabledAlpha = tv.getFloat();

        int baseColor = getThemeColor(context, attr);
        int baseAlpha = Color.alpha(baseColor);
        // The base alpha is scaled by disabledAlpha; an opaque color (255) with disabledAlpha 0.5
        // gives round(127.5) = 128.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, Math.round(baseAlpha * disabledAlpha));
    }

    public static int getThemeColor(Context context, int attr) {
        stateTemp[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, stateTemp);
        try {
            // An unset attribute gives 0, fully transparent, rather than failing.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Retrieve the {@link ColorStateList} for the given theme attribute.
     *
     * @param context context for getting themed color.
     * @param attr    theme attribute that points to a {@link ColorStateList}.
     * @return the {@link ColorStateList} or null if the attribute does not point to
     * one.
     */
    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        stateTemp[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, stateTemp);
        try {
            // A referenced resource is first loaded through CommonUtils. If that gives nothing,
            // the TypedArray's own list is returned, which can be null when the attribute has no
            // value.
            if (a.hasValue(0)) {
                int resourceId = a.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList value = CommonUtils.getColorStateListCompat(context, resourceId);
                    if (value != null) {
                        return value;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(ThemeStyleables.ATTRS_MAIN);
        try {
            // index 117 is only set when the theme is a Theme.AppCompat one
            boolean failed = !a.hasValue(117);
            // Only logs an error; the view keeps working and nothing is thrown.
            if (failed) {
                Log.e("ThemeUtils", "View " + view.getClass()
                        + " is an AppCompat widget that can only be used with a "
                        + "Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }
}
