/*
 * Holds one theme's look as plain values: the constructor sets every field once and callers read
 * the public final fields directly, with no methods, defaults or range checks between them.
 */
package app.core;

import android.graphics.Typeface;

/** A theme's colours (ARGB ints), its typeface (null: the system one), text colour and scrim alpha. */
public final class ColorPalette2 {
    public final int accent;
    public final int background;
    public final int surface;
    public final int surfaceFocused;
    public final int card;
    public final int cardFocused;
    public final Typeface typeface;
    public final int textColor;
    public final int scrimAlpha;

    /**
     * The six colour ints come first and in field order, so two swapped colour arguments still
     * compile and only show up on screen.
     */
    public ColorPalette2(int accent, int background, int surface, int surfaceFocused, int card, int cardFocused,
                         Typeface typeface, int textColor, int scrimAlpha) {
        this.accent = accent;
        this.background = background;
        this.surface = surface;
        this.surfaceFocused = surfaceFocused;
        this.card = card;
        this.cardFocused = cardFocused;
        this.typeface = typeface;
        this.textColor = textColor;
        this.scrimAlpha = scrimAlpha;
    }
}
