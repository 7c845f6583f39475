/*
 * A no-argument Kotlin function that builds a gradient box for a PosterCardView through the card's
 * ViewStyler, running top-left to bottom-right. The variant fixed at construction picks one of two
 * color sets drawn from the card's colors c1 and c2.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.GradientDrawable;

public final class GradientSupplier extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final PosterCardView card;

    public GradientSupplier(PosterCardView posterCardView, int i) {
        super(0);
        this.variant = i;
        this.card = posterCardView;
    }

    @Override
    public final Object invoke() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        int[] colors;
        // Variant 0 gives the translucent set, and every other value gives the opaque set that
        // starts from white.
        switch (this.variant) {
            case 0:
                ViewStyler styles = this.card.styles;
                int c1 = this.card.getC1();
                colors = ColorPalettes.darkBlueGradient;
                // The alphas 128 and 89 give about 50% and 35% opacity, and 0.04f becomes white at
                // alpha 10, since 0.04 × 255 truncates to 10.
                return styles.createGradientBox(orientation, 24, 4, c1, ColorPalettes.withAlpha(this.card.getC1(), 128), ColorPalettes.withAlpha(this.card.getC2(), 89), ColorPalettes.whiteWithAlpha(0.04f));
            default:
                ViewStyler styles2 = this.card.styles;
                // Starts from opaque white (-1), then a LifecycleScopes.blend of c1 with white at
                // 0.3, then c1 and c2.
                return styles2.createGradientBox(orientation, 24, 6, -1, LifecycleScopes.blend(0.3f, this.card.getC1(), -1), this.card.getC1(), this.card.getC2());
        }
    }
}
