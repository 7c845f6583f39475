/*
 * Immutable font description made of a family, weight, style, bold and italic flags and a
 * Typeface; the constructor can replace three of them with defaults.
 */
package app.core;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class FontSpec {
    public final boolean bold;
    public final String family;
    public final boolean italic;
    public final Typeface letra;
    public final int style;
    public final int weight;

    // Bits 8, 16 and 32 of defaults select the default value of bold, italic and letra.
    public FontSpec(String family, int weight, int style, boolean bold, boolean italic, Typeface letra, int defaults) {
        // Example: defaults 40 sets bits 8 and 32, so bold becomes false and letra becomes
        // Typeface.DEFAULT_BOLD, while italic keeps the passed value.
        if ((defaults & 8) != 0) {
            bold = false;
        }
        if ((defaults & 16) != 0) {
            italic = false;
        }
        if ((defaults & 32) != 0) {
            letra = Typeface.DEFAULT_BOLD;
            Intrinsics.checkNotNullExpressionValue(letra, "DEFAULT_BOLD");
        }
        // A null letra is accepted only when bit 32 replaces it; otherwise this check throws.
        Intrinsics.checkNotNullParameter(letra, "letra");
        this.family = family;
        this.weight = weight;
        this.style = style;
        this.bold = bold;
        this.italic = italic;
        this.letra = letra;
    }
}
