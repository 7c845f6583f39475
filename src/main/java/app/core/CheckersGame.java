/*
 * Plays checkers on an 8×8 board, either against a computer player searched on a background thread
 * or against another device through a TvLink seat protocol. The board is 64 ints: positive values
 * are one side, negative the other, and ±2 marks a king. Each turn runs in a fixed order:
 * startTurn computes the legal moves, input or the search picks one, update animates it hop by
 * hop, and applyMove updates the board, checks for a win or draw, flips turn and starts the next
 * turn. In networked play a chosen move is only sent as its index in the moves list. It is
 * animated and applied once poll returns it, so both devices must hold the same list.
 */
package app.core;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

/**
 * Game screen built on HudOverlay; draw and onEvent only read and edit the fields below, while
 * update drives every change of turn.
 */
public final class CheckersGame extends HudOverlay {
    /**
     * Alternates between local games so the human and the computer take turns moving first.
     */
    public static boolean nextStartsFirst;
    /**
     * Despite its name, holds one three-int score array per level (win counters at 0 and 1, draws
     * at 2); being static, the counts last across game instances.
     */
    public static final int[][] START_POSITIONS;
    /**
     * Multiplayer session; null means a local game against the computer.
     */
    public final SalaSocketSession tv;
    public final TvLink link;
    /**
     * Local player's side: 1 unless the link gives local seat 1, then -1.
     */
    public final int myColor;
    public final boolean flipped;
    public final String opponentName;
    /**
     * Side to move, 1 or -1; opponent(turn) turns it into the seat index 0 or 1.
     */
    public int turn;
    /**
     * Cursor as a board index (0..63), not a screen cell; drawing mirrors it when flipped.
     */
    public int cursor;
    /**
     * Squares picked so far: the starting square, then each landing square of a capture chain.
     */
    public final ArrayList selected;
    /**
     * Legal moves for turn, rebuilt by startTurn; indexes into this list are what the link sends.
     */
    public List moves;
    /**
     * Shared score array: scores[opponent(winner)] counts that side's wins and index 2 counts
     * draws.
     */
    public final int[] scores;
    public int victories;
    public boolean finished;
    public int winner;
    public float endTimer;
    /**
     * Replaced, not edited in place, by CommonUtils.applyMove.
     */
    public int[] board;
    /**
     * Move being animated; non-null blocks input and drawing of the selection.
     */
    public Move jumpMove;
    /**
     * Hop of jumpMove currently animating; hop i goes from path[i] to path[i+1].
     */
    public int jumpStep;
    public float stepTimer;
    public float stepDelay;
    public String message;
    public float messageTime;
    /**
     * Set when a local move has been sent over the link and not yet echoed back; while set,
     * canMove is false.
     */
    public boolean mustContinueJump;
    /**
     * True while a search started by startSearch has not yet been consumed.
     */
    public boolean awaitingSearch;
    public float moveTimer;
    /**
     * Volatile because the search started in startSearch runs on another thread; read by update
     * until non-null.
     */
    public volatile Move pendingMove;
    /**
     * Increased by each startSearch, giving every search a new id.
     */
    public int searchCounter;
    /**
     * Turn for which this device last started a search on behalf of a seat; 0 after a move
     * arrives, so the next turn searches again.
     */
    public int pendingTurn;
    /**
     * Consecutive non-capturing king moves, by either side.
     */
    public int drawCounter;
    /**
     * Static card metadata for this game: Spanish title, help lines, two difficulty labels and
     * layout values used by the host.
     */
    public static final CardDetails INFO;

    /**
     * Maps a side to a seat or score index: side 1 gives 0, any other value gives 1.
     */
    public static int opponent(int color) {
        return color == 1 ? 0 : 1;
    }

    public static float stepDelayFor(Move move, int step) {
        // Hop duration grows with rows crossed: a one-row step takes 0.16 + 0.04 = 0.2 s, a
        // two-row capture hop 0.24 s.
        return ((Math.abs(move.path[step + 1] / 8 - move.path[step] / 8) * 0.04f) + 0.16f);
    }

