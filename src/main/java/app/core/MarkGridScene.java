/*
 * Shows a level's topics as cards, at most four per row, each of which can be marked or unmarked.
 * The marks are kept as a bitmask in the preferences under "tm_" plus the level title. cursor runs
 * from 0 to count, and the value count selects the "¡Listo!" button below the grid. Toggling saves
 * the mask at once, and confirming saves it again and returns to LevelMenuItem for the same level.
 * At least one bit stays set from construction onward.
 */
package app.core;

import android.graphics.Canvas;
import kotlin.ranges.RangesKt;

/** Grid where one or more of a level's options are marked on or off. */
public final class MarkGridScene extends GameScreen {
    public final int levelIndex;
    public final CardDetails level;
    public final int count;
    public final int rows;
    public int cursor;
    public int marks;
    public float messageTime = -10f;
    public String message = "";
    public float lastClickTime = -10f;

    public MarkGridScene(GameHost host, int levelIndex) {
        super(host);
        this.levelIndex = levelIndex;
        this.level = (CardDetails) GameCatalog.all().get(levelIndex);
        this.count = level.topics.length;
        // The stored value is masked to the low count bits, so stale higher bits are dropped; with
        // count 5 the mask is 0b11111.
        this.marks = host.getRecords().getTimeLimit(level.title) & ((1 << count) - 1);
        // This is the ceiling of count divided by 4: count 5 gives 2 rows and count 4 gives 1.
        this.rows = (count + 3) / 4;
        if (marks == 0) marks = 1; // the grid always opens with at least one option marked
        cursor = 0;
        // The cursor starts on the lowest marked option. The earlier zero check guarantees one
        // exists, though a stored mask could make it an option other than 0.
        for (int i : RangesKt.until(0, count)) if (isMarked(i)) {
            cursor = i;
            break;
        }
    }

    public final boolean isMarked(int i) {
        // Bit i of marks is option i, so option 2 is marked when marks contains 0b100.
        return ((marks >> i) & 1) == 1;
    }

    public final void moveTo(int i) {
        cursor = i;
        host.playSound(SoundEffect.MOVER, 1.0F);
    }

