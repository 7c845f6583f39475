/*
 * Runs a Parchís round for two to four colours. update moves through its phases in order: finish
 * an animated move, wait out a pause, show the winner, roll the dice, then take a networked or AI
 * turn. draw renders the board, pieces, seat cards, dice and messages from the same state, and
 * onEvent turns key presses into a roll request or a chosen move. The rules state lives in the
 * shared CandidateGenerator board: piece states in links, dice left in candidates, the pending
 * prize in remaining, and the winner colour. legalMoves is rebuilt by selectDefaultMove after each
 * roll or move that leaves something to play, and selectedIndex points into it. With a TvLink, a
 * chosen move is sent as JSON with keys m and u and only applied when update polls it back.
 */
package app.core;

import kotlin.jvm.functions.Function2;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import kotlin.Lazy;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Parchís de 2 a 4 colores con dos dados: se saca ficha con un 5 (o con la suma 5), los dobles
 * dan otro tiro y obligan a abrir la barrera, comer cuenta 20 y llegar a la meta cuenta 10.
 * Se juega contra la TV, entre varios en una misma TV o con cada TV moviendo su color.
 */
public final class ParchisScreen extends HudOverlay {
    /**
     * Indexed by colour number 0–3, not by seat, so draw reads it through colors[actor] for the
     * turn-owner name.
     */
    public static final int[] PLAYER_COLORS = {-340971, -12877066, -1096636, -14498466};
    public static final int[] PLAYER_DARK_COLORS = {-6200825, -14794577, -6743269, -15309516};
    /**
     * Also indexed by colour; in shared-TV mode getPlayerName names every seat by its colour from
     * this array.
     */
    public static final String[] COLOR_NAMES = {"Amarillo", "Azul", "Rojo", "Verde"};
    public static final String[] COLOR_ADJECTIVES = {"amarilla", "azul", "roja", "verde"};
    /**
     * Indexed by seat. Entry 0 is compared literally with "Tú" in update and draw to tell whether
     * the local player is meant, so editing that text changes those checks.
     */
    public static final String[] PLAYER_NAMES = {"Tú", "Tía Carmen", "Pancho", "Mayra"};
    public static final Lazy LAZY_DATA = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_5);
    public static final float[] TEMP_POINT_A = new float[2];
    public static final float[] TEMP_POINT_B = new float[2];
    /** Desplazamientos unitarios (x, y) según la cantidad de puntos. */
    public static final float[][] SEAT_OFFSETS = {new float[0], {0.0F, 0.0F}, {-1.0F, -1.0F, 1.0F, 1.0F},
            {-1.0F, -1.0F, 0.0F, 0.0F, 1.0F, 1.0F}, {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F},
            {-1.0F, -1.0F, 1.0F, -1.0F, 0.0F, 0.0F, -1.0F, 1.0F, 1.0F, 1.0F},
            {-1.0F, -1.0F, -1.0F, 0.0F, -1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 0.0F, 1.0F, 1.0F}};
    public static final float[] TEMP_POINT_C = new float[2];
    public static final CardDetails GAME_INFO;
    /** Movimiento animado: jugada, color que mueve y tiempos. */
    public ParchisMove pendingMove;
    /**
     * Colour (not seat) of the piece being animated, captured by startMove so draw and the capture
     * text still place it correctly.
     */
    public int movingPlayer;
    /**
     * Grows by dt while pendingMove is set; the move is applied once it reaches moveDuration.
     */
    public float moveTimer;
    public float moveDuration;
    /** El jugador pulsó OK para tirar. */
    public boolean okPending;
    /** Tiempo mostrado el ganador antes del cartel final. */
    public float winTimer;
    /**
     * Set once the end dialog has been shown so it is not raised again on later frames.
     */
    public boolean winShown;
    /**
     * Index into legalMoves; onEvent wraps it around and selectDefaultMove presets it to the AI's
     * preferred move.
     */
    public int selectedIndex;
    /**
     * Throttles the random face shuffle to one change every 0.07 s while the dice roll.
     */
    public float diceRollTimer;
    /**
     * Seat that made the last roll; draw shows it as the actor during the roll and the following
     * pause, when board.cursor may already name the next seat.
     */
    public int dicePlayer;
    /** Pausa después de un evento (tres dobles, sin movimiento). */
    public float pauseTimer;
    /**
     * Null for play on a single TV; when present it drives the seats, names and shared dice seed.
     */
    public final SalaSocketSession tvConfig;
    /**
     * Seeded from nanoTime, so it differs per run; it drives only local effects such as face
     * shuffling, AI picks and delay jitter, never the dice results.
     */
    public final Random random;
    /** Dados: con red usa una semilla compartida para que todas las TVs saquen lo mismo. */
    public final Random aiRandom;
    public final TvLink tvLink;
    /**
     * True for several players sharing one TV without a session: every seat counts as human and
     * seats are named by colour.
     */
    public final boolean localOnly;
    public final int playerCount;
    public final CandidateGenerator board;
    /**
     * Seat of the player on this TV: the TvLink local seat when it is 0 or more, otherwise 0.
     */
    public final int humanSeat;
    /**
     * Quarter turns applied to the board drawing and to every position from pieceToPosition.
     */
    public final int boardRotation;
    /** Jugadas legales; selectedIndex marca la elegida. */
    public List<ParchisMove> legalMoves;
    /**
     * Countdown before an automatic roll or AI move; in networked play it also spaces out the TV's
     * fallback moves.
     */
    public float aiDelay;
    /** Tiempo que lleva rodando el dado (-1 = quieto). */
    public float rollDelay;
    /** Resultado del tiro ya decidido para animarlo mientras rueda. */
    public final int[] rollResult;
    /**
     * Faces currently drawn: shuffled while rolling, then overwritten with rollResult when the
     * roll settles.
     */
    public final int[] diceFaces;
    /** Mensaje con la última acción. */
    public String message;
    /**
     * Start time of message; draw hides the text once it is 5 s old, so the initial -10 keeps it
     * hidden.
     */
    public float messageTime;
    /**
     * Seconds per square of the move animation, set by startMove and read by draw to find the
     * current hop.
     */
    public float moveSpeed;
    /**
     * Points label ("+20" or "+10") that floats up from floatTextPos for 1.3 s after
     * floatTextTime.
     */
    public String floatText;
    public float floatTextTime;
    public final float[] floatTextPos;
    /**
     * Scratch arrays reused every frame for piece positions and side offsets, so draw allocates
     * none for them.
     */
    public final float[] pieceTmpA;
    public final float[] pieceTmpB;
    /**
     * Per-cell counters indexed by the cell number from CandidateGenerator.indexToValue: countsB
     * holds how many pieces sit on a cell and countsA how many of them have been drawn.
     */
    public final int[] countsA;
    public final int[] countsB;

    static {
        // Rule lines for the game card; they restate the rules update enforces: 5 or a sum of 5 to
        // leave home, doubles re-roll, capture 20, goal 10.
        String[] rules = {"2 dados: cada uno se cuenta aparte (◀▶ eliges)",
                "Con un 5 o con la suma 5 sacas ficha", "Con dobles tiras otra vez y abres tu barrera",
                "Si comes cuentas 20 y si llegas a la meta, 10", "Dos juntas cierran el paso; en las grises no se come"};
        String[] modes = {"Contra la TV", "En esta TV"};
        Function2 art = GameRecordFormatter.PARCHIS_RECORD;
        SceneDrawer style = SceneDrawer.BOARD;
        ItemFactory kind = ItemFactory.ROW_19;
        String[] playerOptions = {"4 jugadores", "3 jugadores", "2 jugadores"};
        FourArgFunction recordType = null;
        ItemFactory multiTvKind = ItemFactory.ROW_20;
        String[] fewerOptions = {"La TV completa", "Solo la sala"};
        Pair2 fewerSetting = new Pair2("Si son menos de 4", fewerOptions);
        DialogHolderB tvMode = new DialogHolderB(multiTvKind, "Cada TV mueve su color; la TV juega los colores libres",
                fewerSetting, 16);
        // Single description of the game built once at class load; the integer colour arguments
        // are passed through unchanged.
        GAME_INFO = new CardDetails("parchis", "Parchís", "Dos dados: saca con 5, come y llega a la meta", -770210,
                -8446691, rules, modes, art, style, kind, playerOptions, "Jugadores", recordType, tvMode, 8192);
    }

    /**
     * Builds seats, colours and board orientation from the session (or its absence), then sets
     * every timer to its idle value.
     */
    public ParchisScreen(GameHost p, CardDetails info, int mode, SalaSocketSession tvConfig) {
        super(p, info, mode);
        this.tvConfig = tvConfig;
        // The same generator doubles as aiRandom when there is no session.
        Random random = this.random = RandomKt.Random(System.nanoTime());
        // With a session every TV seeds from the same serverTime mixed with a fixed constant, so
        // all of them draw the same dice sequence in the same order.
        aiRandom = tvConfig != null ? RandomKt.Random(tvConfig.serverTime ^ 0x5a17c3L) : random;
        int seat = 0;
        TvLink link;
        if (tvConfig != null) {
            // Session size clamped to 1–4 seats.
            int members = RangesKt.coerceIn(tvConfig.maxPlayers, 1, 4);
            int seatCount;
            // When option "x" reads 1, only the members play, with at least two seats (1 member
            // gives 2 seats, 3 give 3); any other value always fills four seats.
            if (tvConfig.getIntOption(0, "x") == 1) {
                seatCount = Math.max(2, members);
            } else {
                seatCount = 4;
            }
            // Los primeros asientos son de las TVs; el resto los juega la TV.
            int[] assignment = new int[seatCount];
            for (int i = 0; i < seatCount; i++) {
                // Member i takes seat i and leftover seats get -1, which later means the TV plays
                // them; members=2 with 4 seats gives {0, 1, -1, -1}.
                assignment[i] = i < members ? i : -1;
            }
            // The 20 matches the elapsed > 20 check in draw that reports a timed-out turn.
            link = new TvLink(tvConfig, assignment, 20.0F);
        } else {
            link = null;
        }
        tvLink = link;
        this.localOnly = this.tvConfig == null && mode == 1;
        int[] seats;
        int count;
        // Without a session the count is 4 minus the record's total tries clamped to 0–2, giving
        // 4, 3 or 2 players.
        if (tvLink != null && (seats = tvLink.seats) != null) {
            count = seats.length;
        } else {
            count = 4 - RangesKt.coerceIn(p.getRecords().getTotalTries(info.title), 0, 2);
        }
        playerCount = count;
        int[] colors;
        // Two players take opposite colours.
        board = new CandidateGenerator(colors = playerCount == 2 ? new int[]{0, 2} : playerCount == 3 ? new int[]{0, 1, 2} : new int[]{0, 1, 2, 3});
        if (tvLink != null) {
            int localSeat = tvLink.localSeat;
            // A negative local seat means this TV only watches ("Mirando" in draw) and humanSeat
            // stays 0.
            if (localSeat >= 0) {
                seat = localSeat;
            }
        }
        humanSeat = seat;
        // La pista se rota según el color de esta TV.
        this.boardRotation = (7 - colors[seat]) % 4;
        // Starts with no legal moves and rollDelay at -1, which marks the dice as idle until the
        // first roll.
        legalMoves = EmptyList.INSTANCE;
        aiDelay = 0.8F;
        rollDelay = -1.0F;
        this.rollResult = new int[2];
        diceFaces = new int[]{1, 6};
        message = "";
        // Times of -10 keep the message and points label invisible until something sets them.
        messageTime = -10.0F;
        moveSpeed = 0.07F;
        floatText = "";
        floatTextTime = -10.0F;
        floatTextPos = new float[2];
        pieceTmpA = new float[2];
        pieceTmpB = new float[2];
        countsA = new int[96];
        countsB = new int[96];
    }

    @Override
    public final void update(float dt) {
        try {
            boolean yours = true;
            TvLink tvLink = this.tvLink;
            if (tvLink != null) {
                // Ticks the link first so isReplaying below reflects this frame.
                tvLink.update(dt);
            }
            // While the link replays history every wait is skipped, letting the game catch up in a
            // single pass of frames.
            boolean finished = tvLink != null && tvLink.isReplaying();
            ParchisMove move = pendingMove;
            CandidateGenerator board = this.board;
            GameHost player = this.player;
            boolean localOnly = this.localOnly;
            if (move != null) {
                // Termina el movimiento animado y aplica la jugada.
                if ((moveTimer += dt) >= moveDuration || finished) {
                    pendingMove = null;
                    int turnBefore = board.cursor;
                    int mover = board.currentValue();
                    // A move is only valid while dice or a prize remain and nobody has won.
                    if (board.isClear() || board.winner >= 0) {
                        throw new IllegalStateException("Check failed.");
                    }
                    // Cleared here and set again only when a new prize turns out to have no move.
                    board.slotCount = 0;
                    int prize = board.remaining;
                    ArrayList dice = board.candidates;
                    // A prize move spends the whole prize and leaves the dice untouched.
                    if (prize > 0) {
                        board.remaining = 0;
                    } else {
                        int used = move.beforeState;
                        // The marker 105 means both dice were used together, so both go; otherwise
                        // the die is removed by value through Integer.valueOf, so remove(Object)
                        // is called rather than remove(int index): dice [5, 3] using 3 removes the
                        // 3, not index 3.
                        if (used == 105) {
                            dice.clear();
                        } else {
                            dice.remove(Integer.valueOf(used));
                        }
                    }
                    boolean mustOpen = board.filterNeeded;
                    int piece = move.cellIndex;
                    // After doubles the barrier duty stays on until the moved piece is one that
                    // hasSibling reports for this colour.
                    if (mustOpen && board.hasSibling(mover, piece)) {
                        board.filterNeeded = false;
                    }
                    int captured = move.capturedPiece;
                    int[][] links = board.links;
                    if (captured >= 0) {
                        // Captured pieces are coded colour*4 + piece, so 9 sends colour 2 piece 1
                        // home (-1).
                        links[captured / 4][captured % 4] = -1;
                    }
                    int[] pieces = links[mover];
                    int target = move.endState;
                    pieces[piece] = target;
                    // rowIndex gives a move order stamp per piece, and lastIndex keeps the piece
                    // that the three-doubles rule in the roll phase sends home.
                    board.weights[mover][piece] = ++board.rowIndex;
                    board.lastIndex = piece;
                    // The colour wins only when every one of its four pieces sits in state 71.
                    boolean allInGoal = true;
                    for (int state : pieces) {
                        if (state != 71) {
                            allInGoal = false;
                            break;
                        }
                    }
                    if (allInGoal) {
                        board.winner = mover;
                        dice.clear();
                        board.remaining = 0;
                    } else {
                        // The new prize becomes remaining, so the next choice must spend it before
                        // any die left.
                        int newPrize;
                        if (captured >= 0) {
                            newPrize = 20;
                        } else if (target == 71) {
                            newPrize = 10;
                        } else {
                            newPrize = 0;
                        }
                        board.remaining = newPrize;
                        // Sin jugada para el premio, se pierde.
                        if (newPrize > 0 && CandidateGenerator.generate(board).isEmpty()) {
                            board.slotCount = board.remaining;
                            board.remaining = 0;
                        }
                        // Once no prize is pending, leftover dice with no legal move are thrown
                        // away.
                        if (board.remaining == 0 && !dice.isEmpty() && CandidateGenerator.generate(board).isEmpty()) {
                            dice.clear();
                        }
                        // When nothing is left to play, reset is skipped only after doubles
                        // (resolved), so the same colour rolls again as the "vuelve a tirar"
                        // message says.
                        if (board.isClear()) {
                            dice.clear();
                            board.remaining = 0;
                            board.filterNeeded = false;
                            if (!board.resolved) {
                                board.reset();
                            }
                        }
                    }
                    // Taken from the cursor saved before any reset, so the message names the
                    // colour that moved.
                    String moverName = getPlayerName(turnBefore);
                    // yours stays true only when the mover is the local "Tú" and the game is not
                    // in shared-TV mode.
                    if (!Objects.equals(moverName, "Tú") || localOnly) {
                        yours = false;
                    }
                    float[] textPos = floatTextPos;
                    if (captured >= 0) {
                        player.playSound(SoundEffect.COMER, 1.0F);
                        // The label starts at the landing square, computed with the colour that
                        // was animated.
                        pieceToPosition(movingPlayer, target, piece, textPos);
                        floatText = "+20";
                        floatTextTime = player.getTiempo();
                        int victimColor = captured / 4;
                        String colorWord = COLOR_ADJECTIVES[victimColor];
                        // Victim seat found by colour; -1 falls back to seat 0 for the "tu ficha"
                        // check.
                        int victimSeat = ArraysKt.indexOf(board.values, victimColor);
                        String victim = isHuman(victimSeat < 0 ? 0 : victimSeat) && !localOnly ? "tu ficha"
                                : "la ficha " + colorWord;
                        String extra;
                        // slotCount above 0 means the capture prize was lost for lack of a move.
                        if (board.slotCount > 0) {
                            extra = " (no hay jugada para los 20)";
                        } else if (yours) {
                            extra = " Cuentas 20";
                        } else {
                            extra = " Cuenta 20";
                        }
                        this.message = yours ? "¡Te comiste la ficha " + colorWord + "!" + extra
                                : "¡" + moverName + " se comió " + victim + "!" + extra;
                        messageTime = player.getTiempo();
                    } else if (target == 71) {
                        player.playSound(SoundEffect.PAREJA, 1.0F);
                        pieceToPosition(movingPlayer, target, piece, textPos);
                        floatText = "+10";
                        floatTextTime = player.getTiempo();
                        String extra;
                        if (board.winner >= 0) {
                            extra = "";
                        } else if (board.slotCount > 0) {
                            extra = " (no hay jugada para los 10)";
                        } else if (yours) {
                            extra = " Cuentas 10";
                        } else {
                            extra = " Cuenta 10";
                        }
                        this.message = yours ? "¡Una ficha tuya llegó a la meta!".concat(extra)
                                : "¡" + moverName + " llegó a la meta!" + extra;
                        messageTime = player.getTiempo();
                    } else {
                        player.playSound(SoundEffect.FICHA, 0.7F);
                    }
                    // After a win the method stops; the win screen is handled on later frames.
                    if (board.winner >= 0) {
                        player.playSound(SoundEffect.NIVEL, 1.0F);
                        return;
                    }
                    // Dice or a prize remain, so the move list and default selection are rebuilt
                    // for the same colour.
                    if (!board.isClear()) {
                        selectDefaultMove();
                        return;
                    }
                    // Turn is over; a short wait before the next automatic roll.
                    this.aiDelay = 0.3F;
                    return;
                }
                return;
            }
            float pause = this.pauseTimer;
            if (pause > 0.0F) {
                // Pauses run down with time, or end at once while replaying.
                this.pauseTimer = !finished ? pause - dt : 0.0F;
                return;
            }
            int winnerColor = board.winner;
            if (winnerColor >= 0) {
                float shown = winTimer += dt;
                // The final dialog opens once, 1.6 s after the winning move.
                if (!winShown && shown > 1.6F) {
                    winShown = true;
                    int winnerSeat = ArraysKt.indexOf(board.values, winnerColor);
                    if (winnerSeat < 0) {
                        winnerSeat = 0;
                    }
                    int colors = this.playerCount;
                    if (tvLink != null) {
                        // Online only the local seat's own win is reported as a victory; watchers
                        // and other seats get the loser text.
                        if (winnerSeat == humanSeat && tvLink.localSeat >= 0) {
                            showMessage("¡Ganaste!",
                                    new String[]{"Metiste tus 4 fichas primero",
                                    "Jugaron " + LifecycleScopes.plural(colors, "color", "colores")}, false, true);
                        } else {
                            showMessage("Ganó " + getPlayerName(winnerSeat),
                                    new String[]{"Metió sus 4 fichas primero", "¡La próxima es tuya!"},
                                    false, false);
                        }
                    } else if (localOnly) {
                        player.playSound(SoundEffect.GANAR, 1.0F);
                        String colorName = COLOR_NAMES[board.winner].toLowerCase(Locale.ROOT);
                        showMessage("¡Ganó el " + colorName + "!",
                                new String[]{"Metió sus 4 fichas primero", "Jugaron " + colors + " en esta TV"},
                                false, false);
                    } else if (winnerSeat == 0) {
                        showMessage("¡Le ganaste a la TV!",
                                new String[]{"Metiste tus 4 fichas primero",
                                "Partidas ganadas: " + player.getRecords().getRecord(0, this.info.title)}, false, true);
                    } else {
                        showMessage("Ganó " + getPlayerName(winnerSeat),
                                new String[]{"Metió sus 4 fichas antes que tú",
                                "¡Otra, que esa se gana!"}, false, false);
                    }
                }
                return;
            }
            // Dice are needed only when no die or prize remains for the current colour.
            boolean needsRoll = board.isClear();
            Random random = this.random;
            if (needsRoll) {
                float rolling = this.rollDelay;
                int[] result = this.rollResult;
                if (rolling < 0.0F) {
                    // Only a local human without a session waits for OK; every other roll,
                    // including all networked ones, starts after aiDelay.
                    if (tvLink == null && isHuman(board.cursor)) {
                        if (!okPending) {
                            return;
                        }
                        okPending = false;
                    } else if ((this.aiDelay -= dt) > 0.0F && !finished) {
                        return;
                    }
                    this.rollDelay = 0.0F;
                    dicePlayer = board.cursor;
                    Random diceRandom = this.aiRandom;
                    // The result is fixed at the start of the animation from aiRandom; nextInt(1,
                    // 7) yields 1 to 6, and each TV draws both dice in the same order.
                    result[0] = diceRandom.nextInt(1, 7);
                    result[1] = diceRandom.nextInt(1, 7);
                    player.playSound(SoundEffect.VOLTEAR, 0.6F);
                }
                this.rollDelay += dt;
                float shuffle = diceRollTimer += dt;
                int[] faces = this.diceFaces;
                // Caras al azar mientras rueda.
                if (shuffle > 0.07F) {
                    diceRollTimer = 0.0F;
                    // Faces shuffle from random, not aiRandom, so the shared sequence is not
                    // consumed; the first die moves 2–5 faces ahead (face 1 becomes 3–6) and the
                    // second 3–5, so a shown face always changes.
                    int first = faces[0] + 1;
                    faces[0] = (random.nextInt(0, 4) + first) % 6 + 1;
                    int second = faces[1] + 2;
                    faces[1] = (random.nextInt(0, 3) + second) % 6 + 1;
                }
                // The roll settles after 0.55 s, or immediately while replaying.
                if (!(this.rollDelay < 0.55F) || finished) {
                    this.rollDelay = -1.0F;
                    faces[0] = result[0];
                    faces[1] = result[1];
                    int roller = board.cursor;
                    String rolled = result[0] + " y " + result[1];
                    int first = result[0];
                    int second = result[1];
                    if (!board.isClear() || board.winner >= 0) {
                        throw new IllegalStateException("Check failed.");
                    }
                    int[] dice = board.counts;
                    dice[0] = first;
                    dice[1] = second;
                    // sentHome is cleared each roll so only a fresh three-doubles penalty is
                    // reported.
                    board.sentHome = -1;
                    boolean doubles = first == second;
                    board.resolved = doubles;
                    // step counts consecutive doubles for the current colour; on the third the
                    // roll ends the turn.
                    if (doubles) {
                        board.step++;
                    }
                    // 0: hay jugada, 1: no hay jugada, 2: tercer doble seguido.
                    int outcome;
                    if (board.step >= 3) {
                        // The last moved piece goes home only while it is on the route (states
                        // 0–63); a piece at home, in the corridor or at the goal stays put.
                        int last = board.lastIndex;
                        if (last >= 0) {
                            int current = board.currentValue();
                            int[][] links = board.links;
                            int state = links[current][last];
                            if (state >= 0 && state < 64) {
                                links[board.currentValue()][last] = -1;
                                board.sentHome = last;
                            }
                        }
                        board.reset();
                        outcome = 2;
                    } else {
                        // Candidates always start as the two faces, one entry each, even when they
                        // match.
                        ArrayList candidates = board.candidates;
                        candidates.clear();
                        candidates.add(Integer.valueOf(first));
                        candidates.add(Integer.valueOf(second));
                        boolean mustOpen = false;
                        // After doubles, the barrier duty is set if hasSibling holds for any of
                        // the colour's four pieces.
                        if (board.resolved) {
                            for (int piece = 0; piece <= 3; piece++) {
                                if (board.hasSibling(board.currentValue(), piece)) {
                                    mustOpen = true;
                                    break;
                                }
                            }
                        }
                        board.filterNeeded = mustOpen;
                        // No legal move: the dice are dropped, and the turn passes through reset
                        // unless the roll was doubles, in which case the same colour rolls again.
                        if (CandidateGenerator.generate(board).isEmpty()) {
                            candidates.clear();
                            board.remaining = 0;
                            board.filterNeeded = false;
                            if (!board.resolved) {
                                board.reset();
                            }
                            outcome = 1;
                        } else {
                            outcome = 0;
                        }
                    }
                    if (outcome != 0) {
                        if (outcome != 1) {
                            // For the three-doubles message, yours means a human roller outside
                            // shared-TV mode.
                            if (!isHuman(roller) || localOnly) {
                                yours = false;
                            }
                            int sentHome = board.sentHome;
                            this.message = sentHome >= 0 && yours ? "¡Tres dobles! Tu última ficha movida vuelve a casa"
                                    : sentHome >= 0
                                    ? "¡Tres dobles! La última ficha de " + getPlayerName(roller) + " vuelve a casa"
                                    : yours ? "¡Tres dobles! Pierdes el turno"
                                    : "¡Tres dobles! " + getPlayerName(roller) + " pierde el turno";
                            messageTime = player.getTiempo();
                            player.playSound(SoundEffect.NO, 0.7F);
                            this.pauseTimer = 2.0F;
                            this.aiDelay = 0.25F;
                        } else {
                            // An unchanged cursor here means doubles kept the turn, so yours picks
                            // the "roll again" wording and a changed cursor picks the "no puede
                            // mover" wording.
                            if (board.cursor != roller) {
                                yours = false;
                            }
                            this.message = yours && isHuman(roller) && !localOnly ? "Dobles pero no puedes mover: tira otra vez"
                                    : yours ? getPlayerName(roller) + " sacó dobles pero no puede mover: tira otra vez"
                                    : isHuman(roller) && !localOnly ? "No puedes mover con " + rolled
                                    : getPlayerName(roller) + " no puede mover con " + rolled;
                            messageTime = player.getTiempo();
                            this.pauseTimer = 1.2F;
                            this.aiDelay = 0.25F;
                        }
                    } else {
                        int firstDie = dice[0];
                        // Doubles with a move available announce the extra roll before the move is
                        // chosen.
                        if (firstDie > 0 && firstDie == dice[1]) {
                            this.message = isHuman(roller) && !localOnly ? "¡Dobles! Después vuelves a tirar"
                                    : "¡Dobles! " + getPlayerName(roller) + " vuelve a tirar";
                            messageTime = player.getTiempo();
                        }
                        selectDefaultMove();
                    }
                }
                return;
            }
            if (tvLink != null) {
                // The polled message is accepted only if findMove matches it to a current legal
                // move; replayed moves skip the animation.
                int turn = board.cursor;
                JSONObject object = tvLink.poll(turn, candidate -> findMove(candidate) != null);
                if (object != null) {
                    ParchisMove received = findMove(object);
                    startMove(received);
                    if (tvLink.isReplaying()) {
                        moveDuration = 0.0F;
                    }
                } else if (tvLink.getState(turn) == 2 && (this.aiDelay -= dt) <= 0.0F) {
                    this.aiDelay = 1.5F;
                    ParchisMove aiMove = CandidateGenerator.pickBest(board, legalMoves, random);
                    // Same JSON shape as onEvent sends, so findMove resolves it on every TV.
                    JSONObject json = new JSONObject().put("m", aiMove.cellIndex).put("u", aiMove.beforeState);
                    tvLink.send(turn, json);
                }
                return;
            }
            // A local human's move waits for onEvent.
            if (isHuman(board.cursor)) {
                return;
            }
            if ((this.aiDelay -= dt) <= 0.0F) {
                startMove(CandidateGenerator.pickBest(board, legalMoves, random));
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        GameHost player = this.player;
        player.getD().drawBackground(canvas, -14796150, -16051145);
        float pause = this.pauseTimer;
        CandidateGenerator board = this.board;
        // During a pause or a roll the seat that rolled is shown, since board.cursor may already
        // point at the next seat.
        int actor = !(pause > 0.0F) && !(this.rollDelay >= 0.0F) ? board.cursor : dicePlayer;
        boolean humanTurn = isHuman(actor);
        boolean localOnly = this.localOnly;
        String prefix = localOnly ? getPlayerName(actor) + ": " : "";
        int winner = board.winner;
        int[] dice = board.counts;
        TvLink tvLink = this.tvLink;
        String status;
        // Status priority: winner, moving piece, pause message, roll prompt, move hint or waiting
        // text, otherwise the rolling text.
        if (winner >= 0) {
            int winnerSeat = ArraysKt.indexOf(board.values, winner);
            String winnerName = getPlayerName(winnerSeat < 0 ? 0 : winnerSeat);
            // The literal "Tú" is lowercased inside the sentence.
            status = "¡Ganó " + (Objects.equals(winnerName, "Tú") ? "tú" : winnerName) + "!";
        } else if (pendingMove != null) {
            status = humanTurn && !localOnly ? "Moviendo tu ficha…" : "Mueve " + getPlayerName(actor) + "…";
        } else if (this.pauseTimer > 0.0F) {
            status = this.message;
        } else if (canRoll()) {
            status = localOnly ? "Le toca a " + getPlayerName(actor) + ": OK para tirar los dados"
                    : "Te toca: pulsa OK para tirar los dados";
        } else if (!(this.rollDelay >= 0.0F) && !board.isClear()) {
            if (humanTurn && tvLink != null && tvLink.isSending()) {
                status = "Moviendo…";
            } else if (humanTurn && tvLink != null && tvLink.elapsed > 20.0F) {
                status = "Se acabó tu tiempo: juega la TV";
            } else if (humanTurn) {
                int prize = board.remaining;
                String hint;
                if (prize > 0) {
                    hint = "Premio: cuenta " + prize + " con una ficha";
                } else {
                    ParchisMove selected = (ParchisMove) CollectionsKt.getOrNull(legalMoves, selectedIndex);
                    if (selected == null) {
                        hint = "";
                    } else {
                        int die = selected.beforeState;
                        int start = selected.startState;
                        // A move from home (start -1) with marker 105 leaves using the sum of both
                        // dice; with a single die it leaves with a 5.
                        if (start == -1 && die == 105) {
                            hint = dice[0] + " + " + dice[1] + " = 5: OK para sacar ficha";
                        } else if (start == -1) {
                            hint = "Sacaste 5: OK para sacar ficha";
                        } else if (board.filterNeeded) {
                            // Con dobles solo se avisa si todas las jugadas abren la barrera.
                            boolean anyOther = false;
                            // anyOther is true if some legal move uses a piece that hasSibling
                            // does not report, in which case the normal hint is shown instead of
                            // the barrier warning.
                            for (ParchisMove candidate : legalMoves) {
                                if (!board.hasSibling(board.currentValue(), candidate.cellIndex)) {
                                    anyOther = true;
                                    break;
                                }
                            }
                            if (anyOther) {
                                hint = legalMoves.size() == 1 ? "Cuenta " + die + ": solo hay una jugada"
                                        : "Cuenta " + die + " con esta ficha · ◀▶ otra";
                            } else {
                                hint = "Dobles: tienes que abrir la barrera (cuenta " + die + ")";
                            }
                        } else {
                            hint = legalMoves.size() == 1 ? "Cuenta " + die + ": solo hay una jugada"
                                    : "Cuenta " + die + " con esta ficha · ◀▶ otra";
                        }
                    }
                }
                // A countdown is appended once fewer than 10 seconds remain.
                status = prefix + hint
                        + (tvLink != null && tvLink.secondsLeft() < 10 ? " · " + tvLink.secondsLeft() + " s" : "");
            } else {
                // Seats owned by a member who is absent are reported as played by the TV;
                // otherwise 1–3 dots cycle three times per second.
                status = tvLink != null && tvLink.seats[actor] >= 0 && !tvLink.isPresent(actor)
                        ? getPlayerName(actor) + " no está: juega la TV"
                        : "Juega " + getPlayerName(actor)
                        + StringsKt.repeat(".", (int) (player.getTiempo() * 3.0F) % 3 + 1);
            }
        } else {
            status = humanTurn && !localOnly ? "Tiras tú…" : "Tira " + getPlayerName(actor) + "…";
        }
        int[] colors = board.values;
        int count = this.playerCount;
        String subtitle;
        if (localOnly) {
            subtitle = count + " en esta TV";
        } else if (tvLink != null && tvLink.localSeat < 0) {
            subtitle = "Mirando";
        } else {
            // Names the colour of this TV's seat.
            String colorName = COLOR_NAMES[colors[humanSeat]].toLowerCase(Locale.ROOT);
            subtitle = "Eres el ".concat(colorName);
        }
        player.getD().drawHeader(canvas, "Parchís", status, subtitle);

        // Tablero.
        HudRenderer hud = player.getD();
        boolean[] present = new boolean[4];
        for (int color = 0; color < 4; color++) {
            // Marks which colours are in play so the board can show them.
            present[color] = ArraysKt.contains(colors, color);
        }
        float tiempo = player.getTiempo();
        // Board centre (960, 574) and cell size 37 are the same constants pieceToPosition uses.
        AppUtils.drawBoard(hud, canvas, 960.0F, 574.0F, 37.0F, boardRotation, present, tiempo);

        // Cuántas fichas hay en cada casilla, para separar las parejas.
        ParchisMove moving = pendingMove;
        boolean choosing = canChooseMove();
        ParchisMove selected;
        if (choosing) {
            selected = (ParchisMove) CollectionsKt.getOrNull(legalMoves, selectedIndex);
        } else {
            selected = null;
        }
        int[] stackIndex = countsA;
        // Both counters start from zero each frame.
        ArraysKt.fill(stackIndex, 0, 0, stackIndex.length);
        int[] stackSize = countsB;
        ArraysKt.fill(stackSize, 0, 0, stackSize.length);
        int[][] links = board.links;
        for (int color : colors) {
            for (int piece = 0; piece < 4; piece++) {
                // The animated piece is left out of the counts, so it neither splits a pair nor is
                // drawn twice.
                if (moving == null || color != movingPlayer || piece != moving.cellIndex) {
                    int cell = CandidateGenerator.indexToValue(color, links[color][piece]);
                    if (cell >= 0) {
                        stackSize[cell]++;
                    }
                }
            }
        }

        // Fichas.
        float pulse = (float) Math.sin(player.getTiempo() * 6.0F) * 0.5F + 0.5F;
        float[] offset = pieceTmpB;
        float[] position = pieceTmpA;
        for (int color : colors) {
            for (int piece = 0; piece < 4; piece++) {
                int state = links[color][piece];
                if (moving == null || color != movingPlayer || piece != moving.cellIndex) {
                    int cell = CandidateGenerator.indexToValue(color, state);
                    pieceToPosition(color, state, piece, position);
                    // Exactly two pieces on a cell are pushed half a cell to each side, first to
                    // -1 and second to +1; the side is from cell/17 on the route (cell 40 gives 2)
                    // or (cell-68)/7 past it (cell 75 gives 1), plus boardRotation.
                    if (cell >= 0 && stackSize[cell] == 2) {
                        float side = stackIndex[cell]++ == 0 ? -1.0F : 1.0F;
                        AppUtils.rotateOffset((cell < 68 ? cell / 17 : (cell - 68) / 7) + boardRotation,
                                side * 37.0F * 0.5F, 0.0F, offset);
                        position[0] += offset[0];
                        position[1] += offset[1];
                    }
                    // Pieces of the colour to move that some legal move uses get a pulsing ring.
                    if (choosing && color == board.currentValue()) {
                        boolean movable = false;
                        for (ParchisMove candidate : legalMoves) {
                            if (candidate.cellIndex == piece) {
                                movable = true;
                                break;
                            }
                        }
                        if (movable) {
                            player.getD().strokeCircle(canvas, position[0], position[1], pulse * 3.0F + 22.54F, 5.0F,
                                    LifecycleScopes.withAlpha(-10929, 0.45F * pulse + 0.55F));
                        }
                    }
                    // The selected piece is drawn larger with an arrow above it.
                    boolean isSelected = selected != null && color == board.currentValue() && selected.cellIndex == piece;
                    AppUtils.drawDot(player.getD(), canvas, position[0], position[1], isSelected ? 19.425F : 15.54F, color);
                    if (isSelected) {
                        player.getD().drawArrow(canvas, position[0], position[1] - 19.425F - 26.0F - pulse * 6.0F, 18.0F,
                                Key.ABAJO, -10929);
                    }
                }
            }
        }

        // Destino de la jugada elegida.
        if (selected != null) {
            // Rings the destination of the selected move and labels it when the move captures.
            pieceToPosition(board.currentValue(), selected.endState, selected.cellIndex, position);
            player.getD().strokeCircle(canvas, position[0], position[1], 19.54F, 5.0F,
                    LifecycleScopes.withAlpha(-1, pulse * 0.5F + 0.5F));
            if (selected.capturedPiece >= 0) {
                player.getD().drawText(canvas, "¡Come!", position[0], position[1] - 15.54F - 30.0F, 34.0F, -10929, 0,
                        true, 0.0F, true);
            }
        }

        // La ficha que se está moviendo, casilla a casilla con un salto.
        if (moving != null) {
            // progress counts squares travelled; step stays at most one below the path length and
            // a move from home is a single step from -1 to 0. Example: start 10, end 14, moveSpeed
            // 0.075, moveTimer 0.2 gives progress 2.67, step 2, drawn 67% of the way from 12 to
            // 13.
            float progress = RangesKt.coerceAtLeast(moveTimer / moveSpeed, 0.0F);
            int start = moving.startState;
            int step = Math.min((int) progress, (start == -1 ? 1 : moving.endState - start) - 1);
            float fraction = RangesKt.coerceIn(progress - step, 0.0F, 1.0F);
            int from = start == -1 ? -1 : start + step;
            int to = start == -1 ? 0 : start + step + 1;
            int piece = moving.cellIndex;
            pieceToPosition(movingPlayer, from, piece, position);
            pieceToPosition(movingPlayer, to, piece, offset);
            float fromX = position[0];
            float x = fromX + (offset[0] - fromX) * fraction;
            float fromY = position[1];
            // The hop rises by sin(fraction·π) times 0.6 of a cell, peaking halfway between
            // squares.
            float y = (offset[1] - fromY) * fraction + fromY - (float) Math.sin(fraction * 3.1415927F) * 37.0F * 0.6F;
            AppUtils.drawDot(player.getD(), canvas, x, y, 17.4048F, movingPlayer);
        }

        // Tarjetas de los jugadores.
        float top = 540.0F - ((count - 1) * 20.0F + count * 150.0F) / 2.0F;
        for (int seat = 0; seat < count; seat++) {
            int color = colors[seat];
            float rowTop = seat * 170.0F + top;
            boolean current = board.winner < 0 && seat == actor;
            HudRenderer cardRenderer = player.getD();
            float bottom = rowTop + 150.0F;
            cardRenderer.fillRoundRect(canvas, 60.0F, rowTop, 470.0F, bottom, 30.0F, current ? 1090519039 : 637534208);
            if (current) {
                player.getD().strokeRoundRect(canvas, 60.0F, rowTop, 470.0F, bottom, 30.0F, 4.0F,
                        LifecycleScopes.withAlpha(-10929, (float) Math.sin(player.getTiempo() * 5.0F) * 0.3F + 0.7F));
            }
            AppUtils.drawDot(player.getD(), canvas, 118.0F, rowTop + 75.0F, 32.0F, color);
            HudRenderer.drawTextWith(player.getD(), canvas, getPlayerName(seat), 168.0F, rowTop + 48.0F, 42.0F,
                    current ? -10929 : -1, -1, true, 280.0F, false, 512);
            String detail;
            // Detail priority: winner, absent member, TV-played seat, then goal and home counts.
            if (board.winner == color) {
                detail = "¡Ganó!";
            } else if (tvLink != null && (tvLink.seats[seat] >= 0 && !tvLink.isPresent(seat))) {
                detail = "No está: juega la TV";
            } else if (tvLink != null && tvLink.seats[seat] < 0) {
                detail = "Lo juega la TV";
            } else {
                int inGoal = 0;
                for (int state : links[color]) {
                    if (state == 71) {
                        inGoal++;
                    }
                }
                int atHome = 0;
                for (int state : links[color]) {
                    if (state == -1) {
                        atHome++;
                    }
                }
                detail = "Meta " + inGoal + " de 4 · casa " + atHome;
            }
            HudRenderer.drawTextWith(player.getD(), canvas, detail, 168.0F, rowTop + 104.0F, 30.0F, -637534209, -1,
                    false, 285.0F, false, 512);
        }
        HudRenderer.drawTextWith(player.getD(), canvas, "Turno de", 1655.0F, 216.0F, 34.0F, -637534209, 0, false, 0.0F,
                false, 960);
        player.getD().drawText(canvas, getPlayerName(actor), 1655.0F, 278.0F, 58.0F, PLAYER_COLORS[colors[actor]], 0,
                true, 400.0F, true);

        // Dados: apagados los ya usados y resaltado el de la jugada elegida.
        boolean rolling = this.rollDelay >= 0.0F;
        boolean[] enabled = {true, true};
        boolean[] highlighted = {false, false};
        // Each die stays lit only while its value is still among the unused dice; removing from a
        // copy matches equal values once, so dice 4 and 4 with one 4 left light the first and dim
        // the second.
        if (!rolling && !board.isClear() && board.remaining == 0) {
            ArrayList<Integer> left = new ArrayList<>(board.candidates);
            for (int die = 0; die < 2; die++) {
                enabled[die] = left.remove(Integer.valueOf(dice[die]));
            }
            ParchisMove chosen;
            if (canChooseMove()) {
                chosen = (ParchisMove) CollectionsKt.getOrNull(legalMoves, selectedIndex);
            } else {
                chosen = null;
            }
            // A marker-105 move lights both dice, any other lights the first lit die of the same
            // value.
            if (chosen != null && chosen.beforeState == 105) {
                highlighted[0] = true;
                highlighted[1] = true;
            } else if (chosen != null) {
                for (int die = 0; die <= 1; die++) {
                    if (enabled[die] && dice[die] == chosen.beforeState) {
                        highlighted[die] = true;
                        break;
                    }
                }
            }
        } else if (!rolling && board.remaining > 0) {
            enabled[0] = false;
            enabled[1] = false;
        }
        for (int die = 0; die < 2; die++) {
            float x = 1655.0F + (die == 0 ? -92.0F : 92.0F);
            float bounce;
            if (rolling) {
                float t = this.rollDelay;
                float index = die;
                // Each die bounces at its own rate (18 and 21 per second) so the two do not move
                // in step.
                bounce = Math.abs((float) Math.sin((index * 3.0F + 18.0F) * t + index)) * 26.0F;
            } else {
                bounce = 0.0F;
            }
            float y = 450.0F - bounce;
            if (highlighted[die]) {
                player.getD().fillRoundRect(canvas, x - 88.0F, y - 88.0F, x + 88.0F, y + 88.0F, 38.0F,
                        LifecycleScopes.withAlpha(-10929, (float) Math.sin(player.getTiempo() * 6.0F) * 0.35F + 0.55F));
            }
            canvas.save();
            if (rolling) {
                float t = this.rollDelay;
                float index = die;
                canvas.rotate(index * 30.0F + (520.0F - 140.0F * index) * t, x, y);
            }
            AppUtils.drawRingIndicator(player.getD(), canvas, x, y, 150.0F, diceFaces[die]);
            canvas.restore();
            if (!enabled[die]) {
                player.getD().fillRoundRect(canvas, x - 76.0F, y - 76.0F, x + 76.0F, y + 76.0F, 30.0F, -1726998480);
            }
        }

        // Aviso para tirar o resumen del último tiro.
        if (canRoll()) {
            float glow = (float) Math.sin(player.getTiempo() * 5.0F) * 0.4F + 0.6F;
            HudRenderer promptRenderer = player.getD();
            float grow = glow * 6.0F;
            promptRenderer.strokeRoundRect(canvas, 1465.0F, 346.0F - grow, 1845.0F, grow + 554.0F, 46.0F, 6.0F,
                    LifecycleScopes.withAlpha(-10929, glow));
            HudRenderer.drawTextWith(player.getD(), canvas, "OK para tirar", 1655.0F, 610.0F, 40.0F, -10929, 0, true,
                    400.0F, false, 512);
        } else if (!rolling && dice[0] > 0 && (!board.isClear() || this.pauseTimer > 0.0F)) {
            int prize = board.remaining;
            String label;
            if (prize > 0) {
                label = "Premio de " + prize;
            } else if (board.step == 2 && !board.isClear()) {
                label = "Dos dobles seguidos: ¡cuidado!";
            } else {
                int firstDie = dice[0];
                label = firstDie > 0 && firstDie == dice[1] && !board.isClear() ? "Dobles: vuelve a tirar"
                        : "Sacó " + dice[0] + " y " + dice[1];
            }
            HudRenderer.drawTextWith(player.getD(), canvas, label, 1655.0F, 610.0F, 40.0F, -1, 0, true, 400.0F, false,
                    512);
        }

        // Mensaje de la última acción, partido en líneas.
        float age = player.getTiempo() - messageTime;
        if (age < 5.0F && this.message.length() > 0) {
            float alpha;
            if (age > 4.4F) {
                alpha = (5.0F - age) / 0.6F;
            } else {
                alpha = 1.0F;
            }
            player.getD().fillRoundRect(canvas, 1450.0F, 670.0F, 1860.0F, 900.0F, 30.0F,
                    LifecycleScopes.withAlpha(1493172224, alpha));
            String text = this.message;
            int textColor = LifecycleScopes.withAlpha(-10929, alpha);
            String line = "";
            float lineY = 720.0F;
            for (String word : (List<String>) StringsKt.split(text, new char[]{' '}, false, 0)) {
                String candidate;
                if (line.length() == 0) {
                    candidate = word;
                } else {
                    candidate = line + " " + word;
                }
                // Words are added until the line would exceed 370 px; a single word wider than
                // that still gets its own line.
                if (player.getD().measureText(candidate, 36.0F, true) > 370.0F && line.length() > 0) {
                    HudRenderer.drawTextWith(player.getD(), canvas, line, 1655.0F, lineY, 36.0F, textColor, 0, true,
                            0.0F, false, 768);
                    lineY = 45.0F + lineY;
                    line = word;
                    continue;
                }
                line = candidate;
            }
            if (line.length() > 0) {
                HudRenderer.drawTextWith(player.getD(), canvas, line, 1655.0F, lineY, 36.0F, textColor, 0, true, 0.0F,
                        false, 768);
            }
        }

        // Puntos que suben sobre la ficha.
        if (player.getTiempo() - floatTextTime < 1.3F) {
            float progress = (player.getTiempo() - floatTextTime) / 1.3F;
            HudRenderer floatRenderer = player.getD();
            String text = floatText;
            float[] textPos = floatTextPos;
            floatRenderer.drawText(canvas, text, textPos[0], textPos[1] - 30.0F - 90.0F * progress, 64.0F,
                    LifecycleScopes.withAlpha(-10929, 1.0F - progress * progress), 0, true, 0.0F, true);
        }

        // Barra de botones.
        if (canRoll()) {
            HudRenderer.drawButtonRow(player.getD(), canvas, 1046.0F, new KeyHint[]{KeyHint.OK},
                    new String[]{"tirar los dados"}, 0, 48);
        } else if (canChooseMove() && this.legalMoves.size() > 1) {
            HudRenderer.drawButtonRow(player.getD(), canvas, 1046.0F, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.OK},
                    new String[]{"elegir ficha y dado", "mover"}, 0, 48);
        } else if (canChooseMove()) {
            HudRenderer.drawButtonRow(player.getD(), canvas, 1046.0F, new KeyHint[]{KeyHint.OK},
                    new String[]{"mover"}, 0, 48);
        }
    }

    @Override
    public final void onEvent(Key key, boolean down, boolean repeat) {
        try {
            if (!down) {
                return;
            }
            // While a roll is awaited only OK is used, and it just sets okPending, which update
            // consumes.
            if (canRoll()) {
                if (key == Key.OK && !repeat) {
                    okPending = true;
                }
                return;
            }
            if (!canChooseMove()) {
                return;
            }
            // Ordinales 0 y 2: jugada anterior; 1 y 3: siguiente; 4: mover.
            int ordinal = key.ordinal();
            GameHost player = this.player;
            if (ordinal == 0 || ordinal == 2) {
                // Steps back with wrap-around, gated by tryTrigger with 0.16; with 3 moves, index
                // 0 goes to (3 - 1) % 3 = 2.
                if (this.legalMoves.size() > 1 && tryTrigger(key, repeat, 0.16F)) {
                    int previous = selectedIndex - 1;
                    selectedIndex = (this.legalMoves.size() + previous) % this.legalMoves.size();
                    player.playSound(SoundEffect.MOVER, 0.6F);
                }
                return;
            }
            if (ordinal == 1 || ordinal == 3) {
                if (this.legalMoves.size() > 1 && tryTrigger(key, repeat, 0.16F)) {
                    selectedIndex = (selectedIndex + 1) % this.legalMoves.size();
                    player.playSound(SoundEffect.MOVER, 0.6F);
                }
                return;
            }
            if (ordinal != 4 || repeat) {
                return;
            }
            List<ParchisMove> moves = this.legalMoves;
            // The index is clamped so a stale selection cannot fall outside the list.
            ParchisMove move = moves.get(RangesKt.coerceIn(selectedIndex, 0, moves.size() - 1));
            TvLink tvLink = this.tvLink;
            if (tvLink == null) {
                startMove(move);
                return;
            }
            // Online the move is only sent; update applies it after polling it back, so every TV
            // applies the same move.
            JSONObject object = new JSONObject().put("m", move.cellIndex).put("u", move.beforeState);
            tvLink.send(humanSeat, object);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Busca entre las jugadas legales la recibida por red ("m" ficha, "u" dado). */
    public final ParchisMove findMove(JSONObject object) {
        // Missing keys read as -1, which no legal move uses, so malformed messages return null.
        int piece = object.optInt("m", -1);
        int die = object.optInt("u", -1);
        for (ParchisMove move : legalMoves) {
            if (move.cellIndex == piece && move.beforeState == die) {
                return move;
            }
        }
        return null;
    }

    /**
     * Online only the local seat counts, and only if this TV is not watching; in shared-TV mode
     * every seat counts, otherwise just seat 0.
     */
    public final boolean isHuman(int seat) {
        TvLink tvLink = this.tvLink;
        return tvLink != null ? seat == humanSeat && tvLink.localSeat >= 0 : localOnly || seat == 0;
    }

    /**
     * Rebuilds legalMoves and preselects the move the AI would pick, so OK alone plays a sensible
     * default.
     */
    public final void selectDefaultMove() {
        CandidateGenerator board = this.board;
        // Sorting by piece, die and end state gives a fixed order for the ◀▶ keys.
        List<ParchisMove> moves = legalMoves = CollectionsKt.sortedWith(CandidateGenerator.generate(board),
                ComparisonsKt.compareBy((ParchisMove m) -> m.cellIndex, (ParchisMove m) -> m.beforeState, (ParchisMove m) -> m.endState));
        Random random = this.random;
        ParchisMove best = CandidateGenerator.pickBest(board, moves, random);
        int indexOfBest = legalMoves.indexOf(best);
        selectedIndex = indexOfBest >= 0 ? indexOfBest : 0;
        // Next AI wait falls between 0.45 and 0.85 s.
        aiDelay = random.nextFloat() * 0.4F + 0.45F;
    }

    /** ¿El usuario puede tirar los dados ahora? Solo sin red. */
    public final boolean canRoll() {
        if (tvLink == null && pendingMove == null && pauseTimer <= 0.0F && rollDelay < 0.0F) {
            CandidateGenerator board = this.board;
            if (board.isClear() && board.winner < 0 && !okPending && isHuman(board.cursor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the animation; the board is changed only when update finishes it.
     */
    public final void startMove(ParchisMove move) {
        pendingMove = move;
        movingPlayer = board.currentValue();
        moveTimer = 0.0F;
        int start = move.startState;
        float steps = start == -1 ? 1 : move.endState - start;
        // Long moves are sped up to fit about 0.96 s: 4 squares take 0.075 each (0.36 s) and 20
        // squares 0.045 each (0.96 s); leaving home is one step, 0.135 s.
        moveDuration = steps * (moveSpeed = Math.min(0.075F, 0.9F / steps)) + 0.06F;
        player.playSound(SoundEffect.MOVER, 0.5F);
    }

    public final String getPlayerName(int seat) {
        String[] names = PLAYER_NAMES;
        TvLink tvLink = this.tvLink;
        if (tvLink == null) {
            // Without a session, names come by colour in shared-TV mode, otherwise by seat.
            return localOnly ? COLOR_NAMES[board.values[seat]] : names[seat];
        }
        if (seat == humanSeat && tvLink.localSeat >= 0) {
            return "Tú";
        }
        int member = tvLink.seats[seat];
        String name;
        if (member < 0) {
            name = names[seat];
        } else {
            // Seats owned by a member use that member's name from the session; TV-played seats
            // keep the default name.
            name = tvConfig.getItemName(member);
        }
        return name;
    }

    /**
     * True only when the dice are settled with moves to pick and no animation or pause; online it
     * also needs this TV's seat to have the turn, getState 1 and nothing being sent.
     */
    public final boolean canChooseMove() {
        boolean result = false;
        if (pendingMove == null && !(pauseTimer > 0.0F)) {
            CandidateGenerator board = this.board;
            if (!board.isClear() && board.winner < 0 && !legalMoves.isEmpty() && !(rollDelay >= 0.0F)) {
                TvLink tvLink = this.tvLink;
                if (tvLink == null) {
                    return isHuman(board.cursor);
                }
                int turn = board.cursor;
                int seat = this.humanSeat;
                if (turn == seat && tvLink.localSeat >= 0 && tvLink.getState(seat) == 1 && !tvLink.isSending()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /** Posición en pantalla de una ficha (-1 casa, 0-63 ruta, 64-70 pasillo, 71 meta). */
    public final void pieceToPosition(int color, int state, int piece, float[] out) {
        int rotation = this.boardRotation;
        if (state == -1) {
            // Pieces at home are placed in their colour's corner spot.
            AppUtils.computeCornerOffset(color, piece, 37.0F, rotation, out);
        } else if (state <= 63) {
            AppUtils.computeDotOffset(CandidateGenerator.indexToValue(color, state), 37.0F, rotation, out);
        } else if (state < 71) {
            // Corridor states 64–70 map to ring positions 6 down to 0, so 64 gives 6 and 70 gives
            // 0.
            AppUtils.computeRingOffset(color, 1, 6 - (state - 64), 37.0F, this.boardRotation, out);
        } else {
            // At the goal the four pieces sit in a row at offsets of -55.5, -18.5, 18.5 and 55.5
            // around the point 79.55 along their colour's side.
            AppUtils.rotateOffset(color + rotation, (piece - 1.5F) * 37.0F, 79.55F, out);
        }
        // Offsets are relative to the board centre, so they are shifted to screen coordinates
        // last.
        out[0] += 960.0F;
        out[1] += 574.0F;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
