package app.core;

import android.graphics.Typeface;

/**
 * The xd_ theme's faces, loaded once by ViewFactory2 and kept here for the rest of the process
 * (a failed load caches the platform default instead).
 */
public final class XdFonts {
    private XdFonts() {
    }

    public static Typeface bold;
    public static Typeface medium;
    public static Typeface title;
}