    @Override
    public final void draw(Canvas c) {
        host.getD().drawBackground(c, LifecycleScopes.blend(0.45f, level.count, 0xFF120A33), 0xFF120A33);
        host.getD().drawText(c, StringUtils3.appendAll(new StringBuilder(), level.subtitle, ": marca uno o varios"), 960, 84, 66, 0xFFFFFFFF, 0, true, 1700, true);
        String link = level.link;
        HudRenderer.drawTextWith(host.getD(), c, (link == null ? "" : link) + " · marcados: " + Integer.bitCount(marks), 960, 146, 34, 0xFFFFD54F, 0, false, 1700, false, 512);
        int cardH = 330;
        int cardW = 400;
        int cardGap = 36;
        // A single row is pushed down by 183 so that it sits lower on screen than the first row of
        // a multi-row grid.
        float top = 196 + (rows == 1 ? 183 : 0);
        for (int i = 0; i < count; i++) {
            int row = i / 4;
            int inRow = Math.min(4, count - row * 4);
            // Each row is centered on x = 960. A row of 3 cards spans 3*400 + 2*36 = 1272, so it
            // starts at 960 - 636 = 324.
            float rowStart = 960 - (inRow * cardW + (inRow - 1) * cardGap) / 2f;
            float x = rowStart + (i % 4) * (cardW + cardGap);
            float y = top + row * (cardH + 36);
            boolean marked = isMarked(i);
            boolean focused = cursor == i;
            if (focused) host.getD().fillRoundRect(c, x - 12, y - 12, x + cardW + 12, y + cardH + 12, 40, 0x40FFFFFF);
            if (marked) {
                host.getD().drawGradientRect(c, x, y, x + cardW, y + cardH, 30f, level.position, level.count);
            } else {
                host.getD().fillRoundRect(c, x, y, x + cardW, y + cardH, 30, 0x26FFFFFF);
            }
            // preview clipped to the card, above the label strip
            if (level.extraInfo != null) {
                // Clipping stops the preview 50 pixels above the card's bottom, leaving the label
                // strip clear. The restore call undoes the translate as well, so the next card is
                // positioned correctly.
                c.save();
                c.clipRect(x, y, x + cardW, y + cardH - 50);
                c.translate(x + 20, y);
                level.extraInfo.combine(host.getD(), c, i, i * 0.7f + host.getTiempo());
                c.restore();
            }
            // The dimming overlay is drawn after the preview so that it also darkens the preview
            // of an unmarked card.
            if (!marked) host.getD().fillRoundRect(c, x, y, x + cardW, y + cardH, 30, 0x66120A33);
            host.getD().drawText(c, level.topics[i], x + cardW / 2f, y + cardH - 30, 38, marked ? 0xFFFFFFFF : 0xD9FFFFFF, 0, true, cardW - 30, marked);
            // mark circle with a check when marked
            float fx = x + cardW - 38;
            float fy = y + 38;
            host.getD().fillCircle(c, fx, fy, 24, marked ? 0xFF22C55E : 0x66FFFFFF);
            host.getD().strokeCircle(c, fx, fy, 24, 4, 0xFFFFFFFF);
            if (marked) {
                host.getD().strokeLine(c, fx - 11, fy + 1, fx - 3, fy + 10, 6, 0xFFFFFFFF);
                host.getD().strokeLine(c, fx - 3, fy + 10, fx + 12, fy - 9, 6, 0xFFFFFFFF);
            }
            if (focused) host.getD().strokeRoundRect(c, x, y, x + cardW, y + cardH, 30, 7, 0xFFFFFFFF);
        }
        host.getD().drawCard(c, 730, 912, 1190, 996, "¡Listo!", cursor == count, 46);
        // The message shows for 1.8 seconds after messageTime; the initial -10 keeps it hidden
        // when the screen opens.
        if (host.getTiempo() - messageTime < 1.8f) {
            float bw = 72 + host.getD().measureText(message, 38, true);
            host.getD().fillRoundRect(c, 960 - bw / 2, 504, 960 + bw / 2, 576, 36, 0xEEFFFFFF);
            HudRenderer.drawTextWith(host.getD(), c, message, 960, 540, 38, 0xFF2A1660, 0, true, 0, false, 768);
        }
        HudRenderer.drawButtonRow(host.getD(), c, 1046, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK, KeyHint.ATRAS}, new String[]{"moverse", cursor == count ? "listo" : "marcar o quitar", "listo"}, 0, 48);
    }

    @Override
    public final void handleInput(Key key, boolean justPressed, boolean repeated) {
        // Only press events act; the repeated flag then separates auto-repeat from a fresh press.
        if (!justPressed) return;
        switch (key.ordinal()) {
            case 0: // up
                if (canNavigate(repeated)) {
                    // From "¡Listo!", up goes to index (rows-1)*4+1, capped at the last option.
                    // With count 6 that is 5, and with count 5 it is min(4, 5) = 4.
                    if (cursor == count) moveTo(Math.min(count - 1, (rows - 1) * 4 + 1));
                    else if (cursor >= 4) moveTo(cursor - 4);
                }
                break;
            case 1: // down
                if (canNavigate(repeated) && cursor != count) {
                    int down = cursor + 4;
                    // Moving down from the last row lands on "¡Listo!", and moving down from
                    // "¡Listo!" does nothing.
                    if (down < count) moveTo(down); else moveTo(count);
                }
                break;
            case 2: // left
                // Left and right stay within a row of four and are ignored while the button is
                // selected.
                if (cursor >= 0 && cursor < count && (cursor % 4) > 0 && canNavigate(repeated)) moveTo(cursor - 1);
                break;
            case 3: // right
                if (cursor >= 0 && cursor < count - 1 && (cursor % 4) < 3 && canNavigate(repeated)) moveTo(cursor + 1);
                break;
            case 4: // ok
                if (repeated) break;
                if (cursor == count) confirm();
                else if (isMarked(cursor) && Integer.bitCount(marks) == 1) {
                    host.playSound(SoundEffect.NO, 1.0F);
                    message = "Deja por lo menos uno marcado";
                    messageTime = host.getTiempo();
                } else {
                    // XOR toggles the cursor's bit, and the mask is written immediately. The sound
                    // reflects the new state, playing FICHA when the option became marked.
                    marks ^= 1 << cursor;
                    host.getRecords().prefs.edit().putInt("tm_".concat(level.title), marks).apply();
                    host.playSound(isMarked(cursor) ? SoundEffect.FICHA : SoundEffect.MOVER, 1.0F);
                }
                break;
            case 5: // back
                // Back behaves like "¡Listo!": it saves the marks and leaves the screen.
                if (!repeated) confirm();
                break;
            default: break;
        }
    }

    public final boolean canNavigate(boolean held) {
        // Held-key repeats move at most once every 0.18 seconds. A fresh press always passes and
        // resets the timer.
        if (held && host.getTiempo() - lastClickTime < 0.18f) return false;
        lastClickTime = host.getTiempo();
        return true;
    }

    public final void confirm() {
        host.getRecords().prefs.edit().putInt("tm_".concat(level.title), marks).apply();
        host.playSound(SoundEffect.OK, 1.0F);
        host.setScreen(new LevelMenuItem(host, levelIndex));
    }
}
