/*
 * Immutable card data with three required strings and two flags. The constructor rejects null for
 * each string.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedCard {
    public final String chip;
    public final String title;
    public final String summary;
    public final boolean highlighted;
    public final boolean playable;

    public FeaturedCard(String chip, String title, String summary, boolean highlighted, boolean playable) {
        Intrinsics.checkNotNullParameter(chip, "chip");
        // The null checks report title and summary as "titulo" and "resumen", so error messages
        // use those names.
        Intrinsics.checkNotNullParameter(title, "titulo");
        Intrinsics.checkNotNullParameter(summary, "resumen");
        this.chip = chip;
        this.title = title;
        this.summary = summary;
        this.highlighted = highlighted;
        this.playable = playable;
    }
}
