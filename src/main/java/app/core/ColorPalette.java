package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** The colours a live screen's panels can take; the choice is stored per theme as "color_vivo". */
public final class ColorPalette {
    /** One choice: its panel colour (ARGB). */
    public static final class Swatch {
        public final int color;

        public Swatch(int color) {
            this.color = color;
        }
    }

    public static final List<Swatch> colors = Arrays.asList(
            new Swatch(-434891756), new Swatch(-435344822), new Swatch(-433189558), new Swatch(-431354606),
            new Swatch(-435340770), new Swatch(-435340742), new Swatch(-431347187), new Swatch(-234881024));

    private ColorPalette() {
    }

    /** The stored choice, read under the theme's key and then the plain key; 0 when none. */
    public static int indexFor(SettingsStore prefs) {
        SharedPreferences sp = prefs.settingsPrefs;
        int index = sp.getInt(prefs.scopedKey("color_vivo"), sp.getInt("color_vivo", 0));
        return index >= 0 && index < colors.size() ? index : 0;
    }

    public static Drawable createBackground(SettingsStore prefs, Drawable base, float radius) {
        return createBackground(prefs, base, radius, indexFor(prefs));
    }

    /**
     * The panel's own shape (base, when it is a GradientDrawable) filled with colour index; an index
     * outside the palette takes the stored choice. A positive radius rounds the corners.
     */
    public static Drawable createBackground(SettingsStore prefs, Drawable base, float radius, int index) {
        if (index < 0 || index >= colors.size()) {
            index = indexFor(prefs);
        }
        GradientDrawable drawable = base instanceof GradientDrawable
                ? (GradientDrawable) base.getConstantState().newDrawable().mutate()
                : new GradientDrawable();
        drawable.setColor(colors.get(index).color);
        if (radius > 0f) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /** As above; bit 8 of defaults set means the stored choice rather than index. */
    public static Drawable createBackground(SettingsStore prefs, Drawable base, float radius, int index, int defaults) {
        return createBackground(prefs, base, radius, (defaults & 8) != 0 ? indexFor(prefs) : index);
    }

    /** Marks the swatch views (in palette order) so that only the stored choice is selected. */
    public static void markSelected(List<? extends View> views, SettingsStore prefs) {
        int selected = indexFor(prefs);
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == selected);
        }
    }

    /**
     * One focusable round swatch a colour, ringed in accent when focused or chosen. A click stores
     * the choice, re-marks the swatches, then runs onChange and onPick.
     */
    public static List<View> createIconButtons(Context context, SettingsStore prefs, int accent, Function0<?> onPick,
                                               Object unused1, Object unused2, Function0<?> onChange, int defaults) {
        float density = context.getResources().getDisplayMetrics().density;
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            final int index = i;
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(colors.get(i).color | 0xFF000000);
            GradientDrawable ring = (GradientDrawable) shape.getConstantState().newDrawable().mutate();
            ring.setStroke((int) (3 * density), accent);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_focused}, ring);
            states.addState(new int[]{android.R.attr.state_selected}, ring);
            states.addState(new int[]{}, shape);
            swatch.setBackground(states);
            swatch.setFocusable(true);
            swatch.setClickable(true);
            swatch.setOnClickListener(v -> {
                prefs.setLiveColor(index);
                markSelected(views, prefs);
                if (onChange != null) onChange.invoke();
                if (onPick != null) onPick.invoke();
            });
            views.add(swatch);
        }
        markSelected(views, prefs);
        return views;
    }
}
