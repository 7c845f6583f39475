/*
 * Three drawing routines sit behind one four-argument callable, and the variant picks which one
 * runs: a bingo card under a five-column lettered header, a full-canvas radial gradient, or a dice
 * board sized by a clamped level. Callers use the static instances and pass arguments in the order
 * each branch casts them. Every branch returns Unit.INSTANCE so the object fits a Kotlin function
 * type.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class BingoDrawer extends Lambda implements FourArgFunction {
    public final int variant;
    public static final BingoDrawer bingoBanner = new BingoDrawer(4, 0);
    public static final BingoDrawer radialBackground = new BingoDrawer(4, 1);
    public static final BingoDrawer ballDrawer = new BingoDrawer(4, 2);

    public BingoDrawer(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object combine(final Object first, final Object second, final Object third, final Object fourth) {
        // Variants 0 and 1 are fixed; every other value, including 2, falls to the default
        // dice-board branch.
        switch (this.variant) {
            case 0 -> {
                final HudRenderer hudRenderer = (HudRenderer) first;
                final Canvas canvas = (Canvas) second;
                final int cardIndex = ((Number) third).intValue();
                final float progress = ((Number) fourth).floatValue();
                Intrinsics.checkNotNullParameter(hudRenderer, "d");
                Intrinsics.checkNotNullParameter(canvas, "c");
                final List cards = CardUtils.CARDS;
                // The index is clamped into the card list, so 7 with five cards picks index 4 and
                // -1 picks index 0; an empty list makes coerceIn throw because the range would be
                // 0..-1.
                final PartNode card = (PartNode) cards.get(RangesKt.coerceIn(cardIndex, 0, cards.size() - 1));
                // Five 40-wide columns give 200, so the backing rectangle spans x 70 to 290 and y
                // 12 to 276, a 10-pixel margin around a header and grid that start at (80, 66).
                final float headerWidth = 5 * 40.0f;
                hudRenderer.fillRoundRect(canvas, 70.0f, 12.0f, headerWidth + 80.0f + 10.0f, headerWidth + 66.0f + 10.0f, 14.0f, -460036);
                for (int i = 0; i < 5; ++i) {
                    // Column i starts at 80 + 40i; its tile is inset 2 pixels per side and its
                    // letter is centred 20 pixels in.
                    final float columnX = i * 40.0f + 80.0f;
                    hudRenderer.fillRoundRect(canvas, columnX + 2.0f, 20.0f, columnX + 40.0f - 2.0f, 58.0f, 7.0f, BingoGame.CARD_COLORS[i]);
                    HudRenderer.drawTextWith(hudRenderer, canvas, String.valueOf("BINGO".charAt(i)), columnX + 20.0f, 39.0f, 28.0f, -1, 0, true, 0.0f, false, 768);
                }
                BingoGame.drawCardPreview(hudRenderer, canvas, card, 80.0f, 66.0f, 40.0f, progress);
                final Unit instance = Unit.INSTANCE;
                return instance;
            }
            case 1 -> {
                final Canvas canvas = (Canvas) first;
                final float width = ((Number) second).floatValue();
                final float height = ((Number) third).floatValue();
                final Paint paint = (Paint) fourth;
                Intrinsics.checkNotNullParameter(canvas, "cv");
                Intrinsics.checkNotNullParameter(paint, "p");
                // The centre sits 28% across and 22% down, with a radius of 0.85 of the longer
                // side, so 1000x600 gives centre (280, 132) and radius 850; CLAMP repeats the edge
                // colour past the radius. The shader stays set on the caller's paint after return.
                paint.setShader(new RadialGradient(width * 0.28f, height * 0.22f, 0.85f * Math.max(width, height), new int[]{-12368305, -14013389, -15395303}, new float[]{0.0f, 0.42f, 1.0f}, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0f, 0.0f, width, height, paint);
                final Unit instance2 = Unit.INSTANCE;
                return instance2;
            }
            default -> {
                final HudRenderer hudRenderer = (HudRenderer) first;
                final Canvas canvas = (Canvas) second;
                final int level = ((Number) third).intValue();
                final float progress = ((Number) fourth).floatValue();
                Intrinsics.checkNotNullParameter(hudRenderer, "d");
                Intrinsics.checkNotNullParameter(canvas, "c");
                // The level is clamped to 0..2 and subtracted from 4, so levels 0, 1 and 2 pass 4,
                // 3 and 2, and a level of 9 also passes 2.
                AppUtils.drawDiceBoard(360.0f, 280.0f, progress, 4 - RangesKt.coerceIn(level, 0, 2), canvas, hudRenderer, false);
                final Unit instance3 = Unit.INSTANCE;
                return instance3;
            }
        }
    }
}