    public CheckersGame(GameHost gameView, CardDetails cardDetails, int level, SalaSocketSession salaSocketSession1) {
        super(gameView, cardDetails, level);
        this.tv = salaSocketSession1;
        // Standard layout: dark squares, where row + col is odd, in rows 0–2 hold -1 and in rows
        // 5–7 hold 1, so each side starts with 12 men.
        int[] array1 = new int[64];
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (((row + col) % 2) == 1) {
                    if (row <= 2) {
                        array1[row * 8 + col] = -1;
                    } else {
                        if (row >= 5) {
                            array1[row * 8 + col] = 1;
                        }
                    }
                }
            }
        }
        this.board = array1;
        this.moves = EmptyList.INSTANCE;
        TvLink human = null;
        if (this.tv != null) {
            // Seat 0 is always used; seat 1 only when the room allows at least two players, else
            // -1.
            int[] array = new int[]{0,
                this.tv.maxPlayers >= 2 ? 1 : -1};
            // Third argument 60 matches the 60 s limit that draw checks against link.elapsed.
            human = new TvLink(this.tv, array, 60.0f);
        }
        this.link = human;
        // Local seat 1 plays the negative side; with no link the local player is always side 1.
        this.myColor = (link != null ? link.localSeat : 0) == 1 ? -1 : 1;
        // When playing -1, the board is mirrored so the local pieces, at rows 0–2, appear at the
        // bottom of the screen.
        this.flipped = myColor == -1;
        String name;
        if (tv != null) {
            // Takes the other seat's name: side 1 sits at seat 0, so the opponent is item 1, and
            // the reverse.
            name = this.tv.getItemName(myColor == 1 ? 1 : 0);
        } else {
            name = "La TV";
        }
        this.opponentName = name;
        // Starts on square 42 (row 5, col 2) or square 21 (row 2, col 5), a starting piece of the
        // local side; both land on the same screen cell once mirrored.
        this.cursor = flipped ? 21 : 42;
        this.selected = new ArrayList();
        this.stepDelay = 0.2f;
        this.message = "";
        this.messageTime = -10.0f;
        int[] intArray;
        // Session slots are used by reference, so endGame's increments go straight into the
        // session's array.
        if (tv != null && tv.slots != null) {
            intArray = tv.slots;
        } else {
            // Level is clamped to 0 or 1, so any higher level shares the hard-level scores.
            intArray = START_POSITIONS[RangesKt.coerceIn(level, 0, 1)];
        }
        this.scores = intArray;
        if (tv != null) {
            // Odd roomVersion gives side 1 the first move, even gives side -1.
            this.turn = (tv.roomVersion + 1) % 2 == 0 ? 1 : -1;
        } else {
            // Local play alternates: when the flag is false the human (side 1) starts, then the
            // flag flips for the next game.
            boolean startsFirst = CheckersGame.nextStartsFirst;
            this.turn = !startsFirst ? 1 : -1;
            CheckersGame.nextStartsFirst = !startsFirst;
        }
        // Must run after turn and board are set: it fills moves and may end the game at once or
        // start the computer's search.
        startTurn();
    }

    static {
        // Each level starts with scores {0, 0, 0}.
        int[][] array = new int[2][];
        for (int i2 = 0; i2 < 2; i2++) {
            array[i2] = new int[3];
        }
        START_POSITIONS = array;
        INFO = new CardDetails("damas", "Damas", "Cómele las fichas a la TV", -495247, -4645860,
                new String[]{"Mueve el cuadro con las flechas y elige con OK", "Tus fichas rojas avanzan en diagonal",
                    "Comer es obligatorio, para adelante o para atrás", "Al llegar al otro lado se corona: la dama corre",
                    "Gana quien deje al otro sin fichas o sin jugadas"}, new String[]{"Fácil", "Difícil"}, GameRecordFormatter.DAMAS_RECORD,
                SceneDrawer.SCENE_7, ItemFactory.ROW_4, null, null, null,
                new DialogHolderB(ItemFactory.ROW_3,
                        "El primero lleva las rojas · si uno tarda o se va, juega la TV por él", null, 8),
                15360);
    }

    /**
     * Advances one frame: after the game ends only the result timer runs, during an animation only
     * the hop timer, and otherwise moves are taken from the link or the local search.
     * JSONObject.put throws the checked JSONException, which is rethrown unchecked.
     */
    @Override
    public final void update(float dt) {
        try {
            if (this.finished) {
                this.endTimer = this.endTimer + dt;
                // Fires exactly once, on the frame that crosses 1.4 s: with dt 0.016 that is the
                // frame going from 1.392 to 1.408.
                if (this.endTimer >= 1.4f && this.endTimer - dt < 1.4f) {
                    if (this.tv != null) {
                        // Since endGame adds wins at opponent(winner), opponent(myColor) is the
                        // local player's win count and opponent(-myColor) the opponent's.
                        int k = this.scores[opponent(this.myColor)];
                        int k2 = this.scores[opponent(-this.myColor)];
                        int k3 = this.scores[2];
                        String tmp = TextFormat.builderOf(k, "Marcador: Tú ", " · ").append(this.opponentName)
                                .append(" ").append(k2).append(" · Tablas ").append(k3).toString();
                        if (this.winner == this.myColor) {
                            showMessage("¡Ganaste!",
                                    new String[]{StringUtils3.concat("Le ganaste a ", this.opponentName), tmp}, false, true);
                        } else {
                            if (this.winner == -this.myColor) {
                                showMessage(StringUtils3.concat("Ganó ", this.opponentName), new String[]{"¡La próxima es tuya!", tmp}, false, false);
                            } else {
                                showMessage("¡Tablas!", new String[]{"Muchas jugadas sin comer: empate", tmp}, false, false);
                            }
                        }
                    } else {
                        // In local play the human is always side 1, so scores[0] holds the human's
                        // wins and scores[1] the computer's.
                        String tmp2 = "Marcador: Tú " + this.scores[0] + " · TV " + this.scores[1] + " · Tablas "
                                + this.scores[2];
                        if (this.winner == -1) {
                            showMessage("Ganó la TV", new String[]{"¡Inténtalo otra vez!", tmp2}, false, false);
                        } else if (this.winner != 1) {
                            showMessage("¡Tablas!", new String[]{"Muchas jugadas sin comer: empate", tmp2}, false, false);
                        } else {
                            showMessage("¡Le ganaste a la TV!", new String[]{
                                    TextFormat.withPrefix(this.victories, "Victorias en este nivel: "), tmp2}, false, true);
                        }
                    }
                }
            } else if (this.jumpMove != null) {
                Move jump = this.jumpMove;
                this.stepTimer = this.stepTimer + dt;
                // Each hop plays its sound when it lands; a move with no captures uses the plain
                // piece sound.
                if (this.stepTimer >= this.stepDelay) {
                    this.player.playSound((jump.captured.length != 0 ? SoundEffect.COMER : SoundEffect.FICHA), 0.8f);
                    this.jumpStep = this.jumpStep + 1;
                    this.stepTimer = 0.0f;
                    // jumpStep equal to path.length - 1 means every hop has landed; for a
                    // two-square path that is after one hop.
                    if (this.jumpStep >= (jump.path.length - 1)) {
                        applyMove(jump);
                    } else {
                        this.stepDelay = CheckersGame.stepDelayFor(jump, this.jumpStep);
                    }
                }
            } else {
                if (this.link != null) {
                    this.link.update(dt);
                    // Seat index of the side to move, polled for its move message.
                    int k = opponent(this.turn);
                    JSONObject jsonObject = this.link.poll(k, new GameCallback(this, 18));
                    if (jsonObject != null) {
                        this.pendingTurn = 0;
                        this.awaitingSearch = false;
                        this.mustContinueJump = false;
                        // An index outside the list falls back to move 0 instead of failing.
                        int moveIndex = jsonObject.optInt("m");
                        if (moveIndex < 0 || moveIndex >= this.moves.size()) {
                            moveIndex = 0;
                        }
                        Move move = (Move) this.moves.get(moveIndex);
                        // Replayed messages are applied at once, with no animation.
                        if (this.link.isReplaying()) {
                            applyMove(move);
                        } else {
                            // The local selection already walked this path: resume the animation at its last hop.
                            boolean continues = false;
                            // Only a full match counts: a three-square selection equal to the path
                            // resumes at hop 1, so only the last hop is animated.
                            if (this.selected.size() >= 2 && this.selected.size() == move.path.length) {
                                continues = true;
                                for (int index = 0; index < this.selected.size(); index++) {
                                    Integer square = (Integer) this.selected.get(index);
                                    if (square == null || square.intValue() != move.path[index]) {
                                        continues = false;
                                        break;
                                    }
                                }
                            }
                            int startIndex = continues ? this.selected.size() - 2 : 0;
                            this.jumpMove = move;
                            this.jumpStep = startIndex;
                            this.stepTimer = 0.0f;
                            this.stepDelay = CheckersGame.stepDelayFor(move, startIndex);
                            if (!continues) {
                                // Otherwise the move came from elsewhere, so any local selection
                                // is dropped and the whole path is animated.
                                this.selected.clear();
                            }
                        }
                    } else {
                        // State 1 is the one in which canMove lets the local player act; state 2
                        // makes this device pick and send the move for that seat.
                        int k2 = this.link.getState(k);
                        // A sent move that never came back while the seat returned to state 1 is
                        // dropped, and the player is asked to play it again.
                        if (this.mustContinueJump && k2 == 1) {
                            this.mustContinueJump = false;
                            this.selected.clear();
                            this.message = "No llegó: juégala otra vez";
                            this.messageTime = this.scale;
                        }
                        if (k2 == 2) {
                            // The pendingTurn guard starts one search per turn; without it a
                            // search would restart every frame.
                            if (this.pendingTurn != this.turn) {
                                this.pendingTurn = this.turn;
                                this.selected.clear();
                                startSearch(this.turn);
                            }
                            this.moveTimer = this.moveTimer + dt;
                            Move pending = this.pendingMove;
                            // The move is only sent, not applied; it is applied when poll returns
                            // it. Because moveTimer resets, the send repeats every 0.6 s until
                            // then.
                            if (pending != null && this.moveTimer >= 0.6f) {
                                this.moveTimer = 0.0f;
                                int i6 = indexOfMove(pending);
                                TvLink aVar = this.link;
                                // If the found move is not in the current list, index 0 is sent.
                                JSONObject jsonObject2 = new JSONObject().put("m", i6 >= 0 ? i6 : 0);
                                aVar.send(k, jsonObject2);
                            }
                        }
                    }
                } else if (this.turn == -1 && this.awaitingSearch) {
                    this.moveTimer = this.moveTimer + dt;
                    Move pending = this.pendingMove;
                    if (pending != null && this.moveTimer >= 0.6f) {
                        this.awaitingSearch = false;
                        this.jumpMove = pending;
                        this.jumpStep = 0;
                        this.stepTimer = 0.0f;
                        this.stepDelay = CheckersGame.stepDelayFor(pending, 0);
                    }
                }
            }
        } catch (JSONException thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws the frame from state alone: background, status header, board, move hints, pieces, the
     * moving or lifted piece, cursor, side panels, a timed message banner and key hints.
     */
    @Override
    public final void draw(Canvas canvas) {
        this.player.getD().drawBackground(canvas, LifecycleScopes.blend(0.6f, this.info.count, -15594957), -15594957);
        String text2;
        // Status priority: result first, then an unfinished capture chain, then whose turn it is;
        // networked play adds the timer and absence notices.
        if (this.finished && this.winner == this.myColor) {
            text2 = "¡Ganaste!";
        } else if (this.finished && this.winner == -this.myColor) {
            if (this.tv == null) {
                text2 = "Ganó la TV";
            } else {
                text2 = StringUtils3.concat("Ganó ", this.opponentName);
            }
        } else if (this.finished) {
            text2 = "Tablas";
        } else if (this.turn == this.myColor && canMove() && this.selected.size() >= 2) {
            text2 = "Sigue comiendo";
        } else if (this.tv == null) {
            if (this.turn == 1) {
                text2 = "Te toca a ti";
            } else {
                text2 = "La TV está pensando…";
            }
        } else if (this.turn == this.myColor) {
            if (!canMove()) {
                // Past 60 s of link time with no pending send, the status says the computer plays
                // for the local player.
                if (this.mustContinueJump || (this.link.elapsed <= 60.0f)) {
                    text2 = "Jugando…";
                } else {
                    text2 = "Se acabó tu tiempo: juega la TV";
                }
            } else if (this.link.secondsLeft() <= 10) {
                text2 = TextFormat.surround(this.link.secondsLeft(), "Te toca · ", " s");
            } else {
                text2 = "Te toca a ti";
            }
        } else if (!this.link.isPresent(opponent(-this.myColor))) {
            text2 = StringUtils3.concat(this.opponentName, " no está: juega la TV");
        } else {
            text2 = TextFormat.concat("Juega ", this.opponentName, "…");
        }
        String mode;
        if (this.tv != null) {
            mode = "Con otra TV";
        } else if (this.slot != 0) {
            mode = "Nivel difícil";
        } else {
            mode = "Nivel fácil";
        }
        this.player.getD().drawHeader(canvas, "Damas", text2, mode);
        // Frame runs 26 px beyond the 8 × 104 px grid on each side: 544 + 832 + 26 = 1402.
        this.player.getD().fillRoundRect(canvas, 518.0f, 130.0f, 1402.0f, 1014.0f, 30.0f, -11916265);
        for (int i3 = 0; i3 < 64; i3++) {
            float f = ((float) (i3 % 8)) * 104.0f + 544.0f;
            float f2 = ((float) (i3 / 8)) * 104.0f + 156.0f;
            // Colour comes from screen parity, which matches board parity when flipped, because 63
            // - i turns row + col into 14 - (row + col).
            int c = (((i3 / 8) + (i3 % 8)) % 2 == 1) ? -7710157 : -926537;
            this.player.getD().fillRoundRect(canvas, f, f2, f + 104.0f, f2 + 104.0f, 0.0f, c);
        }
        boolean active = false;
        // Hints, cursor and key help are drawn only when the local player may act and nothing is
        // animating.
        if (this.canMove() && !this.finished && this.jumpMove == null) {
            active = true;
        }
        Move best = null;
        if (active && this.selected.size() >= 2) {
            // Mid-chain, the first move that continues the selection gives which pieces are
            // already jumped.
            best = (Move) CollectionsKt.first(this.getContinuations());
        }
        // Captured pieces of the current jump are drawn faded.
        HashSet hashSet = new HashSet();
        if (best != null) {
            // After selected.size() - 1 hops, that many captures are taken: with three squares
            // chosen, captured[0] and captured[1] fade.
            int j = this.selected.size() - 1;
            for (int i7 = 0; i7 < j; i7++) {
                hashSet.add(best.captured[i7]);
            }
        }
        if (this.jumpMove != null) {
            int count = this.jumpStep;
            int[] ints = this.jumpMove.captured;
            // Moves without captures have an empty captured array, so the count is capped at 0.
            if (count > ints.length) {
                count = ints.length;
            }
            for (int i5 = 0; i5 < count; i5++) {
                hashSet.add(ints[i5]);
            }
        }
        // Square whose piece is drawn separately, animated or lifted, and so skipped in the main
        // piece loop; -1 when none.
        int lifted;
        if (this.jumpMove != null) {
            lifted = this.jumpMove.path[0];
        } else {
            Integer first = this.selected.isEmpty() ? Integer.valueOf(-1) : (Integer) this.selected.get(0);
            lifted = first.intValue();
        }
        if (active) {
            if (this.selected.isEmpty()) {
                // Pulsing ring alpha swings between 0.1 and 0.6.
                float f = 0.35f + ((float) Math.sin(
                        (double) (this.player.getTiempo() * 4.0f))) * 0.25f;
                ArrayList starts = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.moves, 10));
                for (Object item : this.moves) {
                    starts.add(((Move) item).path[0]);
                }
                // The set keeps one ring per square even when several moves start there.
                for (Object item : CollectionsKt.toSet(starts)) {
                    int i2 = ((Number) item).intValue();
                    this.player.getD().strokeCircle(canvas, screenX(i2), screenY(i2), 48.0f, 5.0f, LifecycleScopes.withAlpha(-10929,
                            f));
                }
            } else {
                for (Object item : targetSquares()) {
                    int i3 = ((Number) item).intValue();
                    this.player.getD().fillCircle(canvas, screenX(i3), screenY(i3), 16.0f + ((float)
                            Math.sin((double) (this.player.getTiempo() * 6.0f))) * 3.0f,
                            LifecycleScopes.withAlpha(-10929, 0.85f));
                }
            }
        }
        for (int i = 0; i < 64; i++) {
            int i2 = this.board[i];
            if (i2 != 0 && i != lifted) {
                drawPiece(this.player.getD(), canvas, screenX(i), screenY(i), 40.0f, i2, hashSet.contains(
                        i) ? 0.3f : 1.0f);
            }
        }
        if (this.jumpMove != null) {
            int step = this.jumpStep;
            int[] path = this.jumpMove.path;
            // Keeps from and to inside the path even if jumpStep has moved past the last hop.
            if (step > (path.length - 2)) {
                step = path.length - 2;
            }
            int from = path[step];
            int to = path[step + 1];
            float f2 = RangesKt.coerceIn(this.stepTimer / this.stepDelay, 0.0f, 1.0f);
            // Smoothstep easing 3t² - 2t³: at t = 0.5 the piece is exactly halfway.
            float f = (f2 * f2) * (3.0f - 2.0f * f2);
            float f3 = 0.0f;
            if (this.jumpMove.captured.length != 0) {
                // Captures arc up to 26 px high and grow up to 1 + 26/200 = 1.13 times at mid-hop.
                f3 = ((float) Math.sin((double) (3.1416f * f))) * 26.0f;
            }
            // Piece value is read from the start square because the board is only updated by
            // applyMove after the last hop.
            drawPiece(this.player.getD(), canvas, screenX(from) + (screenX(to) - screenX(from)) * f, screenY(from) + (screenY(to) - screenY(from)) * f - f3, (1.0f + (f3 / 200.0f)) * 40.0f, this.board[this.jumpMove.path[0]], 1.0f);
        } else if (lifted >= 0) {
            int last = ((Number) CollectionsKt.last(this.selected)).intValue();
            float bob = ((float) Math.sin(
                    (double) (this.player.getTiempo() * 5.0f))) * 4.0f + 8.0f;
            // The lifted piece follows the last selected square and floats 4 to 12 px above it,
            // slightly larger than a resting piece.
            drawPiece(this.player.getD(), canvas, screenX(last), screenY(last) - bob, 42.399998f, this.board[lifted], 1.0f);
        }
        if (active) {
            // Cursor holds a board index, so it is mirrored like screenX and screenY.
            int square = this.flipped ? 63 - this.cursor : this.cursor;
            float x = ((float) (square % 8)) * 104.0f + 544.0f;
            float y = ((float) (square / 8)) * 104.0f + 156.0f;
            float pulse = (float) Math.sin((double) (this.player.getTiempo() * 6.0f)) * 0.3f + 0.7f;
            this.player.getD().strokeRoundRect(canvas, x + 4.0f, y + 4.0f, x + 104.0f - 4.0f, y + 104.0f - 4.0f, 12.0f, 7.0f, LifecycleScopes.withAlpha(-10929, pulse));
        }
        // One to three dots, cycling three times a second.
        String dots = StringsKt.repeat(".", (((int) (this.player.getTiempo() * 3.0f)) % 3) + 1);
        this.drawPanel(canvas, 90.0f, this.myColor, "Tú", this.turn == this.myColor && !this.finished, "¡Te toca!");
        this.drawPanel(canvas, 1450.0f, -this.myColor, this.opponentName, this.turn == -this.myColor && !this.finished, StringUtils3.concat(this.tv == null ? "Pensando" : "Juega", dots));
        // The banner shows for 1.8 s after messageTime, with scale acting as the clock; the
        // starting value -10 hides it unless scale is below -8.2.
        if ((this.scale - this.messageTime) < 1.8f && !this.finished) {
            // Pill width follows the text width plus 36 px padding on each side.
            float halfWidth = this.player.getD().measureText(this.message, 40.0f, true) / 2.0f + 36.0f;
            this.player.getD().fillRoundRect(canvas, 960.0f - halfWidth, 482.0f, 960.0f + halfWidth, 558.0f, 38.0f, -419430401);
            HudRenderer.drawTextWith(this.player.getD(), canvas, this.message, 960.0f, 520.0f, 40.0f, -14018976, 0, true, 0.0f, false, 768);
        }
        if (active) {
            HudRenderer a = this.player.getD();

            String n = (this.selected.isEmpty() ? "elegir ficha" : "llevarla ahí");
            String[] objectArray = new String[]{"mover", n};
            KeyHint[] objectArray2 = new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK};
            HudRenderer.drawButtonRow(a, canvas, 1046.0f, objectArray2, objectArray, 0, 48);
        }
    }

    @Override
    public final void onEvent(Key key, boolean pressed, boolean held) {
        try {
            if (pressed) {
                if (this.finished) {
                    return;
                }
                if (this.canMove()) {
                    if (this.jumpMove != null) {
                        return;
                    }
                    // Ordinals 0–3 move the cursor one row or column; ordinal 4 confirms.
                    switch (key.ordinal()) {
                        case 0: {
                            this.moveCursor(key, held, -8);
                            return;
                        }
                        case 1: {
                            this.moveCursor(key, held, 8);
                            return;
                        }
                        case 2: {
                            this.moveCursor(key, held, -1);
                            return;
                        }
                        case 3: {
                            this.moveCursor(key, held, 1);
                            return;
                        }
                        case 4: {
                            // Held repeats of the confirm key are ignored, so one press makes one
                            // choice.
                            if (!held) {
                                boolean continuing = this.selected.size() >= 2;

                                // A reachable target extends the selection by one landing square.
                                if (!this.selected.isEmpty() && this.targetSquares().contains(this.cursor)) {
                                    this.selected.add(this.cursor);

                                    ArrayList continuations = this.getContinuations();
                                    Move chosen = null;
                                    for (Object item : this.moves) {
                                        Move candidate = (Move) item;
                                        // A complete move is one whose path has exactly the
                                        // selected squares, in order.
                                        if (candidate.path.length != this.selected.size()) {
                                            continue;
                                        }
                                        boolean matches = true;
                                        for (int index = 0; index < this.selected.size(); index++) {
                                            Integer square = (Integer) this.selected.get(index);
                                            if (square == null || candidate.path[index] != square.intValue()) {
                                                matches = false;
                                                break;
                                            }
                                        }
                                        if (matches) {
                                            chosen = candidate;
                                            break;
                                        }
                                    }

                                    // Networked: the finished move is sent to the local seat's
                                    // index, which update polls on this turn. Its echo then
                                    // animates from the last hop, since selected still matches.
                                    if (chosen != null && continuations.isEmpty()) {
                                        if (this.link != null) {
                                            this.mustContinueJump = true;
                                            JSONObject object = new JSONObject().put("m", this.indexOfMove(chosen));
                                            this.link.send(opponent(this.myColor), object);
                                            return;
                                        }
                                    }
                                    // Local play animates only the last hop, because earlier hops
                                    // were already shown through the selection.
                                    if (chosen != null && continuations.isEmpty()) {
                                        int val = this.selected.size() - 2;
                                        this.jumpMove = chosen;
                                        this.jumpStep = val;
                                        this.stepTimer = 0.0f;
                                        this.stepDelay = CheckersGame.stepDelayFor(chosen, val);
                                        return;
                                    }
                                    // Mid-chain with more captures possible, the selection stays
                                    // open for the next hop.
                                    this.player.playSound(SoundEffect.COMER, 0.8f);
                                } else {
                                    // Once a capture is under way it cannot be dropped or switched
                                    // to another piece.
                                    if (continuing) {
                                        this.player.playSound(SoundEffect.NO, 0.6f);
                                        this.message = "Sigue comiendo";
                                        this.messageTime = this.scale;
                                    } else {
                                        if (!this.selected.isEmpty()) {
                                            Integer first = (Integer) this.selected.get(0);
                                            // Confirming on the selected piece again cancels the
                                            // choice.
                                            if (first != null && this.cursor == first.intValue()) {
                                                this.selected.clear();
                                                this.player.playSound(SoundEffect.MOVER, 0.6f);
                                                return;
                                            }
                                        }

                                        // Product is positive only for a piece of the local side,
                                        // king or man.
                                        if ((this.board[this.cursor] * this.myColor) > 0) {
                                            boolean movable = false;
                                            for (Object item : this.moves) {
                                                if (((Move) item).path[0] == this.cursor) {
                                                    movable = true;
                                                    break;
                                                }
                                            }
                                            if (!movable) {
                                                this.player.playSound(SoundEffect.NO, 0.6f);
                                                // The first legal move shows whether capturing is
                                                // forced: if it captures, this piece cannot, so the
                                                // capture rule is cited.
                                                this.message = (((Move) this.moves.get(0)).captured.length != 0) ? "¡Comer es obligatorio!" : "Esa ficha no se puede mover";
                                                this.messageTime = this.scale;
                                            } else {
                                                // Picking a movable piece replaces any previous
                                                // single-square selection.
                                                this.selected.clear();
                                                this.selected.add(this.cursor);
                                                this.player.playSound(SoundEffect.OK, 0.6f);
                                            }
                                        } else {
                                            this.player.playSound(SoundEffect.NO, 0.5f);
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
            }
        } catch (JSONException thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Records the result: 0 means a draw, otherwise the winning side. Only local wins are counted
     * in the per-level record, which the end message shows as victories.
     */
    public final void endGame(int result) {
        this.finished = true;
        this.endTimer = 0.0f;
        this.winner = result;
        if (result == 0) {
            int[] array = this.scores;
            array[2] = array[2] + 1;

        } else {
            int[] array2 = this.scores;
            // Side 1's wins go to index 0 and side -1's to index 1, matching the score readers in
            // update and drawPanel.
            int index = opponent(result);
            array2[index] = array2[index] + 1;

            if (result != this.myColor) {
                this.player.playSound(SoundEffect.PERDER, 1.0f);
            } else if (this.tv == null) {
                RecordStore s3 = this.player.getRecords();
                String key = this.info.title;
                this.victories = s3.incrementRecord(this.slot, key);
            }
        }
    }

    /**
     * Moves whose path is strictly longer than the selection and starts with it. An empty
     * selection returns every move; selecting [a] returns every move starting at a.
     */
    public final ArrayList getContinuations() {
        ArrayList list = new ArrayList();
        for (Object item : this.moves) {
            Move move = (Move) item;
            if (move.path.length > this.selected.size()) {
                boolean matches = true;
                for (int index = 0; index < this.selected.size(); index++) {
                    Integer square = (Integer) this.selected.get(index);
                    if (square == null || move.path[index] != square.intValue()) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public final float screenX(int square) {
        // Mirrors the square when flipped so the local side sits at the bottom of the screen.
        int index = this.flipped ? 63 - square : square;
        return TextFormat.position((index % 8), 104.0f, 544.0f, 52.0f);
    }

    public final float screenY(int square) {
        // Same mirroring as screenX, so both coordinates stay in step.
        int index = this.flipped ? 63 - square : square;
        return TextFormat.position((index / 8), 104.0f, 156.0f, 52.0f);
    }

    /**
     * Runs at the start of each turn: clears the selection and recomputes legal moves.
     */
    public final void startTurn() {
        this.selected.clear();
        this.moves = CommonUtils.legalMoves(this.board, this.turn);
        if (this.moves.isEmpty()) {
            // A side with no legal moves loses: if side -1 is stuck, side 1 wins.
            this.endGame(-this.turn);
        } else if (this.tv == null && this.turn == -1) {
            // Only the computer's turn in local play starts a search here; networked searches
            // start in update.
            this.startSearch(-1);
        } else if (this.turn == this.myColor && ((Move) this.moves.get(0)).captured.length != 0) {
            this.message = "¡Te toca comer!";
            this.messageTime = this.scale;
        }
    }

    /**
     * Matches by content of path and captured, not identity, so a move found on a board copy still
     * resolves; -1 if absent.
     */
    public final int indexOfMove(Move move) {
        int index = 0;
        for (Object item : this.moves) {
            Move other = (Move) item;
            if (Arrays.equals(other.path, move.path) && Arrays.equals(other.captured, move.captured)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Networked, the local player may act only on their turn, with no send pending and their seat
     * in state 1; locally only while side 1 is to move.
     */
    public final boolean canMove() {
        if (this.link != null) {
            if (this.turn != this.myColor) {
                return false;
            }
            if (this.mustContinueJump || this.link.getState(opponent(
                    this.myColor)) != 1) {
                return false;
            }
        } else if (this.turn != 1) {
            return false;
        }
        return true;
    }

    public final void moveCursor(Key key, boolean held, int delta) {
        // Returns early when tryTrigger declines the key, given held and 0.13.
        if (!tryTrigger(key, held, 0.13f)) {
            return;
        }
        if (flipped) {
            // Negated so the arrows follow screen direction on a mirrored board.
            delta = -delta;
        }
        int row = cursor / 8;
        int col = cursor % 8;
        // Integer division gives a row change of ±1 for ±8 and 0 for ±1; the column changes only
        // for ±1.
        int newRow = row + delta / 8;
        int newCol = col + (Math.abs(delta) == 1 ? delta : 0);
        // Edges do not wrap: right from square 7 gives column 8, which is refused instead of
        // moving to square 8 on the next row.
        if ((newRow >= 0) && (newRow < 8) && (newCol >= 0) && (newCol < 8)) {
            cursor = newRow * 8 + newCol;
            this.player.playSound(SoundEffect.MOVER, 0.5f);
        }
    }

    /**
     * Draws one piece centred at (x, y): positive values are the light side, negative the dark
     * side, and kings (±2) carry a star. alpha fades captured pieces.
     */
    public static void drawPiece(HudRenderer r, Canvas canvas, float x, float y, float radius, int piece, float alpha) {
        // Colours depend only on the sign, so men and kings of a side share them.
        int body = piece > 0 ? -3360 : -5036514;
        int rim = piece > 0 ? -4478837 : -9170415;
        // An offset disc at 0.35 of the alpha is drawn first, under the piece.
        r.fillCircle(canvas, x + radius * 0.08f, y + radius * 0.12f, radius, LifecycleScopes.withAlpha(-16777216, 0.35f * alpha));
        r.fillCircle(canvas, x, y, radius, LifecycleScopes.withAlpha(body, alpha));
        r.strokeCircle(canvas, x, y, radius * 0.72f, radius * 0.08f, LifecycleScopes.withAlpha(rim, alpha));
        // Kings are recognised by magnitude 2, either sign.
        if (Math.abs(piece) == 2) {
            r.drawStar(canvas, x, y, radius * 0.45f, LifecycleScopes.withAlpha(-10929, alpha));
        }
    }

    /**
     * Draws one side's panel: its piece icon, name, piece count and wins; the border and hint
     * appear only when time is true, meaning that side is to move.
     */
    public final void drawPanel(Canvas canvas, float x, int player, String colorStr, boolean time, String hint) {
        HudRenderer a = this.player.getD();

        a.fillRoundRect(canvas, x, 330.0f, x + 380.0f, 770.0f, 36.0f, 939524096);

        if (time) {
            float pulse = (float) Math.sin((double) (this.player.getTiempo() * 5.0f)) * 0.4f + 0.6f;
            this.player.getD().strokeRoundRect(canvas, x, 330.0f, x + 380.0f, 770.0f, 36.0f, 6.0f, LifecycleScopes.withAlpha(-10929, pulse));
        }

        drawPiece(this.player.getD(), canvas, x + 190.0f, 436.0f, 58.0f, player, 1.0f);
        HudRenderer.drawTextWith(this.player.getD(), canvas, colorStr, x + 190.0f, 548.0f, 60.0f, -1, 0, true, 350.0f, false, 512);
        int pieces = 0;

        int[] arr = this.board;
        int length = arr.length;

        for (int square = 0; square < length; square++) {
            // Counts men and kings of that side, since any same-sign value gives a positive
            // product.
            if ((arr[square] * player) > 0) {
                pieces++;
            }
        }

        HudRenderer.drawTextWith(this.player.getD(), canvas, TextFormat.withPrefix(pieces, "Fichas: "), x + 190.0f, 616.0f, 40.0f, -637534209, 0, false, 0.0f, false, 960);
        // Reads wins at opponent(player), the same index endGame increments.
        HudRenderer.drawTextWith(this.player.getD(), canvas, TextFormat.withPrefix(this.scores[opponent(player)], "Ganadas: "), x + 190.0f, 668.0f, 36.0f, -637534209, 0, false, 0.0f, false, 960);

        if (time) {
            HudRenderer.drawTextWith(this.player.getD(), canvas, hint, x + 190.0f, 726.0f, 40.0f, -10929, 0, true, 0.0f, false, 768);
        }
    }

    /**
     * Starts a search for player on a new thread and clears any earlier result; level is the
     * current slot.
     */
    public final void startSearch(int player) {
        this.awaitingSearch = true;
        this.moveTimer = 0.0f;
        this.pendingMove = null;

        // The worker gets its own copy, so later board changes on this thread cannot touch it.
        int[] boardCopy = Arrays.copyOf(this.board, this.board.length);

        int level = this.slot;
        // Pre-increment gives the first search id 1 and each later search a larger one.
        int searchId = ++this.searchCounter;

        // The task receives this game and searchId along with the board copy, side and level.
        new Thread(new AiMoveTask(boardCopy, player, level, searchId, this, 1)).start();
    }

    /**
     * Next square of every continuation; with an empty selection these are the starting squares.
     */
    public final Set targetSquares() {
        ArrayList continuations = this.getContinuations();
        ArrayList squares = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(continuations, 10));

        for (Object item : continuations) {
            squares.add(((Move) item).path[this.selected.size()]);
        }

        return CollectionsKt.toSet(squares);
    }

    public final void applyMove(Move move) {
        // Promotion and whether the piece was already a king must be read before the board is
        // replaced.
        boolean crowns = CommonUtils.isPromotion(this.board, move);

        int wasKing = Math.abs(this.board[move.path[0]]) == 2 ? 1 : 0;

        this.board = CommonUtils.applyMove(this.board, move);
        this.jumpMove = null;
        // Clearing jumpMove here ends the animation; the next update frame handles the new turn.
        this.selected.clear();

        // Crowning shows a message naming who crowned.
        if (crowns) {
            this.player.playSound(SoundEffect.NIVEL, 0.8f);
            this.message = this.turn == this.myColor ? "¡Coronaste una dama!" : StringUtils3.appendAll(new StringBuilder(), this.opponentName, " coronó");
            this.messageTime = this.scale;
        }

        // Counts king moves without captures; 50 in a row is a draw.
        drawCounter = ((move.captured.length == 0 && wasKing != 0)) ? (drawCounter + 1) : 0;

        // Counts the pieces left to the side that did not move.
        int[] pieces = this.board;
        int other = -this.turn;
        int remaining = 0;
        for (int piece : pieces) {
            if (piece * other > 0) {
                remaining++;
            }
        }
        // Taking the last piece wins for the mover, checked before the draw rule so a final
        // capture is never a draw.
        if (remaining == 0) {
            this.endGame(turn);
            return;
        }

        // Fifty consecutive non-capturing king moves, counting both sides, end the game as a draw.
        if (this.drawCounter >= 50) {
            this.endGame(0);
            return;
        }

        // Turn must flip before startTurn, which builds moves for the new side and may end the
        // game if it has none.
        this.turn = -this.turn;
        this.startTurn();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked exception pass with no throws clause; callers use
        // throw sneakyThrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
