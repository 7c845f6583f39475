package app.core;

import android.graphics.Canvas;

/** Shared pieces of the arcade games. */
public final class GameKit {
    private GameKit() {}

    /**
     * One brick of the brick-breaking game. colorIndex picks the row colour from the renderer's
     * palette; -1 is a steel brick (grey), and cracked draws the crack a steel brick gets after its
     * first hit.
     */
    public static void drawBrick(HudRenderer d, Canvas c, float x, float y, float w, float h, int colorIndex, boolean cracked) {
        int color = colorIndex < 0 ? -7631989 : HudRenderer.palette[colorIndex % HudRenderer.palette.length];
        d.fillRoundRect(c, x, y, x + w, y + h, 8f, color);
        d.fillRoundRect(c, x + 6f, y + 4f, x + w - 6f, y + h * 0.4f, 5f, LifecycleScopes.withAlpha(-1, 0.3f));
        d.strokeRoundRect(c, x, y, x + w, y + h, 8f, 2f, 0x40000000);
        if (cracked) {
            d.strokeLine(c, x + w * 0.3f, y + 4f, x + w * 0.45f, y + h * 0.5f, 3f, 0xA0000000);
            d.strokeLine(c, x + w * 0.45f, y + h * 0.5f, x + w * 0.62f, y + h - 4f, 3f, 0xA0000000);
        }
    }
}
