package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.ziontv.tv.R;

/** Shared typefaces; the list fonts come from res/font once load has run. */
public final class FontHolder {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    public static final Typeface ALTERNATE = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static final Typeface primary = Typeface.DEFAULT_BOLD;
    public static final Typeface secondary = Typeface.DEFAULT;
    public static Typeface listFont = Typeface.DEFAULT;
    public static Typeface boldListFont = Typeface.DEFAULT_BOLD;
    public static Typeface numberFont = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    private FontHolder() {
    }

    /** Loads the list font; a font that fails to load leaves the system one. */
    public static void load(Context context) {
        try {
            Typeface font = ResourcesCompat.getFont(context.getApplicationContext(), R.font.letra_lista);
            if (font != null) {
                listFont = font;
                boldListFont = Typeface.create(font, Typeface.BOLD);
            }
        } catch (Exception ignored) {
        }
    }
}
