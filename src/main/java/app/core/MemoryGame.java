/*
 * Runs a card-matching game on a fixed 1920-wide layout. The constructor deals a shuffled grid of
 * symbol pairs. onEvent moves a cursor and flips cards, comparing every second flip with the
 * first. update advances the flip animations, cursor easing and timers, and shows the closing
 * message once. draw paints the header, cards and cursor. firstPicked, secondPicked and the timers
 * carry a pending pair between key events and frames. A mismatched pair stays face up until
 * mismatchTimer runs out or the next flip clears it.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;
import kotlin.jvm.internal.Intrinsics;

public final class MemoryGame extends HudOverlay {
    /**
     * The difficulty labels match the grids the constructor builds: 16 cards for difficulty 0 and
     * 24 cards for any other value.
     */
    public static final CardDetails INFO = new CardDetails("memoria", "Memoria", "Encuentra las parejas", -6595329, -10804810, new String[]{"Mueve el cuadro dorado con las flechas", "Pulsa OK para dar vuelta una carta", "Busca las dos cartas que son iguales", "Gana usando la menor cantidad de intentos"}, new String[]{"Fácil \u00b7 16 cartas", "Difícil \u00b7 24 cartas"}, GameRecordFormatter.PAREJAS_RECORD, SceneDrawer.SCENE_10, ItemFactory.ROW_23, null, null, null, null, 31744);
    public final int cardCount;
    // 0 = face down, 1 = face up, 2 = matched
    public final int[] cardStates;
    /**
     * Holds the symbol id at each row-major position, and every id present appears on exactly two
     * positions.
     */
    public final int[] cardValues;
    public final int columns;
    /**
     * Row-major index of the highlighted card.
     */
    public int cursor;
    public float cursorX;
    public float cursorY;
    public float elapsedSeconds;
    /**
     * -1 means no card is waiting to be matched.
     */
    public int firstPicked;
    /**
     * Counts down after a mismatch, and the rejection sound plays on the frame it crosses zero.
     */
    public float hideTimer;
    /**
     * Seconds of match highlight left for each card, starting at 0.8 and decayed to zero in
     * update.
     */
    public final float[] matchFade;
    public final float offsetX;
    public final float offsetY;
    public int secondPicked;
    public int pairsFound;
    public final int pairsTotal;
    /**
     * Animation value per card, eased toward 1 for face-up and matched cards and toward 0 for
     * face-down ones.
     */
    public final float[] flipProgress;
    public boolean finished;
    public int attempts;
    public float mismatchTimer;
    public float celebrationTimer;

    public MemoryGame(GameHost gameActivity, CardDetails cardDetails, int difficulty) {
        super(gameActivity, cardDetails, difficulty);
        Intrinsics.checkNotNullParameter(gameActivity, "p");
        Intrinsics.checkNotNullParameter(cardDetails, "info");
        // Difficulty 0 gives 4 columns, 16 cards and 8 pairs; any other value gives 6 columns, 24
        // cards and 12 pairs. There are always 4 rows.
        this.columns = difficulty == 0 ? 4 : 6;
        this.cardCount = columns * 4;
        this.pairsTotal = cardCount / 2;
        // Centres the grid horizontally. For 4 columns the width is 3 × 24 + 4 × 170 = 752, so
        // offsetX = (1920 − 752) / 2 = 584; for 6 columns it is 390.
        this.offsetX = (1920.0f - ((columns - 1) * 24.0f + columns * 170.0f)) / 2.0f;
        // Four rows take 3 × 24 + 4 × 196 = 856, so offsetY = (868 − 856) / 2 + 172 = 178.
        this.offsetY = ((900.0f - 32.0f) - (3 * 24.0f + 4 * 196.0f)) / 2.0f + 72.0f + 100.0f;
        this.cardStates = new int[cardCount];
        this.flipProgress = new float[cardCount];
        this.matchFade = new float[cardCount];
        this.cursorX = cardX(0);
        this.cursorY = cardY(0);
        this.firstPicked = -1;
        this.secondPicked = -1;
        // Seeding from nanoTime gives a different layout for each game.
        Random random = RandomKt.Random(System.nanoTime());
        int[] symbols = new int[12];
        for (int i = 0; i < 12; i++) symbols[i] = i;
        // A Fisher–Yates shuffle of the 12 symbol ids, so an 8-pair game uses a random 8 of them.
        // It also caps pairsTotal at 12.
        for (int i = 11; i > 0; i--) {
            int j = random.nextInt(0, i + 1);
            int t = symbols[i]; symbols[i] = symbols[j]; symbols[j] = t;
        }
        int[] deck = new int[cardCount];
        // Gives each pair index two positions: 0, 0, 1, 1, and so on.
        for (int i = 0; i < deck.length; i++) deck[i] = i / 2;
        // A second Fisher–Yates shuffle places those pairs at random grid positions.
        for (int i = deck.length - 1; i > 0; i--) {
            int j = random.nextInt(0, i + 1);
            int t = deck[i]; deck[i] = deck[j]; deck[j] = t;
        }
        int[] values = new int[cardCount];
        // Replaces each pair index with its shuffled symbol id.
        for (int i = 0; i < values.length; i++) values[i] = symbols[deck[i]];
        this.cardValues = values;
    }

    @Override
    public final void update(float deltaSeconds) {
        for (int i = 0; i < cardCount; i++) {
            // States 1 and 2 both count as face up here, and each frame steps by deltaSeconds /
            // 0.26.
            flipProgress[i] = LifecycleScopes.approach(flipProgress[i], cardStates[i] > 0 ? 1.0f : 0.0f, deltaSeconds / 0.26f);
            if (matchFade[i] > 0.0f) matchFade[i] = Math.max(0.0f, matchFade[i] - deltaSeconds);
        }
        cursorX = LifecycleScopes.smooth(cursorX, cardX(cursor), deltaSeconds, 18.0f);
        cursorY = LifecycleScopes.smooth(cursorY, cardY(cursor), deltaSeconds, 18.0f);
        // The decrement sits inside the condition, so it runs only while the timer is positive,
        // and the sound plays once, 0.3 s after a mismatch.
        if (hideTimer > 0.0f && (hideTimer -= deltaSeconds) <= 0.0f) player.playSound(SoundEffect.NO, 0.7f);
        // After 1.1 s the mismatched pair is turned back face down.
        if (mismatchTimer > 0.0f && (mismatchTimer -= deltaSeconds) <= 0.0f) clearSelection();
        // This fires on exactly one frame. For example, with the timer at 1.05 and a delta of 0.1,
        // the new value 1.15 reaches 1.1 while 1.05 was still below it, and later frames fail the
        // second test.
        if (finished && (celebrationTimer += deltaSeconds) >= 1.1f && celebrationTimer - deltaSeconds < 1.1f) {
            // The attempt count is offered as the record for this difficulty slot, and the result
            // decides the record flag passed to showMessage.
            boolean record = player.getRecords().updateRecord(slot, attempts, info.title, false);
            String[] summary = {StringUtils3.concat("Encontraste las ", LifecycleScopes.plural(pairsTotal, "pareja", "parejas")), UiHelpers.concat4("en ", LifecycleScopes.plural(attempts, "intento", "intentos"), " \u00b7 tiempo ", LifecycleScopes.formatTime((int) elapsedSeconds))};
            showMessage("¡Muy bien!", summary, record, true);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        HudRenderer r = player.getD();
        r.drawBackground(canvas, LifecycleScopes.blend(0.5f, info.count, -15594957), -15594957);
        // While playing, the clock shows the inherited running value. After the last match it
        // shows the time captured in onEvent.
        int displaySeconds = (int) (finished ? elapsedSeconds : scale);
        HudRenderer r2 = player.getD();
        StringBuilder hdr = TextFormat.pairsLabel(pairsFound, "Parejas ", " de ");
        hdr.append(pairsTotal).append(" · ").append(LifecycleScopes.formatTime(displaySeconds));
        r2.drawHeader(canvas, "Memoria", hdr.toString(), TextFormat.attemptsLabel(attempts, "Intentos "));
        for (int i = 0; i < cardCount; i++) AppUiUtils.drawSymbol(player.getD(), canvas, cardX(i), cardY(i), 170.0f, 196.0f, flipProgress[i], cardValues[i], cardStates[i] == 2, matchFade[i]);
        if (!finished) {
            // pulse swings between 0 and 1 with time, which widens the cursor frame by up to 3
            // units.
            float pulse = 0.5f + (0.5f * (float) Math.sin(player.getTiempo() * 5.0f));
            float pad = 3.0f * pulse;
            // The card half-sizes 85 and 98, plus a 14-unit margin and the pulse pad, frame the
            // eased cursor position. The second stroke sits 8 units further out with a pulsing
            // alpha.
            player.getD().strokeRoundRect(canvas, (cursorX - 85.0f) - (14.0f + pad), (cursorY - 98.0f) - (14.0f + pad), cursorX + 85.0f + (14.0f + pad), cursorY + 98.0f + (14.0f + pad), 30.0f, 9.0f, -10929);
            player.getD().strokeRoundRect(canvas, ((cursorX - 85.0f) - (14.0f + pad)) - 8.0f, ((cursorY - 98.0f) - (14.0f + pad)) - 8.0f, cursorX + 85.0f + (14.0f + pad) + 8.0f, cursorY + 98.0f + (14.0f + pad) + 8.0f, 36.0f, 4.0f, LifecycleScopes.withAlpha(-10929, 0.35f + (0.3f * pulse)));
        }
    }

    @Override
    public final void onEvent(Key key, boolean pressed, boolean repeat) {
        // Key releases are ignored, and so is all input once the game is finished.
        if (!pressed || finished) return;
        switch (key.ordinal()) {
            case 2: // left
                // Blocks moving left from column 0. For example, with 4 columns, cursor 4 gives 4
                // % 4 = 0, so it cannot move left.
                if (cursor % columns > 0 && tryTrigger(key, repeat, 0.16f)) {
                    cursor -= 1;
                    player.playSound(SoundEffect.MOVER, 0.6f);
                }
                break;
            case 3: // right
                if (cursor % columns < columns - 1 && tryTrigger(key, repeat, 0.16f)) {
                    cursor += 1;
                    player.playSound(SoundEffect.MOVER, 0.6f);
                }
                break;
            case 1: // down
                // Blocks moving down from the bottom row. For example, cursor 13 of 16 would
                // become 17, which is not below 16.
                if (cursor + columns < cardCount && tryTrigger(key, repeat, 0.16f)) {
                    cursor += columns;
                    player.playSound(SoundEffect.MOVER, 0.6f);
                }
                break;
            case 0: // up
                if (cursor >= columns && tryTrigger(key, repeat, 0.16f)) {
                    cursor -= columns;
                    player.playSound(SoundEffect.MOVER, 0.6f);
                }
                break;
            case 4: // flip the card under the cursor
                // Holding the key does not flip further cards.
                if (repeat) break;
                // Flipping during the mismatch wait resolves the pending pair at once instead of
                // waiting the full 1.1 s.
                if (mismatchTimer > 0.0f) clearSelection();
                // Face-up and matched cards cannot be picked, which also stops the same card being
                // chosen twice.
                if (cardStates[cursor] != 0) {
                    player.playSound(SoundEffect.NO, 0.5f);
                    break;
                }
                cardStates[cursor] = 1;
                player.playSound(SoundEffect.VOLTEAR, 1.0f);
                if (firstPicked < 0) {
                    firstPicked = cursor;
                    break;
                } else {
                    secondPicked = cursor;
                    // An attempt is a pair of flips, not a single flip.
                    attempts++;
                    if (cardValues[firstPicked] == cardValues[secondPicked]) {
                        // State 2 keeps matched cards face up for good, because clearSelection
                        // resets only state 1.
                        cardStates[firstPicked] = 2;
                        cardStates[secondPicked] = 2;
                        matchFade[firstPicked] = 0.8f;
                        matchFade[secondPicked] = 0.8f;
                        firstPicked = -1;
                        secondPicked = -1;
                        pairsFound++;
                        player.playSound(SoundEffect.PAREJA, 1.0f);
                        // Setting finished stops input and hides the cursor, and the elapsed time
                        // is frozen from the inherited value.
                        if (pairsFound == pairsTotal) {
                            finished = true;
                            celebrationTimer = 0.0f;
                            elapsedSeconds = scale;
                            break;
                        }
                    } else {
                        // Both cards stay face up while the two timers run.
                        mismatchTimer = 1.1f;
                        hideTimer = 0.3f;
                        break;
                    }
                }
                break;
        }
    }

    public final float cardX(int index) {
        // The column pitch is 194 (a 170-wide card plus a 24 gap), and adding 85 gives the card
        // centre. For example, index 5 with 4 columns is column 1, so x = offsetX + 194 + 85.
        return this.offsetX + (index % columns) * 194.0f + 85.0f;
    }

    public final float cardY(int index) {
        // The row pitch is 220 (a 196-tall card plus a 24 gap), and adding 98 gives the centre.
        return this.offsetY + (index / columns) * 220.0f + 98.0f;
    }

    public final void clearSelection() {
        mismatchTimer = 0.0f;
        hideTimer = 0.0f;
        // Only cards still in state 1 are turned back, so a match made in between is left alone,
        // and the -1 checks cover an empty selection.
        if (firstPicked >= 0 && cardStates[firstPicked] == 1) cardStates[firstPicked] = 0;
        if (secondPicked >= 0 && cardStates[secondPicked] == 1) cardStates[secondPicked] = 0;
        firstPicked = -1;
        secondPicked = -1;
    }
}
