package app.core;

import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;

/**
 * The backgrounds of a PosterCardView in strong mode, built on first use: kind 0 is the selected
 * card (its colours tinted strongly over the box, outlined in its first colour), kind 1 the
 * focused one (the full card colours with a thick white outline).
 */
public final class PosterCardBackgrounds implements Function0<GradientDrawable> {
    public final PosterCardView card;
    public final int kind;

    public PosterCardBackgrounds(PosterCardView card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final GradientDrawable invoke() {
        PosterCardView card = this.card;
        if (this.kind == 0) {
            return card.styles.createGradientBox(GradientDrawable.Orientation.TL_BR, 24, 3,
                    card.color1, ColorPalettes.withAlpha(card.color1, 89), ColorPalettes.withAlpha(card.color2, 38));
        }
        return card.styles.createGradientBox(GradientDrawable.Orientation.TL_BR, 24, 4,
                -1, card.color1, card.color2);
    }
}
