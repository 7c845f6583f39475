package app.core;

import android.graphics.Canvas;

/** One square block of the falling-blocks game, with a light top edge. */
public final class BlockPainter {
    private BlockPainter() {}

    public static void drawBlock(HudRenderer d, Canvas c, float x, float y, float size, int color) {
        d.fillRoundRect(c, x + 2f, y + 2f, x + size - 2f, y + size - 2f, size * 0.2f, color);
        d.fillRoundRect(c, x + 6f, y + 5f, x + size - 6f, y + size * 0.4f, size * 0.12f, LifecycleScopes.withAlpha(-1, 0.3f));
    }
}
