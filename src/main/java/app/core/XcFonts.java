package app.core;

import android.graphics.Typeface;

/**
 * The xc_ theme's faces, loaded once by ViewFactory2 and kept here for the rest of the process
 * (a failed load caches the platform default instead).
 */
public final class XcFonts {
    private XcFonts() {
    }

    public static Typeface bold;
    public static Typeface medium;
    public static Typeface title;
}
