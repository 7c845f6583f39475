/*
 * Shows the games menu as a four-column grid of cards from GameCatalog, under a header with an
 * account card (only when a ranking manager exists) and a sound toggle card. Remote keys in
 * handleInput move selectedIndex around the grid, or into the header panel via inPanel and
 * panelFocus. The same keys open a game, the profile page or toggle sound. Movement calls
 * clampScroll to set targetScrollY, and update eases both scrollY and the per-card scales toward
 * their targets each frame. draw reads that animated state, so input changes appear smoothly
 * rather than instantly.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public final class GamesMenuScreen extends GameScreen {
    public static final int COLS = 4;
    public static final float CARD_W = 400.0f, CARD_H = 420.0f;
    public static final float GAP_Y = 50.0f;
    public static final float GRID_TOP = 250.0f, GRID_BOTTOM = 990.0f;
    public static final float CARD_RADIUS = 36.0f;

    public final List items;
    public final boolean fitsScreen;
    public final float baseY;
    /**
     * One zoom factor per card, eased toward 1.08 for the selected card and 1.0 for the rest.
     */
    public final float[] scales;
    public float scrollY;
    public float targetScrollY;
    /**
     * Starts at -10 so the first long-press repeat is never throttled by the 0.15 s rule in
     * handleInput.
     */
    public float lastMoveTime;
    public final int rowCount;
    public int selectedIndex;
    /**
     * True while focus is in the header panel; panelFocus then picks the account card (true) or
     * the sound card (false).
     */
    public boolean inPanel;
    public boolean panelFocus;

    public GamesMenuScreen(GameHost host, int selectedIndex) {
        super(host);
        this.items = GameCatalog.all();
        this.selectedIndex = MathUtil.clamp(selectedIndex, 0, items.size() - 1);
        int n = items.size();
        float[] newScales = new float[n];
        for (int i = 0; i < n; i++) {
            newScales[i] = 1.0f;
        }
        this.scales = newScales;
        this.lastMoveTime = -10.0f;
        // Ceiling division: 10 items give (10 + 3) / 4 = 3 rows.
        int rows = (items.size() + COLS - 1) / COLS;
        this.rowCount = rows;
        float totalH = (rows * CARD_H) + ((rows - 1) * GAP_Y);
        boolean fits = totalH <= (GRID_BOTTOM - GRID_TOP);
        this.fitsScreen = fits;
        // One row (420) fits the 740-high band and is centred at 250 + (740 - 420) / 2 = 410; two
        // rows already need 890, so the grid scrolls from a fixed top of 266.
        this.baseY = fits ? GRID_TOP + ((GRID_BOTTOM - GRID_TOP) - totalH) / 2.0f : 266.0f;
    }

    @Override
    public void update(float dt) {
        int n = scales.length;
        for (int i = 0; i < n; i++) {
            // While the header panel has focus, every card, including the selected one, eases back
            // to normal size.
            float target = (i == selectedIndex && !inPanel) ? 1.08f : 1.0f;
            float k = 14.0f;
            scales[i] = LifecycleScopes.smooth(scales[i], target, dt, k);
        }
        this.scrollY = LifecycleScopes.smooth(scrollY, targetScrollY, dt, 10.0f);
    }

    @Override
    public void onShow() {
        clampScroll();
        // Snapping scrollY avoids a visible scroll animation from a stale position when the screen
        // appears.
        this.scrollY = targetScrollY;
        this.scales[selectedIndex] = 1.08f;
    }

    @Override
    public void draw(Canvas c) {
        HudRenderer d = host.getD();
        d.drawBackground(c, 0xFF33207A, 0xFF120A33);
        int i = 0;
        do {
            float r = 30.0f + LifecycleScopes.hash(i, 10) * 90.0f;
            float x = LifecycleScopes.hash(i, 7) * 1920.0f;
            float sp = 14.0f + LifecycleScopes.hash(i, 9) * 22.0f;
            // Each bubble's position and speed come from hashes of its index, so they stay the
            // same between frames; the subtraction makes bubbles move up over time.
            float y = (LifecycleScopes.hash(i, 8) * 1400.0f - host.getTiempo() * sp) % 1400.0f;
            // Java's % keeps the sign of the dividend, so negative results are shifted into 0 to
            // 1400.
            if (y < 0.0f) y += 1400.0f;
            host.getD().fillCircle(c, x, y - 160.0f, r, 0x10FFFFFF);
            i++;
        } while (i < 14);

        // gamepad icon next to the title
        Paint paint = d.paint;
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        c.drawRoundRect(108.0f, 78.128006f, 252.0f, 142.856f, 33.48f, 33.48f, paint);
        c.drawCircle(126.0f, 140.624f, 33.48f, paint);
        c.drawCircle(234.0f, 140.624f, 33.48f, paint);
        paint.setColor(0xFF2A1660);
        c.drawRoundRect(119.7f, 110.852f, 150.3f, 121.292f, 3.132f, 3.132f, paint);
        c.drawRoundRect(129.78f, 100.771996f, 140.22f, 131.372f, 3.132f, 3.132f, paint);
        d.fillCircle(c, 225.0f, 104.912f, 6.4799995f, 0xFFFFC233);
        d.fillCircle(c, 236.16f, 116.072f, 6.4799995f, 0xFFFF5C7A);
        d.fillCircle(c, 225.0f, 127.231995f, 6.4799995f, 0xFF2EE59D);
        d.fillCircle(c, 213.84f, 116.072f, 6.4799995f, 0xFF3FA9FF);

        float centerX = 300.0f, baseline = 112.0f, size = 100.0f;
        int color = 0xFFFFFFFF;
        String text = "Juegos";
        HudRenderer.drawTextWith(host.getD(), c, text, centerX, baseline, size, color, -1, true, 0.0f, true, 256);

        float sub = 36.0f;
        int subColor = 0xD9FFFFFF;
        String subText = "Para jugar con el control de la TV";
        HudRenderer.drawTextWith(host.getD(), c, subText, 304.0f, 192.0f, sub, subColor, -1, false, 0.0f, false, 896);

        RecordsManager rm = host.getRanking();
        if (rm != null) {
            String nick = rm.getNickname();
            String label = nick != null ? "Cuenta \u00b7 " + nick : "Mi cuenta";
            // Highlighted only when the panel has focus and panelFocus selects the account card.
            d.drawCard(c, 1080.0f, 82.0f, 1440.0f, 162.0f, label, inPanel && panelFocus, 40.0f);
        }
        String soundLabel = host.getSonidos().enabled ? "Sonido: S\u00ed" : "Sonido: No";
        d.drawCard(c, 1480.0f, 82.0f, 1840.0f, 162.0f, soundLabel, inPanel && !panelFocus, 40.0f);

        if (!fitsScreen) {
            // The clip lets scrolled cards disappear under the header instead of overlapping it.
            c.save();
            c.clipRect(0.0f, 220.0f, 1920.0f, GRID_BOTTOM + 20.0f);
        }
        int n = items.size();
        for (i = 0; i < n; i++) {
            if (i != selectedIndex) drawItem(c, i, false);
        }
        // the selected card is drawn last so it stays on top
        drawItem(c, selectedIndex, !inPanel);
        if (!fitsScreen) {
            c.restore();
        }
        HudRenderer d2 = host.getD();
        KeyHint[] keys = {KeyHint.FLECHAS, KeyHint.OK, KeyHint.ATRAS};
        String[] labels = {"elegir", "jugar", "salir"};
        HudRenderer.drawButtonRow(d2, c, 1040.0f, keys, labels, 0, 48);
    }

    @Override
    public void handleInput(Key key, boolean pressed, boolean long_) {
        if (!pressed) return;
        if (long_ && (key == Key.OK || key == Key.ATRAS)) return;
        // Held keys repeat at most once every 0.15 s after the last move.
        if (long_ && host.getTiempo() - lastMoveTime < 0.15f) return;

        switch (key.ordinal()) {
            case 0: { // up
                if (!inPanel) {
                    if (selectedIndex >= COLS) {
                        selectedIndex -= COLS;
                        clampScroll();
                        playMoveSound();
                    } else {
                        inPanel = true;
                        // Entering the panel always focuses the sound card, which exists even
                        // without a ranking manager.
                        panelFocus = false;
                        playMoveSound();
                    }
                }
                break;
            }
            case 1: { // down
                if (inPanel) {
                    inPanel = false;
                    playMoveSound();
                } else if (selectedIndex + COLS < items.size()) {
                    selectedIndex += COLS;
                    clampScroll();
                    playMoveSound();
                } else if (selectedIndex / COLS < rowCount - 1) {
                    selectedIndex = items.size() - 1;
                    clampScroll();
                    playMoveSound();
                }
                break;
            }
            case 2: { // left
                if (inPanel) {
                    // The account card is reachable only when a ranking manager exists, matching
                    // draw.
                    if (!panelFocus && host.getRanking() != null) {
                        panelFocus = true;
                        playMoveSound();
                    }
                } else if (selectedIndex > 0) {
                    selectedIndex--;
                    clampScroll();
                    playMoveSound();
                }
                break;
            }
            case 3: { // right
                if (inPanel) {
                    if (panelFocus) {
                        panelFocus = false;
                        playMoveSound();
                    }
                } else if (selectedIndex < items.size() - 1) {
                    selectedIndex++;
                    clampScroll();
                    playMoveSound();
                }
                break;
            }
            case 4: { // OK
                if (inPanel) {
                    if (panelFocus) {
                        host.playSound(SoundEffect.OK, 1.0f);
                        host.setScreen(new ProfilePage(host, selectedIndex, -1, false));
                    } else {
                        boolean newValue = !host.getSonidos().enabled;
                        // The new setting is saved under "sonido" in the records preferences
                        // before being applied, and the confirm sound plays only when turning
                        // sound on.
                        host.getRecords().prefs.edit().putBoolean("sonido", newValue).apply();
                        host.getSonidos().enabled = newValue;
                        if (newValue) host.playSound(SoundEffect.OK, 1.0f);
                    }
                } else {
                    host.playSound(SoundEffect.OK, 1.0f);
                    host.setScreen(new LevelMenuItem(host, selectedIndex));
                }
                break;
            }
            case 5: { // back
                host.onBack.invoke();
                break;
            }
        }
    }

    /**
     * Keeps the selected row at least 16 px inside the 250 to 990 band. With 3 rows and baseY 266,
     * selecting row 2 gives rowY 266 + 2 * 470 = 1206, whose bottom 1626 exceeds 974, so the
     * target becomes 1626 - 974 = 652; going back to row 0 gives 266 - 652 below 266, so the
     * target becomes 266 - 250 - 16 = 0.
     */
    public final void clampScroll() {
        if (fitsScreen) {
            this.targetScrollY = 0.0f;
            return;
        }
        float rowY = this.baseY + ((selectedIndex / COLS) * (CARD_H + GAP_Y));
        float pad = 16.0f;
        if (rowY - targetScrollY < GRID_TOP + pad) {
            targetScrollY = rowY - GRID_TOP - pad;
        }
        if (rowY + CARD_H - targetScrollY > GRID_BOTTOM - pad) {
            targetScrollY = rowY + CARD_H - GRID_BOTTOM + pad;
        }
    }

    public final void playMoveSound() {
        lastMoveTime = host.getTiempo();
        host.playSound(SoundEffect.MOVER, 1.0f);
    }

    public final void drawItem(Canvas c, int index, boolean selected) {
        CardDetails info = (CardDetails) items.get(index);
        // Integer division and remainder are done before widening to float, so row is the floored
        // row index.
        float col = index % COLS;
        float row = index / COLS;
        // Columns are 440 apart, so the four cards span x 100 to 1820.
        float x = col * 440.0f + 100.0f;
        float y = baseY + (row * (CARD_H + GAP_Y)) - scrollY;
        float scale = scales[index];
        c.save();
        // Scaling about the card centre lets the zoom grow evenly in all directions; the outer
        // save and restore undo it for the next card.
        c.scale(scale, scale, x + CARD_W / 2.0f, y + CARD_H / 2.0f);
        if (selected) {
            host.getD().fillRoundRect(c, x - 16.0f, y - 16.0f, x + CARD_W + 16.0f, y + CARD_H + 16.0f, CARD_RADIUS + 16.0f, 0x40FFFFFF);
        }
        // The card's top and bottom gradient colours are taken from its position and count fields.
        int topColor = info.position;
        int bottomColor = info.count;
        host.getD().drawGradientRect(c, x, y, x + CARD_W, y + CARD_H, CARD_RADIUS, topColor, bottomColor);

        float imgW = CARD_W - 40.0f, imgH = 280.0f, imgR = 26.0f;
        host.getD().fillRoundRect(c, x + 20.0f, y + 20.0f, x + 20.0f + imgW, y + 20.0f + imgH, imgR, 0x2E000000);

        c.save();
        c.clipRect(x + 20.0f, y + 20.0f, x + 20.0f + imgW, y + 20.0f + imgH);
        // After the clip and translate, the preview draws in coordinates local to the image box.
        c.translate(x + 20.0f, y + 20.0f);
        // Offsetting time by index keeps neighbouring card previews from animating in step.
        Float drawTime = host.getTiempo() + index * 0.9f;
        info.cardInfo.draw(host.getD(), c, drawTime);
        c.restore();

        float labelSize = 50.0f;
        host.getD().drawText(c, info.subtitle, x + CARD_W / 2.0f, y + 346.0f, labelSize, 0xFFFFFFFF, 0, true, 360.0f, true);

        float hintSize = 30.0f;
        int hintColor = 0xD9FFFFFF;
        String hintText = info.imageUrl;
        HudRenderer.drawTextWith(host.getD(), c, hintText, x + CARD_W / 2.0f, y + 394.0f, hintSize, hintColor, 0, false, 360.0f, false, 512);

        if (selected) {
            host.getD().strokeRoundRect(c, x, y, x + CARD_W, y + CARD_H, CARD_RADIUS, 8.0f, 0xFFFFFFFF);
        }
        c.restore();
    }
}
