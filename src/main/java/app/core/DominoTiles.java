/*
 * Draws domino faces and backs onto a Canvas through HudRenderer. drawTile fills and outlines a
 * rounded tile, draws a divider line between its two halves, and then places the pips of each half
 * from the PIPS table; drawBack draws only the rounded tile, with other colours.
 */
package app.core;

import android.graphics.Canvas;

/** Domino tiles drawn centred on x, y: size is the short side, upright tiles are twice as tall as wide. */
public final class DominoTiles {
    private DominoTiles() {}

    // Pips of 0..6 on a 3×3 grid, cells numbered row by row.
    private static final int[][] PIPS = {{}, {4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};

    public static void drawTile(HudRenderer d, Canvas c, float x, float y, boolean upright, int first, int second, float size) {
        // hw and hh are half-sizes: upright with size 40 gives a 40 by 80 tile, and lying flat
        // gives 80 by 40.
        float hw = upright ? size / 2f : size, hh = upright ? size : size / 2f;
        d.fillRoundRect(c, x - hw, y - hh, x + hw, y + hh, size * 0.18f, -1052689);
        d.strokeRoundRect(c, x - hw, y - hh, x + hw, y + hh, size * 0.18f, size * 0.04f, -13421773);
        if (upright) {
            d.strokeLine(c, x - hw * 0.8f, y, x + hw * 0.8f, y, size * 0.04f, -13421773);
            // Each half is a size-by-size square, so its centre lies size/2 from the tile's
            // centre.
            drawPips(d, c, x, y - size / 2f, first, size);
            drawPips(d, c, x, y + size / 2f, second, size);
        } else {
            d.strokeLine(c, x, y - hh * 0.8f, x, y + hh * 0.8f, size * 0.04f, -13421773);
            drawPips(d, c, x - size / 2f, y, first, size);
            drawPips(d, c, x + size / 2f, y, second, size);
        }
    }

    public static void drawBack(HudRenderer d, Canvas c, float x, float y, boolean upright, float size) {
        float hw = upright ? size / 2f : size, hh = upright ? size : size / 2f;
        d.fillRoundRect(c, x - hw, y - hh, x + hw, y + hh, size * 0.18f, -14796193);
        d.strokeRoundRect(c, x - hw, y - hh, x + hw, y + hh, size * 0.18f, size * 0.05f, -1052689);
    }

    private static void drawPips(HudRenderer d, Canvas c, float cx, float cy, int n, float size) {
        float step = size * 0.27f;
        // n must be 0..6, or PIPS throws ArrayIndexOutOfBoundsException; cell 8 maps to column and
        // row offsets (+1, +1), so it sits step right and step below the half's centre.
        for (int cell : PIPS[n]) {
            d.fillCircle(c, cx + (cell % 3 - 1) * step, cy + (cell / 3 - 1) * step, size * 0.09f, -14540254);
        }
    }
}
