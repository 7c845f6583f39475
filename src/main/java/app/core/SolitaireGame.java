/*
 * Runs a keyboard-driven game of classic seven-column solitaire: the constructor shuffles and
 * deals, and onEvent moves a cursor over the top row (stock, waste, four foundations) or the seven
 * columns, where OK first picks cards up and then drops them. Every change to the piles goes
 * through moveCards, which moves the run, turns over a newly exposed card, starts the fly-in
 * animation, and checks for a win, an automatic finish or a stuck table. update advances that
 * animation, plays the automatic finish one card at a time and saves the time once after a win.
 * draw renders everything from the tableau, and pendingCount keeps held or in-flight cards out of
 * their piles so they are drawn only at the cursor or along their arc. All code shares one pile
 * numbering (0 stock, 1 waste, 3-6 foundations, 10-16 columns) for selectedPile, movingTo and
 * moveCards.
 */
package app.core;

import kotlin.random.RandomKt;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class SolitaireGame extends HudOverlay {

    /**
     * Cursor stops on the top row, as pile numbers. Position 2 is left out because no pile sits
     * above column 2, so moving right from the waste (1) lands on the first foundation (3).
     */
    public static final int[] rowOrder = new int[]{0, 1, 3, 4, 5, 6};
    /**
     * Static descriptor passed to the shared framework. Its help lines describe the controls that
     * onEvent implements: OK picks cards up, OK again drops them, and OK twice on the same pile
     * sends a single card to a foundation.
     */
    public static final CardDetails INFO = new CardDetails("solitario", "Solitario", "El de toda la vida", -11870592, -15368131,
            new String[]{"Sube todas las cartas a las 4 bases: del As al Rey", "En la mesa: una menos y del otro color",
            "OK carga las cartas, OK otra vez las suelta", "OK dos veces en el mismo sitio: sube sola a la base",
            "Arriba a la izquierda est\u00e1 el mazo: OK voltea una"}, new String[0], GameRecordFormatter.SOLITARIO_RECORD,
            SceneDrawer.SOLITAIRE, ItemFactory.ROW_9, null, null, null, null, 31744);

    /**
     * Owns every pile. Code reaches the piles either directly or through pileCards.
     */
    public final SolitaireTableau tableau;
    /**
     * -1 while nothing is held. Otherwise it holds the pile number the cards were taken from.
     */
    public int selectedPile;
    /**
     * Index of the first held card. That card and everything after it in the pile move together.
     */
    public int selectedIndex;
    /**
     * Banner text. draw shows it while scale minus messageTime is under 2, so posting a message
     * means setting both fields.
     */
    public String message;
    public float messageTime;
    /**
     * Card codes of the most recent move, drawn flying toward movingTo until moveProgress reaches
     * 1.
     */
    public int[] movingCards;
    public int movingTo;
    /**
     * Runs from 0 to 1 during an animation. A value of 1 means no card is in flight.
     */
    public float moveProgress;
    public int elapsedSeconds;
    /**
     * Counts each moveCards call and each stock flip or recycle.
     */
    public int moveCount;
    public boolean completed;
    public boolean autoPlaying;
    public boolean noMovesLeft;
    /**
     * Time gathered since the last automatic move. update makes the next move once this passes
     * 0.07 seconds.
     */
    public float autoTimer;
    /**
     * Time since the win. The record is saved on the frame this crosses 1.6 seconds.
     */
    public float celebrationTime;
    /**
     * Per-column vertical gaps between face-down and face-up cards. updateSpacing rewrites them,
     * and cardY reads them.
     */
    public final float[] hiddenCardStep;
    public final float[] faceUpCardStep;
    public int cursorColumn;
    public int cursorCardIndex;
    /**
     * When true, topCursor (a top-row pile number) is active. Otherwise cursorColumn and
     * cursorCardIndex point at a column card.
     */
    public boolean onTopRow;
    public int topCursor;
    /**
     * Screen position the current animation starts from, captured in moveCards or set to the stock
     * slot when a card is flipped.
     */
    public float dragX;
    public float dragY;

    /**
     * Top-row pile numbers 0-6 and column indices 0-6 share these x positions, so index 0 gives
     * 285 and index 6 gives 1485. The foundations (3-6) therefore sit above columns 3-6.
     */
    public static float columnX(int index) {
        return (float) ((index * 200) + 285);
    }

    public SolitaireGame(GameHost p, CardDetails info, int variant) {
        super(p, info, variant);
        this.selectedPile = -1;
        this.message = "";
        this.messageTime = -10.0f;
        this.movingCards = new int[0];
        this.movingTo = -1;
        this.moveProgress = 1.0f;
        this.hiddenCardStep = new float[7];
        this.faceUpCardStep = new float[7];
        // The deck is the card codes 0-51, shuffled with a generator seeded from the current
        // nanosecond clock, so each deal differs.
        List deck = CollectionsKt.toMutableList(RangesKt.until(0, 52));
        CollectionsKt.shuffle((List) deck, RandomKt.Random(System.nanoTime()));
        SolitaireTableau tableauE = new SolitaireTableau();
        int k = 0;
        // Column i receives i + 1 cards, so 1 + 2 + ... + 7 = 28 cards are dealt and k ends at 28.
        for (int i = 0; i < 7; i++) {
            if (i >= 0) {
                int i2 = 0;
                while (true) {
                    ((ArrayList[]) tableauE.columns)[i].add(deck.get(k));
                    k++;
                    // The inner loop stops after placing the card with i2 == i, which gives i + 1
                    // cards.
                    if (i2 == i) {
                        break;
                    }
                    i2++;
                }
            }
            ((int[]) tableauE.hiddenCounts)[i] = i;
        }
        // The remaining 24 cards form the stock. The end of the list is its top, because flipping
        // removes from the end.
        while (k < 52) {
            ((ArrayList) tableauE.stock).add(deck.get(k));
            k++;
        }
        this.tableau = tableauE;
        this.cursorColumn = 0;
        // The cursor starts on column 0, whose single card is at index 0.
        this.cursorCardIndex = topIndex(0);
    }

    @Override
    public final void update(float dt) {
        // An animation lasts 0.2 seconds of dt, or 0.12 during the automatic finish. For example,
        // a dt of 0.016 adds 0.08 per frame at normal speed.
        if (this.moveProgress < 1.0f) {
            float step;
            if (this.autoPlaying) {
                step = 0.12f;
            } else {
                step = 0.2f;
            }
            this.moveProgress = Math.min(1.0f, (dt / step) + this.moveProgress);
        }
        if (this.completed) {
            float prev = this.celebrationTime;
            this.celebrationTime = dt + prev;
            // Edge check: only the one frame whose dt carries celebrationTime across 1.6 saves the
            // record and shows the result, and every later frame returns at once.
            if (this.celebrationTime >= 1.6f && this.celebrationTime - dt < 1.6f) {
                // The old best is read before updateRecord runs, so the message can still quote
                // it. A negative value is treated as no earlier record.
                int baseline = this.player.getRecords().getRecord(0, this.info.title);
                boolean isRecord = this.player.getRecords().updateRecord(0, this.elapsedSeconds, this.info.title, false);
                // The second line has three cases: a new record with an earlier best quotes the
                // old time; a first-ever record says so; no record shows the stored best.
                String line2 = isRecord ? baseline >= 0 ? StringUtils3.concat("Antes tu mejor era ", LifecycleScopes.formatTime(baseline)) : "\u00a1Tu primer solitario!" : StringUtils3.concat("Tu mejor tiempo: ", LifecycleScopes.formatTime(this.player.getRecords().getRecord(0, this.info.title)));
                showMessage("\u00a1Solitario completo!", new String[]{StringUtils3.concat("Tiempo: ", LifecycleScopes.formatTime(this.elapsedSeconds)), TextFormat.formatLabeled(this.moveCount, "Movidas: "), line2}, isRecord, true);
                return;
            }
            return;
        }
        // While the game runs, the shown time follows the inherited scale clock, truncated. The
        // return after a win freezes it.
        this.elapsedSeconds = (int) this.scale;
        // The automatic finish waits for the previous card to land, so only one card is ever in
        // flight.
        if (!this.autoPlaying || this.moveProgress < 1.0f) {
            return;
        }
        this.autoTimer += dt;
        if (this.autoTimer >= 0.07f) {
            this.autoTimer = 0.0f;
            SolitaireTableau e = this.tableau;
            // Chooses the column whose top card can go to a foundation and has the lowest rank. It
            // starts from 99, and because the comparison is strict, ties go to the leftmost
            // column.
            int bestColumn = -1;
            int bestRank = 99;
            for (int i = 0; i < 7; i++) {
                ArrayList list = ((ArrayList[]) e.columns)[i];
                if (!list.isEmpty()) {
                    Object obj = list.get(list.size() - 1);
                    int card = ((Number) obj).intValue();
                    if (MediaHelpers.findEmptySlot(e, card) >= 0 && MediaHelpers.rankOf(card) < bestRank) {
                        bestRank = MediaHelpers.rankOf(card);
                        bestColumn = i;
                    }
                }
            }
            // When no column top fits any foundation, the automatic finish stops.
            if (bestColumn < 0) {
                this.autoPlaying = false;
            } else {
                // findEmptySlot gives the foundation index 0-3, and adding 3 turns it into a pile
                // number. The column becomes pile bestColumn + 10, and only its last card moves.
                int foundationIndex = MediaHelpers.findEmptySlot(this.tableau, ((Number) CollectionsKt.last(((ArrayList[]) this.tableau.columns)[bestColumn])).intValue());
                moveCards(bestColumn + 10, ((ArrayList[]) this.tableau.columns)[bestColumn].size() - 1, foundationIndex + 3);
            }
        }
    }

    @Override
    public final void draw(Canvas c) {
        this.player.getD().drawBackground(c, -15368131, -16437738);
        HudRenderer d = this.player.getD();
        d.drawHeader(c, "Solitario", StringUtils3.concat("Tiempo ", LifecycleScopes.formatTime(this.elapsedSeconds)), TextFormat.formatLabeled(this.moveCount, "Movidas: "));
        // Spacing is recomputed every frame before any cardY call, so layouts follow the current
        // pile sizes.
        for (int col = 0; col < 7; col++) {
            updateSpacing(col);
        }
        if (!((ArrayList) this.tableau.stock).isEmpty()) {
            // Shows one card back per 8 stock cards, rounded up and capped at 3: 24 cards give 31
            // / 8 = 3, and 5 cards give 12 / 8 = 1.
            int drawn = (((ArrayList) this.tableau.stock).size() + 7) / 8;
            int backsToShow = Math.min(3, drawn);
            // Backs are drawn from the farthest offset inward, so the i = 0 back lands on top, 3
            // pixels apart on each axis.
            for (int i = backsToShow - 1; -1 < i; i--) {
                CardHelper.drawCardBack(this.player.getD(), c, columnX(0) - (i * 3), 150.0f - (i * 3), 1.0f);
            }
        } else {
            // An empty stock draws a blank slot. If the waste still holds cards, a bar and arrow
            // hint that OK will turn it back over.
            drawEmptySlot(c, columnX(0), 150.0f, "");
            if (!((ArrayList) this.tableau.waste).isEmpty()) {
                this.player.getD().drawBar(c, columnX(0) + 75.0f, 255.0f, 36.0f, 8.0f, -1996488705);
                this.player.getD().drawArrow(c, columnX(0) + 75.0f + 36.0f, 249.0f, 22.0f, Key.ABAJO, -1996488705);
            }
        }
        // The waste reuses drawFoundation, so it shows its top card that is not pending, or an
        // unlabelled blank slot.
        drawFoundation(c, 1, "");
        for (int suit = 0; suit < 4; suit++) {
            drawFoundation(c, suit + 3, "A");
        }
        for (int col2 = 0; col2 < 7; col2++) {
            ArrayList list = ((ArrayList[]) this.tableau.columns)[col2];
            float cardX = columnX(col2);
            if (list.isEmpty()) {
                // An empty column shows a K placeholder, matching the rule in onEvent's messages
                // that only a King goes into a gap.
                drawEmptySlot(c, cardX, 392.0f, "K");
            }
            // Held or arriving cards are always at the end of the list, so skipping the last
            // pendingCount entries removes exactly those cards from this pass.
            int shownCount = list.size() - pendingCount(col2 + 10);
            int shownCount2 = 0;
            if (0 < shownCount) {
                while (true) {
                    int i2 = shownCount2 + 1;
                    // Indices below the column's hidden count are drawn face down.
                    if (shownCount2 < ((int[]) this.tableau.hiddenCounts)[col2]) {
                        CardHelper.drawCardBack(this.player.getD(), c, cardX, cardY(col2, shownCount2), 1.0f);
                    } else {
                        HudRenderer renderer = this.player.getD();
                        float cardY = cardY(col2, shownCount2);
                        Object obj = list.get(shownCount2);
                        CardHelper.drawCard(renderer, c, cardX, cardY, ((Number) obj).intValue(), 0.0f, 0, 96);
                    }
                    if (i2 >= shownCount) {
                        break;
                    }
                    shownCount2 = i2;
                }
            }
        }
        if (this.moveProgress < 1.0f && this.movingTo >= 0) {
            // The moving cards are already in the destination pile, so their landing index is the
            // pile size minus their count. A negative result skips drawing.
            int startY = pileCards(this.movingTo).size() - this.movingCards.length;
            if (startY >= 0) {
                float a = this.moveProgress;
                // Smoothstep easing, 3a^2 - 2a^3, so the flight starts and ends slowly. For
                // example, a = 0.25 gives e = 0.15625 and a = 0.5 gives e = 0.5.
                float e = (3.0f - (a * 2.0f)) * (a * a);
                // Pile numbers 10 and up are columns with stacked y positions. Top-row piles land
                // at y 150 with no vertical spread.
                float x1 = columnX(this.movingTo >= 10 ? this.movingTo - 10 : this.movingTo);
                float y1 = this.movingTo >= 10 ? cardY(this.movingTo - 10, startY) : 150.0f;
                float step = this.movingTo >= 10 ? this.faceUpCardStep[this.movingTo - 10] : 0.0f;
                int i4 = 0;
                int count = this.movingCards.length;
                if (0 < count) {
                    while (true) {
                        int i5 = i4 + 1;
                        HudRenderer d2 = this.player.getD();
                        float f = this.dragX;
                        float f2 = this.dragX;
                        float f3 = this.dragY;
                        float f4 = this.dragY;
                        // Lifts the cards along an arc of up to 40 pixels at mid-flight, returning
                        // to zero at e = 0 and e = 1.
                        float fMathSin = ((float) Math.sin(3.1416f * e)) * 40.0f;
                        // Each card is interpolated from the drag start to its landing spot,
                        // offset by its place in the run times the destination column's face-up
                        // step.
                        CardHelper.drawCard(d2, c, ((x1 - f) * e) + f2, ((step * i4) + ((y1 - f3) * e) + f4) - fMathSin, this.movingCards[i4], 0.0f, 0, 96);
                        if (i5 >= count) {
                            break;
                        }
                        i4 = i5;
                    }
                }
            }
        }
        // Pulses the highlight alpha between 0.3 and 1.0, six radians per second of getTiempo.
        float glow = (0.65f + ((float) Math.sin(this.player.getTiempo() * 6.0f) * 0.35f));
        if (!this.completed && !this.autoPlaying) {
            // With nothing held, the outline wraps the cursor card down to the column's last card,
            // or a single card-sized slot on the top row or an empty column.
            if (this.selectedPile < 0) {
                float tx = columnX(this.onTopRow ? this.topCursor : this.cursorColumn);
                float ty = this.onTopRow ? 150.0f : 392.0f;
                if (!this.onTopRow && !((ArrayList[]) this.tableau.columns)[this.cursorColumn].isEmpty()) {
                    ty = cardY(this.cursorColumn, this.cursorCardIndex);
                }
                // 210 is the card height used by drawEmptySlot, so by is the bottom edge of the
                // frame.
                float by = ty + 210.0f;
                if (!this.onTopRow && !((ArrayList[]) this.tableau.columns)[this.cursorColumn].isEmpty()) {
                    by = cardY(this.cursorColumn, ((ArrayList[]) this.tableau.columns)[this.cursorColumn].size() - 1) + 210.0f;
                }
                this.player.getD().strokeRoundRect(c, tx - 8.0f, ty - 8.0f, tx + 150.0f + 8.0f, 8.0f + by, 22.0f, 7.0f, LifecycleScopes.withAlpha(-10929, glow));
            } else {
                // While cards are held, they are drawn at the destination under the cursor, raised
                // 30 pixels, with their highlight frame around them.
                ArrayList moving = pileCards(this.selectedPile);
                int dest = this.onTopRow ? this.topCursor : this.cursorColumn + 10;
                float tx2 = (dest >= 10 ? columnX(dest - 10) : columnX(dest)) + 14.0f;
                // Chooses the drop y: 150 on the top row; the held card's own spot when hovering
                // over its source pile; 392 for an empty column; otherwise one face-up step below
                // the column's last card.
                float ty2 = dest < 10 ? 150.0f : dest == this.selectedPile ? cardY(this.cursorColumn, this.selectedIndex) : ((ArrayList[]) this.tableau.columns)[this.cursorColumn].isEmpty() ? 392.0f : cardY(this.cursorColumn, ((ArrayList[]) this.tableau.columns)[this.cursorColumn].size() - 1) + this.faceUpCardStep[this.cursorColumn];
                float drag = ty2 - 30.0f;
                // Held cards spread at least 40 pixels apart, even when their source column is
                // squeezed tighter.
                float step2 = this.selectedPile >= 10 ? Math.max(this.faceUpCardStep[this.selectedPile - 10], 40.0f) : 40.0f;
                float dragBottom = (((moving.size() - 1) - this.selectedIndex) * step2) + drag + 210.0f;
                this.player.getD().strokeRoundRect(c, tx2 - 10.0f, drag - 10.0f, tx2 + 150.0f + 10.0f, 10.0f + dragBottom, 22.0f, 7.0f, LifecycleScopes.withAlpha(-10929, glow));
                int m = this.selectedIndex;
                int end = moving.size();
                if (m < end) {
                    while (true) {
                        int i6 = m + 1;
                        CardHelper.drawCard(this.player.getD(), c, tx2, ((m - this.selectedIndex) * step2) + drag, ((Number) moving.get(m)).intValue(), 0.0f, 1711276032, 32);
                        if (i6 >= end) {
                            break;
                        }
                        m = i6;
                    }
                }
            }
        }
        // The banner stays for 2 units of scale after messageTime was stamped.
        float remaining = this.scale - this.messageTime;
        if (remaining < 2.0f) {
            float w = (this.player.getD().measureText(this.message, 40.0f, true) / 2.0f) + 36.0f;
            this.player.getD().fillRoundRect(c, 960.0f - w, 562.0f, w + 960.0f, 638.0f, 38.0f, -419430401);
            HudRenderer d3 = this.player.getD();
            HudRenderer.drawTextWith(d3, c, this.message, 960.0f, 600.0f, 40.0f, -14018976, 0, true, 0.0f, false, 768);
        }
        if (!this.completed && !this.autoPlaying) {
            // The OK hint shows drop while holding, flip on the stock, and pick up elsewhere.
            String aLabel = this.selectedPile >= 0 ? "soltar aquí (aquí mismo: a la base)" : (!this.onTopRow || this.topCursor != 0) ? "tomar" : "voltear una carta";
            // Once stuck, only the back hint is shown, since no move helps.
            if (this.noMovesLeft) {
                HudRenderer.drawButtonRow(this.player.getD(), c, 1046.0f, new KeyHint[]{KeyHint.ATRAS}, new String[]{"ya no quedan jugadas: elige «Reiniciar»"}, 0, 48);
            } else {
                HudRenderer.drawButtonRow(this.player.getD(), c, 1046.0f, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK}, new String[]{"mover", aLabel}, 0, 48);
            }
        }
    }

    @Override
    public final void onEvent(Key key, boolean pressed, boolean fromRepeat) {
        // Releases are ignored, and so is all input after a win or during the automatic finish.
        if (!pressed || this.completed || this.autoPlaying) {
            return;
        }
        // Key ordinals: 0-1 vertical arrows, 2-3 horizontal arrows, 4 OK
        switch (key.ordinal()) {
            case 4:
                // Auto-repeat of OK is ignored, so holding the key cannot pick up and drop in one
                // press.
                if (fromRepeat) {
                    return;
                }
                // Any running animation is cut short so the drawing agrees with the piles before
                // they change again.
                this.moveProgress = 1.0f;
                if (this.selectedPile >= 0) {
                    // The drop target is the top-row pile under topCursor, or column pile
                    // cursorColumn + 10.
                    int target = this.onTopRow ? this.topCursor : this.cursorColumn + 10;
                    ArrayList cards = pileCards(this.selectedPile);
                    Object obj = cards.get(this.selectedIndex);
                    int firstCard = ((Number) obj).intValue();
                    int count = cards.size() - this.selectedIndex;
                    if (target == this.selectedPile) {
                        // Dropping on the source pile tries a foundation only for a single card
                        // that did not come from a foundation. Otherwise the hold is simply
                        // cancelled.
                        int foundation = (count == 1 && (3 > this.selectedPile || this.selectedPile >= 7)) ? MediaHelpers.findEmptySlot(this.tableau, firstCard) : -1;
                        if (foundation >= 0) {
                            moveCards(this.selectedPile, this.selectedIndex, foundation + 3);
                            return;
                        } else {
                            this.selectedPile = -1;
                            this.player.playSound(SoundEffect.MOVER, 0.5f);
                            return;
                        }
                    }
                    boolean valid = false;
                    // A foundation takes exactly one card that continues its sequence. A column
                    // takes a run whose first card passes canAlternateColor against that column.
                    // Stock and waste targets stay invalid.
                    if (3 <= target && target < 7) {
                        valid = count == 1 && MediaHelpers.canAppendToSequence(firstCard, ((ArrayList[]) this.tableau.foundations)[target - 3]);
                    } else if (target >= 10) {
                        valid = MediaHelpers.canAlternateColor(firstCard, ((ArrayList[]) this.tableau.columns)[target - 10]);
                    }
                    if (valid) {
                        moveCards(this.selectedPile, this.selectedIndex, target);
                        return;
                    }
                    this.selectedPile = -1;
                    this.player.playSound(SoundEffect.NO, 0.6f);
                    boolean toFoundation = 3 <= target && target < 7;
                    // Explains the refusal: several cards onto a foundation; a wrong foundation
                    // card; an empty column needing a King; a non-empty column needing one lower
                    // and the other colour; or a stock or waste target.
                    this.message = toFoundation && count > 1 ? "A la base se sube de una en una" : ((3 <= target && target < 7) ? "En la base va del As al Rey, del mismo palo" : (target < 10 || !((ArrayList[]) this.tableau.columns)[target - 10].isEmpty()) ? target >= 10 ? "Una menos y del otro color" : "Ahí no se pueden poner cartas" : "En un hueco solo va un Rey");
                    this.messageTime = this.scale;
                    return;
                }
                // Not holding anything, so OK either picks cards up or flips the stock (pile 0).
                int pile = this.onTopRow ? this.topCursor : this.cursorColumn + 10;
                if (pile != 0) {
                    // On a column, the cursor card and everything below it are taken, but only
                    // when the cursor sits on a face-up card inside the list.
                    if (pile != 1 && (3 > pile || pile >= 7)) {
                        SolitaireTableau e = this.tableau;
                        int i = this.cursorColumn;
                        int i2 = this.cursorCardIndex;
                        if (i2 >= ((int[]) e.hiddenCounts)[i] && i2 < ((ArrayList[]) e.columns)[i].size()) {
                            this.selectedPile = pile;
                            this.selectedIndex = this.cursorCardIndex;
                            this.player.playSound(SoundEffect.OK, 0.6f);
                            return;
                        } else {
                            this.player.playSound(SoundEffect.NO, 0.5f);
                            return;
                        }
                    }
                    // On the waste or a foundation, only the top card is taken. An empty pile is
                    // refused.
                    ArrayList cards2 = pileCards(pile);
                    if (cards2.isEmpty()) {
                        this.player.playSound(SoundEffect.NO, 0.5f);
                        return;
                    } else {
                        this.selectedPile = pile;
                        this.selectedIndex = cards2.size() - 1;
                        this.player.playSound(SoundEffect.OK, 0.6f);
                        return;
                    }
                }
                // Flipping moves the stock's top card, its last element, onto the end of the
                // waste.
                boolean hadStock = !((ArrayList) this.tableau.stock).isEmpty();
                if (!((ArrayList) this.tableau.stock).isEmpty()) {
                    ((ArrayList) this.tableau.waste).add(((ArrayList) this.tableau.stock).remove(((ArrayList) this.tableau.stock).size() - 1));
                } else if (!((ArrayList) this.tableau.waste).isEmpty()) {
                    // Turn the waste back over onto the stock
                    int i3 = ((ArrayList) this.tableau.waste).size() - 1;
                    // The waste is copied from its end back to index 0, so waste [a, b, c] becomes
                    // stock [c, b, a] and a is drawn first again, keeping the original order.
                    if (0 <= i3) {
                        while (true) {
                            int i4 = i3;
                            i3--;
                            ((ArrayList) this.tableau.stock).add(((ArrayList) this.tableau.waste).get(i4));
                            if (i3 < 0) {
                                break;
                            }
                        }
                    }
                    ((ArrayList) this.tableau.waste).clear();
                } else {
                    this.player.playSound(SoundEffect.NO, 0.5f);
                    this.message = this.noMovesLeft ? "Ya no quedan jugadas: pulsa ATRÁS" : "Ya no quedan cartas en el mazo";
                    this.messageTime = this.scale;
                    return;
                }
                // Both a flip and a recycle count as one move.
                this.player.playSound(SoundEffect.VOLTEAR, 0.7f);
                this.moveCount++;
                // Only a flip animates, with the new waste card flying from the stock slot to pile
                // 1. A recycle redraws at once.
                if (hadStock) {
                    int[] flipped = {((Number) CollectionsKt.last(((ArrayList) this.tableau.waste))).intValue()};
                    float ox = columnX(0);
                    this.movingCards = flipped;
                    this.dragX = ox;
                    this.dragY = 150.0f;
                    this.movingTo = 1;
                    this.moveProgress = 0.0f;
                }
                // The stock changed, so the stuck state is re-evaluated.
                checkNoMoves();
                return;
            case 0:
            case 1:
                // Acts only when tryTrigger accepts this press or repeat. 0.12 is passed to it.
                if (tryTrigger(key, fromRepeat, 0.12f)) {
                    // From the top row, up does nothing. Down moves to the column with the same
                    // index, onto its last card.
                    if (this.onTopRow) {
                        if (key == Key.ARRIBA) {
                            return;
                        }
                        this.onTopRow = false;
                        this.cursorColumn = this.topCursor;
                        this.cursorCardIndex = topIndex(this.cursorColumn);
                    } else if (key == Key.ARRIBA) {
                        // Up climbs to the previous face-up card. From the first face-up card it
                        // goes to the top row, where column 2 maps to the waste because no pile
                        // exists at 2.
                        if (this.selectedPile < 0) {
                            if (this.cursorCardIndex - 1 >= ((int[]) this.tableau.hiddenCounts)[this.cursorColumn] && this.cursorCardIndex - 1 < ((ArrayList[]) this.tableau.columns)[this.cursorColumn].size()) {
                                this.cursorCardIndex--;
                            } else {
                                this.onTopRow = true;
                                this.topCursor = this.cursorColumn != 2 ? this.cursorColumn : 1;
                            }
                        } else {
                            // While holding cards, up always jumps straight to the top row so a
                            // foundation can be chosen as the target.
                            this.onTopRow = true;
                            this.topCursor = this.cursorColumn != 2 ? this.cursorColumn : 1;
                        }
                    } else {
                        // Down moves toward the column's last card. It is blocked while holding,
                        // because a drop targets the whole column, not a card.
                        if (this.selectedPile >= 0 || this.cursorCardIndex >= ((ArrayList[]) this.tableau.columns)[this.cursorColumn].size() - 1) {
                            return;
                        }
                        this.cursorCardIndex++;
                    }
                    this.player.playSound(SoundEffect.MOVER, 0.4f);
                    return;
                }
                return;
            case 2:
            case 3:
                if (tryTrigger(key, fromRepeat, 0.14f)) {
                    int dir = key == Key.IZQ ? -1 : 1;
                    if (this.onTopRow) {
                        // Steps through rowOrder and clamps at both ends. From the waste (position
                        // 1), right gives pile 3, and left from the stock stays put.
                        int next = rowOrder[RangesKt.coerceIn(ArraysKt.indexOf(rowOrder, this.topCursor) + dir, 0, 5)];
                        if (next == this.topCursor) {
                            return;
                        } else {
                            this.topCursor = next;
                        }
                    } else {
                        // Columns clamp to 0-6. After a move, the cursor lands on the new column's
                        // last card.
                        int next2 = RangesKt.coerceIn(this.cursorColumn + dir, 0, 6);
                        if (next2 == this.cursorColumn) {
                            return;
                        }
                        this.cursorColumn = next2;
                        this.cursorCardIndex = topIndex(this.cursorColumn);
                    }
                    this.player.playSound(SoundEffect.MOVER, 0.4f);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void drawEmptySlot(Canvas c, float x, float y, String label) {
        // Draws a card-sized slot (150 by 210) with a translucent fill and outline. The label,
        // when not empty, is centred in large text.
        this.player.getD().fillRoundRect(c, x, y, x + 150.0f, y + 210.0f, 16.0f, 570425344);
        this.player.getD().strokeRoundRect(c, x, y, x + 150.0f, y + 210.0f, 16.0f, 4.0f, 1442840575);
        if (label.length() > 0) {
            HudRenderer d = this.player.getD();
            HudRenderer.drawTextWith(d, c, label, x + 75.0f, y + 105.0f, 70.0f, 1090519039, 0, true, 0.0f, false, 768);
        }
    }

    // Pile numbering: 0 stock, 1 waste, 3-6 foundations, 10-16 tableau columns
    public final ArrayList pileCards(int pile) {
        if (pile == 0) {
            return (ArrayList) this.tableau.stock;
        }
        if (pile == 1) {
            return (ArrayList) this.tableau.waste;
        }
        // Any number outside 3-6 is read as a column at pile - 10, so 16 selects column 6.
        return (3 > pile || pile >= 7) ? ((ArrayList[]) this.tableau.columns)[pile - 10] : ((ArrayList[]) this.tableau.foundations)[pile - 3];
    }

    public final int pendingCount(int pile) {
        // Counts the cards at the end of this pile that should not be drawn in place. Holding from
        // index 3 in a 5-card pile gives 2.
        int pending = this.selectedPile == pile ? pileCards(pile).size() - this.selectedIndex : 0;
        // During an animation toward this pile, the arriving cards are also hidden. The larger of
        // the two counts wins.
        return (this.moveProgress >= 1.0f || this.movingTo != pile) ? pending : Math.max(pending, this.movingCards.length);
    }

    public final void drawFoundation(Canvas c, int pile, String label) {
        ArrayList cards = pileCards(pile);
        // Picks the last card that is not pending. A foundation of 4 cards with one arriving shows
        // index 2 until the flight ends.
        int size = (cards.size() - 1) - pendingCount(pile);
        if (size >= 0) {
            HudRenderer d = this.player.getD();
            float cardX = columnX(pile);
            Object obj = cards.get(size);
            CardHelper.drawCard(d, c, cardX, 150.0f, ((Number) obj).intValue(), 0.0f, 0, 96);
            return;
        }
        drawEmptySlot(c, columnX(pile), 150.0f, label);
    }

    public final int topIndex(int column) {
        // Index of the column's last card, or 0 for an empty column, so the cursor always has a
        // valid index.
        return Math.max(((ArrayList[]) this.tableau.columns)[column].size() - 1, 0);
    }

    public final float cardY(int column, int index) {
        int startY = ((int[]) this.tableau.hiddenCounts)[column];
        // Face-down cards use the hidden step and the rest use the face-up step. With 3 hidden
        // cards at 26 and 50, index 5 gives 392 + 78 + 100 = 570.
        float y = (Math.min(index, startY) * this.hiddenCardStep[column]) + 392.0f;
        return y + (Math.max(0, index - startY) * this.faceUpCardStep[column]);
    }

    public final void updateSpacing(int column) {
        int size = ((ArrayList[]) this.tableau.columns)[column].size();
        int hidden = ((int[]) this.tableau.hiddenCounts)[column];
        // Counts the gaps after the first face-up card, because the last card's full height lies
        // below this budget.
        int faceUp = Math.max(0, (size - hidden) - 1);
        float hiddenStep = 26.0f;
        float faceUpStep = 50.0f;
        // When the stack would need more than 414 pixels, hidden gaps halve to 13 and face-up gaps
        // shrink to fit, never above 50. For example, 6 hidden and 7 face-up gaps need 506 pixels,
        // so the face-up step becomes (414 - 78) / 7 = 48.
        if (((hidden * 26.0f) + (faceUp * 50.0f)) > 414.0f) {
            hiddenStep = 13.0f;
            if (faceUp > 0) {
                faceUpStep = Math.min(50.0f, (414.0f - (hidden * 13.0f)) / faceUp);
            }
        }
        this.hiddenCardStep[column] = hiddenStep;
        this.faceUpCardStep[column] = faceUpStep;
    }

    // Sets noMovesLeft when no useful move remains anywhere on the table
    public final void checkNoMoves() {
        // The earlier value lets the banner appear only when the table first becomes stuck.
        boolean was = this.noMovesLeft;
        boolean stuck = false;
        // After a win or during the automatic finish, stuck stays false, so noMovesLeft is
        // cleared.
        if (!this.completed && !this.autoPlaying) {
            SolitaireTableau e = this.tableau;
            ArrayList stock = (ArrayList) e.stock;
            ArrayList waste = (ArrayList) e.waste;
            int[] hidden = (int[]) e.hiddenCounts;
            ArrayList[] columns = (ArrayList[]) e.columns;
            boolean playable = false;
            // Every stock and waste card is tested, not just the top one, because flipping and
            // recycling can bring each of them up.
            for (Object card : stock) {
                if (MediaHelpers.canPlaceOnAnyStack(e, ((Number) card).intValue())) {
                    playable = true;
                    break;
                }
            }
            if (!playable) {
                for (Object card : waste) {
                    if (MediaHelpers.canPlaceOnAnyStack(e, ((Number) card).intValue())) {
                        playable = true;
                        break;
                    }
                }
            }
            if (!playable) {
                for (int from = 0; from < 7 && !playable; from++) {
                    ArrayList list = columns[from];
                    if (list.isEmpty()) {
                        continue;
                    }
                    Object obj = list.get(list.size() - 1);
                    // A column's last card that fits a foundation counts as a move.
                    if (MediaHelpers.hasStackWithSequence(e, ((Number) obj).intValue())) {
                        playable = true;
                        break;
                    }
                    int size = list.size();
                    // Tries every face-up card as the start of a run to move to another column.
                    for (int first = hidden[from]; first < size && !playable; first++) {
                        for (int to = 0; to < 7; to++) {
                            if (to != from) {
                                Object obj2 = list.get(first);
                                if (MediaHelpers.canAlternateColor(((Number) obj2).intValue(), columns[to])) {
                                    boolean useful;
                                    if (first == 0) {
                                        // Moving a whole column only helps onto a non-empty column
                                        useful = !columns[to].isEmpty();
                                    } else if (first != hidden[from]) {
                                        Object obj3 = list.get(first - 1);
                                        useful = MediaHelpers.hasStackWithSequence(e, ((Number) obj3).intValue());
                                    } else {
                                        // Moving the whole face-up run turns over the hidden card
                                        // beneath it.
                                        useful = true;
                                    }
                                    if (useful) {
                                        playable = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!playable) {
                // A foundation's top card that fits some column counts only if another card (from
                // the stock, the waste or a face-up column spot) passes the predicate built from
                // that top card.
                ArrayList[] foundations = (ArrayList[]) e.foundations;
                for (int i = 0; i < foundations.length && !playable; i++) {
                    ArrayList list = foundations[i];
                    if (list.isEmpty()) {
                        continue;
                    }
                    Object obj4 = list.get(list.size() - 1);
                    int top = ((Number) obj4).intValue();
                    boolean fits = false;
                    for (ArrayList column : columns) {
                        if (MediaHelpers.canAlternateColor(top, column)) {
                            fits = true;
                            break;
                        }
                    }
                    if (!fits) {
                        continue;
                    }
                    AdjacentCardPredicate predicate = new AdjacentCardPredicate(top);
                    for (Object card : stock) {
                        if (((Boolean) predicate.invoke(card)).booleanValue()) {
                            playable = true;
                            break;
                        }
                    }
                    if (!playable) {
                        for (Object card : waste) {
                            if (((Boolean) predicate.invoke(card)).booleanValue()) {
                                playable = true;
                                break;
                            }
                        }
                    }
                    if (!playable) {
                        for (int col = 0; col < 7 && !playable; col++) {
                            int size = columns[col].size();
                            for (int index = hidden[col]; index < size; index++) {
                                Object obj5 = columns[col].get(index);
                                if (((Boolean) predicate.invoke(obj5)).booleanValue()) {
                                    playable = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Stuck only when all four searches found nothing.
            if (!playable) {
                stuck = true;
            }
        }
        this.noMovesLeft = stuck;
        if (this.noMovesLeft && !was) {
            this.message = "Ya no quedan jugadas: pulsa ATRÁS";
            this.messageTime = this.scale;
        }
    }

    public final void moveCards(int from, int startIndex, int to) {
        // Moves the run without checking the rules. onEvent and the automatic finish in update
        // decide legality first.
        ArrayList source = pileCards(from);
        ArrayList dest = pileCards(to);
        // The start position is read before the piles change, because cardY depends on the current
        // layout.
        float sx = from >= 10 ? columnX(from - 10) : columnX(from);
        float sy = from >= 10 ? cardY(from - 10, startIndex) : 150.0f;
        int count = source.size() - startIndex;
        int[] moving = new int[count];
        // i is only used by the hidden-count scan near the end.
        int i = 0;
        for (int i2 = 0; i2 < count; i2++) {
            Object obj = source.get(startIndex + i2);
            moving[i2] = ((Number) obj).intValue();
        }
        // Removing from the end count times deletes exactly the run that starts at startIndex.
        for (int i3 = 0; i3 < count; i3++) {
            source.remove(source.size() - 1);
        }
        for (int i4 = 0; i4 < count; i4++) {
            dest.add(moving[i4]);
        }
        this.selectedPile = -1;
        this.moveCount++;
        // A foundation destination plays one sound, and any other destination plays another.
        this.player.playSound((3 <= to && to < 7) ? SoundEffect.PAREJA : SoundEffect.FICHA, 0.7f);
        if (from >= 10) {
            // Example: a column holding 3 cards with 2 hidden loses its last card, so 2 >= 2 and
            // the hidden count drops to 1, turning over index 1. An emptied column resets to 0
            // hidden.
            int c = from - 10;
            SolitaireTableau e = this.tableau;
            // Turn over the new top card of the column when it was face down
            if (!((ArrayList[]) e.columns)[c].isEmpty() && ((int[]) e.hiddenCounts)[c] >= ((ArrayList[]) e.columns)[c].size()) {
                ((int[]) e.hiddenCounts)[c] = ((ArrayList[]) e.columns)[c].size() - 1;
                this.player.playSound(SoundEffect.VOLTEAR, 0.6f);
            } else if (((ArrayList[]) e.columns)[c].isEmpty()) {
                ((int[]) e.hiddenCounts)[c] = 0;
            }
        }
        // Spacing is refreshed before the next cardY or draw, because column sizes changed.
        for (int col = 0; col < 7; col++) {
            updateSpacing(col);
        }
        this.movingCards = moving;
        this.dragX = sx;
        this.dragY = sy;
        this.movingTo = to;
        this.moveProgress = 0.0f;
        // The column under the cursor may have shrunk, so the cursor moves back to its last card.
        if (!this.onTopRow) {
            this.cursorCardIndex = topIndex(this.cursorColumn);
        }
        SolitaireTableau e2 = this.tableau;
        ArrayList[] foundations = (ArrayList[]) e2.foundations;
        int sum = 0;
        for (ArrayList foundation : foundations) {
            sum += foundation.size();
        }
        // All 52 cards on the foundations ends the game and freezes the shown time.
        if (sum == 52) {
            this.completed = true;
            this.celebrationTime = 0.0f;
            this.elapsedSeconds = (int) this.scale;
        } else if (!this.autoPlaying && ((ArrayList) e2.stock).isEmpty() && ((ArrayList) e2.waste).isEmpty()) {
            // With every card face up and no stock left, the game finishes by itself
            int[] colCards = (int[]) e2.hiddenCounts;
            // Any column still holding hidden cards blocks the automatic finish, and the method
            // only refreshes the stuck check.
            int length = colCards.length;
            for (; i < length; i++) {
                if (colCards[i] != 0) {
                    checkNoMoves();
                    return;
                }
            }
            // From here, update plays the remaining cards to the foundations one at a time.
            this.autoPlaying = true;
            this.autoTimer = 0.0f;
            this.message = "¡Ya está! Se termina solo";
            this.messageTime = this.scale;
        }
        // Runs after every move. Once completed or autoPlaying is set, it clears noMovesLeft.
        checkNoMoves();
    }
}
