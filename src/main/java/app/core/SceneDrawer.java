/*
 * Each constant pairs a game card with a text symbol, and every card shares the same layout. draw
 * paints a translucent disc centred on the picture, then the symbol over it. Only the symbol's
 * height follows the time t, so the disc stays still while the symbol bobs.
 */
package app.core;

import android.graphics.Canvas;

/** The preview art of each game's card: its symbol on the card's 360 × 280 picture, gently bobbing. */
public final class SceneDrawer {
    public static final SceneDrawer SCENE_4 = new SceneDrawer("\uD83C\uDFCE");
    public static final SceneDrawer SCENE_6 = new SceneDrawer("\uD83D\uDC0D");
    public static final SceneDrawer SCENE_7 = new SceneDrawer("\u26C2");
    public static final SceneDrawer SCENE_10 = new SceneDrawer("\uD83C\uDCCF");
    public static final SceneDrawer SCENE_13 = new SceneDrawer("ABC");
    public static final SceneDrawer SCENE_14 = new SceneDrawer("9");
    public static final SceneDrawer SCENE_15 = new SceneDrawer("?");
    public static final SceneDrawer MAX_LANDSCAPES = new SceneDrawer("\u265E");
    public static final SceneDrawer TABLE = new SceneDrawer("\uD83C\uDC33");
    public static final SceneDrawer HANGMAN = new SceneDrawer("A _ _");
    public static final SceneDrawer SOLITAIRE = new SceneDrawer("\u2660\u2665");
    public static final SceneDrawer BINGO = new SceneDrawer("B 75");
    public static final SceneDrawer BRICKS = new SceneDrawer("\u25AC\u25AC");
    public static final SceneDrawer BLOCKS = new SceneDrawer("\u25A0\u25A0");
    public static final SceneDrawer BOARD = new SceneDrawer("\uD83C\uDFB2");

    /**
     * symbol is the only per-card state.
     */
    private final String symbol;

    /**
     * The private constructor limits the cards to the constants declared above.
     */
    private SceneDrawer(String symbol) {
        this.symbol = symbol;
    }

    public void draw(HudRenderer d, Canvas c, float t) {
        // bob swings between -8 and +8, repeating every π units of t; for example, t = π/4 gives
        // sin(π/2) = 1 and a bob of 8.
        float bob = (float) Math.sin(t * 2.0) * 8f;
        // The disc is centred at (180, 140), the middle of the 360 × 280 picture, with radius 104.
        d.fillCircle(c, 180f, 140f, 104f, 0x26FFFFFF);
        // At rest the symbol is drawn at x 180 and y 170, 30 below the disc's centre. With a bob
        // of 8 it moves to y 178.
        d.drawText(c, symbol, 180f, 170f + bob, 96f, -1, 0, true, 320f, true);
    }
}
