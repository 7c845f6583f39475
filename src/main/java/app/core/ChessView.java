/*
 * Runs a chess game on a TV screen, either against the device's own engine or against a player on
 * another TV, and draws the board, the side panels and the messages. The constructor parses a
 * starting position string into a NibbleReader and calls refreshPosition. After every position
 * change, refreshPosition regenerates the legal moves and checks for mate, stalemate, the
 * fifty-move rule, insufficient material and threefold repetition. In local play, onEvent puts the
 * chosen move straight into animMove; with a TvLink the move is sent instead and is applied only
 * when update polls a move message for the seat to move. update runs the 0.30-second animation and
 * then calls applyMove, which records captures and calls refreshPosition again; update also picks
 * up engine replies that a background thread leaves in tvReply. Squares run from 0 at the top-left
 * of the unflipped board (a8) to 63 (h1), and pieces are 1 to 6 for pawn to king, positive for
 * white and negative for black.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class ChessView extends HudOverlay {

    /**
     * Menu card for this game; the two difficulty names line up with slots 0 and 1, which draw
     * labels as the easy and normal levels and which also pick the local score table.
     */
    public static final CardDetails INFO = new CardDetails(
            "ajedrez", "Ajedrez",
            "Dale jaque mate a la TV",
            -7092739, -14796150,
            new String[]{
                    "Mueve el cuadro con las flechas y elige con OK",
                    "Elige una pieza blanca y luego adónde va",
                    "Los puntos te enseñan adónde se puede mover",
                    "Hay enroque, captura al paso y el peón se vuelve dama",
                    "Gana quien le dé jaque mate al rey del otro"},
            new String[]{"Fácil", "Normal"},
            GameRecordFormatter.AJEDREZ_WINS, SceneDrawer.MAX_LANDSCAPES, ItemFactory.ROW_1,
            null, null, null,
            new DialogHolderB(ItemFactory.ROW_2,
                    "Las blancas se turnan · si uno tarda o se va, juega la TV por él", null, 0x08),
            15360);

    /**
     * Local score counters for slots 0 and 1, kept static so totals outlive a single view; each
     * holds wins for seat index 0, wins for seat index 1 and draws at index 2, indexed through
     * colorIndex.
     */
    public static final int[][] scoreTables = { new int[3], new int[3] };
    public static final Path[] pieceIcons = new Path[7];

    // ── Posición ──────────────────────────────────────────────────────────
    public NibbleReader position;
    /**
     * The origin sits in bits 0-5, the destination in bits 6-11 and a promotion piece kind in bits
     * 12-14, zero when not promoting; for example e2 to e4 is 52 | 36 << 6 = 2356.
     */
    public int[] legalMoves;        // codificadas from|to|promo
    /**
     * Built from the origin bits of legalMoves without duplicates; draw rings these squares when
     * the human is in check and nothing is selected.
     */
    public int[] legalTargets;      // casillas con piezas que se pueden mover
    public boolean inCheck;
    /**
     * Maps the position key built in refreshPosition to how often that position has arisen, for
     * the threefold repetition draw.
     */
    public final HashMap positionCounts;

    // ── Jugadores: 1 = blancas, -1 = negras (la TV juega el color contrario) ──
    public final SalaSocketSession tv;
    /**
     * Non-null exactly when tv is non-null, so update and isHumanTurn use it to tell online play
     * from local play.
     */
    public final TvLink tvLink;
    /**
     * Seat index that plays white: (roomVersion + 1) % 2 online and 0 locally; colorIndex maps
     * colours to seats through it.
     */
    public final int side;
    /**
     * Black only when the link gives a valid local seat that differs from the white seat;
     * otherwise white, which covers all local play.
     */
    public final int humanSide;
    /**
     * True when the human plays black, so every square is drawn rotated 180 degrees through
     * orientSquare.
     */
    public final boolean flipped;
    public final String tvName;

    // ── Interacción ───────────────────────────────────────────────────────
    public int cursor;
    /**
     * Origin square picked by the human, or -1 when nothing is selected.
     */
    public int selected;
    /**
     * Last applied move in encoded form, or -1; draw highlights its two squares.
     */
    public int lastMove;
    /**
     * Pieces captured by white, whatever colour the human plays, since applyMove picks the list by
     * the colour moving.
     */
    public final ArrayList playerCaptured;
    public final ArrayList tvCaptured;
    /**
     * Shared counters indexed by seat, with draws at index 2; endGame increments them.
     */
    public final int[] scores;
    public boolean gameOver;
    /**
     * Seconds since the game ended; the result dialog opens once, when this crosses 1.6.
     */
    public float gameOverTimer;
    /**
     * Winning colour, 1 or -1, or 0 for a draw.
     */
    public int result;
    public String resultReason;
    /**
     * Local win total returned by the record store after a win, shown in the result dialog.
     */
    public int wins;
    /**
     * True after the human's move has been sent and before it comes back through the link;
     * isHumanTurn blocks input meanwhile.
     */
    public boolean awaitingPlayer;

    // ── TV ────────────────────────────────────────────────────────────────
    public volatile int tvReply = -2;
    /**
     * Incremented for each engine request and passed along as its token.
     */
    public int requestId;
    /**
     * Seconds since the current engine request; a reply is held until this reaches 0.7.
     */
    public float thinkTime;
    /**
     * Colour whose turn last triggered an online engine request, so each turn requests only once;
     * set back to 0 when a move arrives.
     */
    public int turnSeen;
    /**
     * True while a local engine move is pending.
     */
    public boolean thinking;

    // ── Animación ─────────────────────────────────────────────────────────
    public int animMove = -1;
    public float animTime;
    public String message = "";
    /**
     * Holds the value of scale when message was set; draw shows the box only while scale is less
     * than 1.8 past it, so -10 keeps it hidden at start.
     */
    public float messageTime = -10;

    /**
     * Sets up the start position, the seats, the colours and the score table, then calls
     * refreshPosition so legal moves exist before the first frame. With salaTv null the game is
     * local, and the human plays white against the engine.
     */
    public ChessView(GameHost p, CardDetails info, int slot, SalaSocketSession salaTv) {
        super(p, info, slot);
        this.tv = salaTv;
        // Splits the position string into placement, side to move, castling rights, en passant
        // square and counter fields; missing fields fall back to the defaults below.
        List f = StringsKt.split(
                StringsKt.trim((CharSequence) "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1")
                        .toString(), new String[]{" "}, false, 0);

        int[] cells = new int[64];
        String rows = (String) f.get(0);
        int cell = 0;
        int row = 0;
        // Walks the placement characters; row is only the character index, while cell advances
        // along the squares from a8 (0) to h1 (63).
        while (row < rows.length()) {
            char ch = rows.charAt(row);
            // A slash needs no action because each rank fills exactly eight cells before it.
            if (ch == '/') {
                // siguiente fila
            } else if (Character.isDigit(ch)) {
                // A digit skips that many empty squares, which stay 0.
                cell += ch - '0';
            } else {
                // Kind is the letter's position plus one, so pawn is 1 and king is 6; uppercase
                // pieces are white and stored positive, lowercase ones negative.
                int kind = StringsKt.indexOf("pnbrqk", Character.toLowerCase(ch), 0, false) + 1;
                cells[cell] = Character.isUpperCase(ch) ? kind : -kind;
                cell++;
            }
            row++;
        }

        // Side to move as 1 for white and -1 for black.
        int white = "w".equals((f.size() >= 2 ? f.get(1) : "w")) ? 1 : -1;
        String rights = (String) (f.size() >= 3 ? f.get(2) : "-");
        int passant = -1;
        // Castling rights become bit flags K 1, Q 2, k 4 and q 8, so "KQkq" gives 15.
        int move = StringsKt.contains(rights, 'K', false) ? 1 : 0;
        if (StringsKt.contains(rights, 'Q', false)) {
            move |= 2;
        }
        if (StringsKt.contains(rights, 'k', false)) {
            move |= 4;
        }
        if (StringsKt.contains(rights, 'q', false)) {
            move |= 8;
        }
        String ep = (String) (f.size() >= 4 ? f.get(3) : "-");
        if (!"-".equals(ep)) {
            // Converts algebraic notation to a square index: rank 3 maps to row 5, so "e3" becomes
            // 5 * 8 + 4 = 44.
            passant = (8 - (ep.charAt(1) - '0')) * 8 + (ep.charAt(0) - 'a');
        }
        // The fifth field is parsed as an integer and falls back to 0 when it is absent or not a
        // number.
        Integer handsTmp = StringsKt.toIntOrNull((String) (f.size() >= 5 ? f.get(4) : "0"));
        int hands = handsTmp != null ? handsTmp : 0;

        position = new NibbleReader(white, move, passant, hands, cells);
        legalMoves = new int[0];
        legalTargets = new int[0];


        // The link is built only online; the 90 matches the 90-second limit that draw compares
        // tvLink.elapsed against.
        this.tvLink = tv != null
                ? new TvLink(tv, new int[]{0, tv.maxPlayers >= 2 ? 1 : -1}, 90) : null;
        this.side = tv != null ? (tv.roomVersion + 1) % 2 : 0;
        this.humanSide = tvLink != null && tvLink.localSeat != side && tvLink.localSeat >= 0 ? -1 : 1;
        this.flipped = humanSide == -1;
        // Online, the opponent is labelled with the session name for their seat; locally the label
        // is "La TV".
        this.tvName = tv != null ? tv.getItemName(colorIndex(-humanSide)) : "La TV";
        // Both starting squares land on the same screen spot, since 63 - 11 = 52: e2 when playing
        // white, d7 as seen from black's side.
        this.cursor = flipped ? 11 : 52;       // donde está el peón propio
        this.selected = -1;
        this.lastMove = -1;
        this.positionCounts = new HashMap();
        this.playerCaptured = new ArrayList();
        this.tvCaptured = new ArrayList();
        this.tvReply = -2;
        this.animMove = -1;
        this.message = "";
        this.messageTime = -10f;
        this.resultReason = "";
        // Online scores live in the session slots; locally they use the static table for the slot
        // clamped to 0 or 1.
        this.scores = (tv != null && tv.slots != null) ? tv.slots
                : scoreTables[RangesKt.coerceIn(slot, 0, 1)];
        refreshPosition();
    }

    /** Índice en el marcador del color dado (1 = blancas, -1 = negras) */
    public final int colorIndex(int color) {
        // For example, with side 1 (white on seat 1), colorIndex(1) is 1 and colorIndex(-1) is 0.
        return color == 1 ? side : 1 - side;
    }

    /**
     * Uses the oriented column with the 104-pixel cells starting at x 544 that draw uses for the
     * grid; 52 is half a cell.
     */
    public final float squareX(int square) {
        square = orientSquare(square);
        return TextFormat.coord(square % 8, 104, 544, 52);
    }

    /**
     * Same as squareX but with the oriented row, and the grid starting at y 156.
     */
    public final float squareY(int square) {
        square = orientSquare(square);
        return TextFormat.coord(square / 8, 104, 156, 52);
    }

    // ── Nueva posición ────────────────────────────────────────────────────

    public final void refreshPosition() {
        // Clears the selection, regenerates legal moves, records the repetition key, and ends the
        // game when a mate or draw rule applies. Otherwise it announces check and, in local play,
        // starts the engine on black's turn. Mate and stalemate are tested first, so a position
        // without moves never reaches the other rules.
        this.selected = -1;
        this.legalMoves = DialogUtils.moveGen.legalMoves(position);
        List targets = new ArrayList(legalMoves.length);
        // Keeps only the origin squares.
        for (int legalMove : legalMoves) targets.add(legalMove & 63);
        this.legalTargets = CollectionsKt.toIntArray(CollectionsKt.distinct(targets));
        this.inCheck = DialogUtils.isInCheck(position);

        // Clave de la posición: tablero, turno, enroques y casilla al paso
        StringBuilder keyBuilder = new StringBuilder(72);
        // The key has one character per square, each piece value offset by 104 so that -6..6 map
        // to distinct letters; after these come the side to move, the castling flags and the en
        // passant square.
        for (int piece : (int[]) position.source) {
            keyBuilder.append((char) (piece + 104));
        }
        String keyPosition = keyBuilder.append(position.width).append(position.bitDepth).append(':')
                .append(position.nibbleIndex).toString();
        Integer count = (Integer) positionCounts.get(keyPosition);
        // Counts this occurrence too, so the initial position starts at 1 and the third arrival of
        // a key gives 3.
        int seen = 1 + (count == null ? 0 : count);
        positionCounts.put(keyPosition, seen);

        if (legalMoves.length == 0) {
            if (inCheck) {
                // The side to move is mated, so the other colour wins.
                endGame(-position.width, "Jaque mate");
            } else {
                endGame(0, "Ahogado: no puede mover y no está en jaque");
            }
            return;
        }

        // The message ties a count of 100 here to fifty moves without a capture or a pawn move.
        if (position.currentByte >= 100) {
            endGame(0, "50 jugadas sin comer ni mover un peón");
            return;
        }
        int[] aliveTmp = (int[]) position.source;
        int hands = 0;
        boolean enough = false;
        // Counts knights and bishops of both colours and ignores empty squares and kings; any
        // pawn, rook or queen means mate is still possible and stops the loop.
        for (int alive : aliveTmp) {
            int kind = Math.abs(alive);
            int KNIGHT = 2;
            int BISHOP = 3;
            if (kind != 0 && kind != 6) {
                if (kind != KNIGHT && kind != BISHOP) {
                    enough = true;
                    break;
                }
                hands++;
            }
        }
        // Bare kings or a single minor piece end the game: king and bishop against king gives 1,
        // while two knights give 2 and play goes on.
        if (!enough && hands <= 1) {
            endGame(0, "Ya no queda con qué dar jaque mate");
            return;
        }

        // Checked after the other endings, so mate on a third repetition still counts as mate.
        if (seen >= 3) {
            endGame(0, "La misma posición salió 3 veces");
            return;
        }

        // Whose king is in check decides the wording; online the opponent is named.
        if (inCheck) {
            message = position.width == humanSide ? "¡Jaque! Protege a tu rey"
                    : tv == null ? "¡Jaque a la TV!"
                    : StringUtils3.appendAll(new StringBuilder("¡Jaque a "), tvName, "!");
            // Stamps the message with the current scale so draw shows it for 1.8.
            messageTime = scale;
            player.playSound(SoundEffect.VOLTEAR, 0.8f);
        }

        // In local play black is the engine, so its turn starts a background search.
        if (tv == null && position.width == -1) {
            requestTvMove();
        }
    }

    /**
     * Online, the human may act only on their own colour's turn, with no move in flight and the
     * link reporting state 1 for their seat; locally, on every white turn.
     */
    public final boolean isHumanTurn() {
        if (tvLink != null) {
            return position.width == humanSide && !awaitingPlayer
                    && tvLink.getState(colorIndex(humanSide)) == 1;
        } else {
            return position.width == 1;
        }
    }

    // ── Update ────────────────────────────────────────────────────────────

    @Override
    public final void update(float dt) {
        // Per frame and in this order, it handles the post-game dialog, a running move animation,
        // and then either the online link or the local engine reply; each stage that acts returns
        // early.
        try {
            if (gameOver) {
                gameOverTimer += dt;
                // True only in the frame where the timer crosses 1.6 seconds, so the dialog opens
                // once.
                if (gameOverTimer >= 1.6f && gameOverTimer - dt < 1.6f) {
                    int[] m = scores;
                    if (tv != null) {
                        // Online scores are read by seat, so "you" and "them" follow colorIndex
                        // rather than fixed indexes.
                        int you = m[colorIndex(humanSide)];
                        int them = m[colorIndex(-humanSide)];
                        int tie = m[2];
                        String line = TextFormat.surroundBuilder(you, "Marcador: Tú ", " · ")
                                .append(tvName).append(" ").append(them).append(" · Tablas ").append(tie)
                                .toString();
                        if (result == humanSide) {
                            showMessage("¡Jaque mate! Ganaste",
                                    new String[]{StringUtils3.concat("Le ganaste a ", tvName), line}, false, true);
                        } else if (result == -humanSide) {
                            showMessage(StringUtils3.concat("Jaque mate: ganó ", tvName),
                                    new String[]{"¡La próxima es tuya!", line}, false, false);
                        } else {
                            showMessage("¡Tablas!", new String[]{resultReason, line}, false, false);
                        }
                    } else {
                        // The local table keeps the human's wins at 0 and the engine's at 1, since
                        // side is 0 and the human is white.
                        String line = "Marcador: Tú " + m[0] + " · TV " + m[1] + " · Tablas " + m[2];
                        if (result == -1) {
                            showMessage("Jaque mate: ganó la TV",
                                    new String[]{"¡Inténtalo otra vez!", line}, false, false);
                        } else if (result == 1) {
                            showMessage("¡Jaque mate! Ganaste",
                                    new String[]{TextFormat.format(wins, "Victorias en este nivel: "), line},
                                    false, true);
                        } else {
                            showMessage("¡Tablas!", new String[]{resultReason, line}, false, false);
                        }
                    }
                }
                return;
            }

            int anim = animMove;
            if (anim >= 0) {
                animTime += dt;
                // Waits 0.30 seconds before applying; applyMove then clears animMove.
                if (animTime >= 0.30f) applyMove(anim);
                return;
            }

            if (tvLink != null) {
                tvLink.update(dt);
                // Seat of the colour to move; only a move message for that seat is taken.
                int seat = colorIndex(position.width);
                JSONObject move = tvLink.poll(seat, m -> m.has("j"));
                if (move != null) {
                    turnSeen = 0;
                    thinking = false;
                    awaitingPlayer = false;
                    int encoded = move.optInt("j");
                    // A move that is not legal in the current position is dropped.
                    if (!isLegalMove(encoded)) {
                        return;
                    }
                    // While replaying, moves are applied at once without animation.
                    if (tvLink.isReplaying()) {
                        applyMove(encoded);
                    } else {
                        animMove = encoded;
                        animTime = 0;
                    }
                    return;
                }

                int turn = tvLink.getState(seat);
                // The human's move was sent, but the link went back to state 1 without it
                // arriving, so the human is asked to play again.
                if (awaitingPlayer && turn == 1) {
                    awaitingPlayer = false;
                    selected = -1;
                    message = "No llegó: juégala otra vez";
                    messageTime = scale;
                }

                // With state 2 for the seat to move, this device computes that seat's move with
                // the engine and sends it.
                if (turn == 2) {
                    // turnSeen limits this to one engine request per turn.
                    if (turnSeen != position.width) {
                        turnSeen = position.width;
                        selected = -1;
                        requestTvMove();
                    }
                    thinkTime += dt;
                    int encoded = tvReply;
                    // Sends once there is a reply and at least 0.7 seconds have passed; a negative
                    // reply falls back to the first legal move, which exists because
                    // refreshPosition ends the game when there are none.
                    if (encoded != -2 && thinkTime >= 0.7f) {
                        thinkTime = 0;
                        if (encoded < 0) encoded = legalMoves[0];
                        tvLink.send(seat, new JSONObject().put("j", encoded));
                    }
                }
            } else if (position.width == -1 && thinking) {
                // Local engine turn: the same 0.7-second minimum applies, but a negative reply
                // ends the game as a draw.
                thinkTime += dt;
                int encoded = tvReply;
                if (encoded != -2 && thinkTime >= 0.7f) {
                    thinking = false;
                    if (encoded < 0) {
                        endGame(0, "Ahogado");
                    } else {
                        animMove = encoded;
                        animTime = 0;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions, such as the JSONException that JSONObject.put declares,
            // without declaring them here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Marks the game over and updates the scores; winner 0 is a draw, otherwise it is the winning
     * colour, mapped to its seat by colorIndex.
     */
    public final void endGame(int winner, String reason) {
        gameOver = true;
        gameOverTimer = 0;
        result = winner;
        resultReason = reason;
        int[] m = scores;
        if (winner == 0) {
            m[2]++;
        } else {
            m[colorIndex(winner)]++;
            if (winner == humanSide) {
                // Only local wins are recorded, under this slot and the card title; wins keeps the
                // returned total for the dialog.
                if (tv == null) wins = player.getRecords().incrementRecord(slot, info.title);
            } else {
                player.playSound(SoundEffect.PERDER, 1.0f);
            }
        }
    }

    /**
     * Reads captures from the board before the move, swaps in the new position from
     * DialogUtils.applyMove, then calls refreshPosition. Captures must be read first because the
     * target square is overwritten.
     */
    public final void applyMove(int m) {
        int[] cells = (int[]) position.source;
        int target = m >> 6 & 63;
        // En passant is a pawn landing on the en passant square; its target is empty, so the
        // captured kind defaults to 1 below.
        boolean isPassant = Math.abs(cells[m & 63]) == 1 && target == position.nibbleIndex;
        boolean capture = cells[target] != 0 || isPassant;
        if (capture) {
            int captured = cells[target] != 0 ? Math.abs(cells[target]) : 1;
            // Captures go to the list of the colour that is moving before the move.
            ArrayList bag = position.width == 1 ? playerCaptured : tvCaptured;
            bag.add(captured);
        }
        boolean promo = (m >> 12 & 7) != 0;
        // Saved before the move because position.width changes with the new position.
        int mover = position.width;
        position = DialogUtils.applyMove(position, m);
        lastMove = m;
        animMove = -1;
        SoundEffect effect = capture ? SoundEffect.COMER : SoundEffect.FICHA;
        player.playSound(effect, 0.8f);
        if (promo) {
            player.playSound(SoundEffect.NIVEL, 0.8f);
            message = mover == humanSide ? "¡Tu peón se volvió dama!"
                    : StringUtils3.appendAll(new StringBuilder(), tvName, " coronó un peón");
            messageTime = scale;
        }
        // This also clears the selection, and may end the game or start the engine.
        refreshPosition();
    }

    /** Indica si la jugada codificada está entre las jugadas legales de la posición */
    private boolean isLegalMove(int m) {
        // Linear scan over one entry per legal move.
        for (int legal : legalMoves) {
            if (legal == m) return true;
        }
        return false;
    }

    /** Posicion de una casilla segun como este orientado el tablero */
    public final int orientSquare(int square) {
        // Rotates the board 180 degrees when flipped: a8 (0) maps to h1 (63).
        return flipped ? 63 - square : square;
    }

    /**
     * Starts an engine search on its own thread over a snapshot of the position; resetting tvReply
     * to -2 marks the reply as pending, and the new requestId goes along as the token.
     */
    public final void requestTvMove() {
        thinking = true;
        thinkTime = 0;
        tvReply = -2;
        NibbleReader snap = position;
        int slot = this.slot;
        int token = ++requestId;
        new Thread(new FocusRunnable6(snap, slot, token, this, 0)).start();
    }

    // ── Input ─────────────────────────────────────────────────────────────

    @Override
    public final void onEvent(Key key, boolean isDown, boolean isRepeat) {
        try {
            // Key releases are ignored, and so is every key after the game ends.
            if (!isDown || gameOver) return;
            switch (key) {
                case IZQ:
                    // Arguments are row and column steps; moveCursor reverses them when the board
                    // is flipped.
                    moveCursor(key, isRepeat, 0, -1);
                    break;
                case DER:
                    moveCursor(key, isRepeat, 0, 1);
                    break;
                case ARRIBA:
                    moveCursor(key, isRepeat, -1, 0);
                    break;
                case ABAJO:
                    moveCursor(key, isRepeat, 1, 0);
                    break;
                case OK: {
                    // Needs a fresh press, the human's turn and no animation in progress.
                    if (isRepeat || !isHumanTurn() || animMove >= 0) break;
                    // With a piece selected, the cursor square is first tried as its destination.
                    if (selected >= 0) {
                        // ¿Este click completa un movimiento?
                        ArrayList options = new ArrayList();
                        int[] legal = legalMoves;
                        int i = 0;
                        while (i < legal.length) {
                            int move = legal[i];
                            // Entries with the same origin and destination differ only in
                            // promotion piece.
                            if ((move & 63) == selected && (move >> 6 & 63) == cursor) {
                                options.add(move);
                            }
                            i++;
                        }
                        if (!options.isEmpty()) {
                            // Coronación: se elige la dama si está entre las opciones
                            Integer queen = null;
                            for (Object option : options) {
                                int int1 = (Integer) option;
                                int pieceMoved = int1 >> 12 & 7;
                                // Promotion kind 5 is the queen, matching the 1-6 piece numbering.
                                if (pieceMoved == 5) {
                                    queen = (Integer) option;
                                    break;
                                }
                            }
                            int move = queen != null ? queen : (Integer) options.get(0);
                            // Online, the move is sent and awaitingPlayer blocks input until it
                            // comes back; locally, it starts animating at once.
                            if (tvLink != null) {
                                this.awaitingPlayer = true;
                                tvLink.send(colorIndex(humanSide), new JSONObject().put("j", move));
                            } else {
                                this.animMove = move;
                                this.animTime = 0;
                            }
                            return;
                        }

                        // Pressing OK on the selected square again deselects it.
                        if (cursor == selected) {
                            selected = -1;
                            player.playSound(SoundEffect.MOVER, 0.6f);
                            return;
                        }
                    }
                    // A positive product means the piece is the human's colour; choosing another
                    // own piece replaces the selection, and a piece with no legal move is refused
                    // with a reason.
                    if (((int[]) position.source)[cursor] * humanSide > 0) {
                        // Una de MIS piezas: seleccionar
                        int[] legal = legalMoves;
                        int length = legal.length;
                        int i = 0;
                        while (i < length) {
                            if ((legal[i] & 63) == cursor) {
                                selected = cursor;
                                player.playSound(SoundEffect.OK, 0.6f);
                                return;
                            }
                            i++;
                        }
                        player.playSound(SoundEffect.NO, 0.6f);
                        message = inCheck ? "Primero saca a tu rey del jaque"
                                : "Esa pieza no se puede mover";
                        messageTime = scale;
                    } else {
                        // An empty or enemy square that is not a legal destination; the hint is
                        // shown only when a piece was selected.
                        player.playSound(SoundEffect.NO, 0.5f);
                        if (selected >= 0) {
                            message = "Ahí no puede ir";
                            messageTime = scale;
                        }
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void moveCursor(Key k, boolean isRepeat, int dr, int dc) {
        // tryTrigger, given 0.13, decides whether this press or repeat moves the cursor.
        if (!tryTrigger(k, isRepeat, 0.13f)) return;
        // The cursor is stored unrotated, so the step is negated when flipped: up from stored
        // square 11 (row 1, shown at screen row 6) goes to row 2, shown at screen row 5.
        int dir = flipped ? -1 : 1;
        int r = cursor / 8 + dr * dir;
        int c = cursor % 8 + dc * dir;
        // Steps off the board are ignored.
        if (r >= 0 && r < 8 && c >= 0 && c < 8) {
            cursor = r * 8 + c;
            player.playSound(SoundEffect.MOVER, 0.5f);
        }
    }

    // ── Render ────────────────────────────────────────────────────────────

    @Override
    public final void draw(Canvas c) {
        GameHost p = player;
        // Paints the background, header, board, highlights, pieces, move markers, cursor, panels
        // and messages in that order, so each layer covers the ones before it.
        p.getD().drawBackground(c, LifecycleScopes.blend(0.6f, info.count, -15594957), -15594957);

        // Gates the selection highlight, the move markers, the bright cursor and the key hints.
        boolean myTurn = isHumanTurn() && !gameOver && animMove < 0;
        String status;
        if (gameOver) {
            if (result == humanSide) status = "¡Jaque mate!";
            else if (result == -humanSide) status = tv == null ? "Ganó la TV" : StringUtils3.concat("Ganó ", tvName);
            else status = "Tablas";
        } else if (myTurn && inCheck) {
            status = "¡Estás en jaque!";
        } else if (tv == null) {
            status = position.width == 1 ? "Te toca a ti" : "La TV está pensando…";
        } else {
            if (position.width == humanSide) {
                if (!myTurn) {
                    // It is the human's turn but input is not allowed: with no move in flight and
                    // more than 90 seconds elapsed, the status says the TV plays.
                    status = !awaitingPlayer && !(tvLink.elapsed <= 90.0f)
                            ? "Se acabó tu tiempo: juega la TV" : "Jugando…";
                } else if (tvLink.secondsLeft() > 15) {
                    status = "Te toca a ti";
                } else {
                    status = TextFormat.surround(tvLink.secondsLeft(), "Te toca · ", " s");
                }
            } else {
                status = tvLink.isPresent(colorIndex(-humanSide))
                        ? TextFormat.join("Juega ", tvName, "…")
                        : StringUtils3.concat(tvName, " no está: juega la TV");
            }
        }
        // Locally, slot 0 is the easy level and slot 1 the normal one.
        String mode = tv != null ? "Con otra TV" : slot == 0 ? "Nivel fácil" : "Nivel normal";
        p.getD().drawHeader(c, "Ajedrez", status, mode);

        // Tablero
        p.getD().fillRoundRect(c, 514, 126, 1406, 1018, 30, -14273718);
        // The grid needs no orientation: rotating to 63 - i turns x+y into 14-(x+y), which has the
        // same parity, so the colours match either way.
        int i = 0;
        while (i < 64) {
            int x = i % 8;
            float px = x * 104 + 544f;
            int y = i / 8;
            float py = y * 104 + 156f;
            p.getD().fillRoundRect(c, px, py, px + 104, py + 104, 0,
                    (x + y) % 2 == 1 ? -8481362 : -1643278);
            i++;
        }

        // Coordenadas
        int file = 0;
        while (file < 8) {
            // File letters run backwards when flipped, and rank numbers count up from the top
            // instead of down.
            HudRenderer.drawTextWith(p.getD(), c, String.valueOf(
                            (flipped ? "hgfedcba" : "abcdefgh").charAt(file)),
                    file * 104 + 544 + 104 / 2f, 1045 - 42, 22, -637534209, 0, true, 0, false, 768);
            HudRenderer.drawTextWith(p.getD(), c, String.valueOf(
                            flipped ? file + 1 : 8 - file), 529, file * 104 + 156 + 104 / 2f,
                    22, -637534209, 0, true, 0, false, 768);
            file++;
        }

        // Última jugada
        int last = lastMove;
        if (last >= 0) {
            // Origin and destination of the last move, both placed through orientSquare.
            int[] sq = {last & 63, last >> 6 & 63};
            int k = 0;
            while (k < 2) {
                int square = sq[k];
                float cx = orientSquare(square) % 8 * 104f + 544f;
                float cy = orientSquare(square) / 8 * 104f + 156f;
                p.getD().fillRoundRect(c, cx, cy, cx + 104, cy + 104, 0,
                        LifecycleScopes.withAlpha(-10929, 0.32f));
                k++;
            }
        }

        int[] board = (int[]) position.source;

        // El rey en jaque
        if ((inCheck && !gameOver) || (gameOver && result != 0)) {
            // Highlights the king of the side to move when it is in check, or after a decisive
            // end, when the side to move is the mated one. The king is found by value, since
            // position.width * 6 is 6 for white and -6 for black.
            int kingSquare = -1;
            for (int square = 0; square < 64; square++) {
                if (board[square] == position.width * 6) {
                    kingSquare = square;
                    break;
                }
            }
            if (kingSquare >= 0) {
                float s = (float) Math.sin(p.getTiempo() * 6) * 0.2f;
                p.getD().fillCircle(c, squareX(kingSquare), squareY(kingSquare),
                        48.88f, LifecycleScopes.withAlpha(-1096636, 0.55f + s));
            }
        }

        // Casilla seleccionada
        if (myTurn || awaitingPlayer) {
            // The highlight is also drawn while awaitingPlayer, so the selection stays visible
            // while a sent move is in flight.
            if (selected >= 0) {
                float cx = orientSquare(selected) % 8 * 104f + 544f;
                float cy = orientSquare(selected) / 8 * 104f + 156f;
                p.getD().fillRoundRect(c, cx, cy, cx + 104, cy + 104, 0,
                        LifecycleScopes.withAlpha(-10929, 0.50f));
            }
        }

        int anim = animMove;
        int[] castleRook = null;
        // A king moving two squares is castling, so its rook is animated too: from e1 (60),
        // kingside moves the rook 63 to 61 and queenside 56 to 59.
        if (anim >= 0 && Math.abs(board[anim & 63]) == 6
                && Math.abs((anim >> 6 & 63) - (anim & 63)) == 2) {
            castleRook = new int[2];
            if ((anim >> 6 & 63) > (anim & 63)) {
                castleRook[0] = (anim & 63) + 3;
                castleRook[1] = (anim & 63) + 1;
            } else {
                castleRook[0] = (anim & 63) - 4;
                castleRook[1] = (anim & 63) - 1;
            }
        }
        int passantVictim = -1;
        // A pawn moving onto the empty en passant square captures the pawn one row behind its
        // target, at width * 8 + to, so white to d6 (19) removes d5 (27).
        if (anim >= 0 && Math.abs(board[anim & 63]) == 1
                && (anim >> 6 & 63) == position.nibbleIndex
                && board[anim >> 6 & 63] == 0) {
            passantVictim = position.width * 8 + (anim >> 6 & 63);
        }
        // k is the animation progress from 0 to 1, and ease is the smoothstep curve 3k² - 2k³,
        // slow at both ends.
        float k = anim >= 0 ? RangesKt.coerceIn(animTime / 0.30f, 0, 1) : 0;
        float ease = k * k * (3 - 2 * k);
        int i2 = 0;
        while (i2 < 64) {
            int piece = board[i2];
            if (piece != 0) {
                // Skips the moving piece and the castling rook's origin, which are drawn in flight
                // below.
                if (anim < 0 || (i2 != (anim & 63) && (castleRook == null || i2 != castleRook[0]))) {
                    // A piece captured on the destination, or the en passant victim, shrinks to
                    // 20% as the move completes.
                    int mode2 = anim >= 0
                            && (i2 == (anim >> 6 & 63) || i2 == passantVictim) ? 1 : 0;
                    float small = mode2 != 0 ? 1 - 0.8f * ease : 1f;
                    MediaUtils.drawStrengthIcon(p.getD(), c, squareX(i2), squareY(i2), 92, piece, small);
                }
            }
            i2++;
        }
        if (anim >= 0) {
            if (castleRook != null) {
                float cx = squareX(castleRook[0]) + (squareX(castleRook[1]) - squareX(castleRook[0])) * ease;
                MediaUtils.drawStrengthIcon(p.getD(), c, cx, squareY(castleRook[0]), 92, board[castleRook[0]], 1f);
            }
            // The hop rises to 14 pixels at mid-move and falls back to 0, while the icon grows by
            // up to about 9%.
            float hop = (float) Math.sin(ease * 3.1416f) * 14;
            float px = squareX(anim & 63) + (squareX(anim >> 6 & 63) - squareX(anim & 63)) * ease;
            float py = squareY(anim & 63) + (squareY(anim >> 6 & 63) - squareY(anim & 63)) * ease;
            MediaUtils.drawStrengthIcon(p.getD(), c, px, py - hop, 92 * (1 + hop / 160f),
                    board[anim & 63], 1f);
        }

        // Destinos legales de la pieza elegida, o piezas que pueden salir del jaque
        if (myTurn) {
            if (selected >= 0) {
                // Pulsing dot radius between 12 and 18.
                float pulse = 15 + (float) Math.sin(p.getTiempo() * 6) * 3;
                int i3 = 0;
                while (i3 < legalMoves.length) {
                    int from = legalMoves[i3] & 63;
                    if (from == selected) {
                        int to = legalMoves[i3] >> 6 & 63;
                        // En destino vacío es un punto; si es captura, un anillo
                        if (board[to] != 0
                                || (Math.abs(board[from]) == 1 && to == position.nibbleIndex)) {
                            // A ring marks a capture, including en passant onto the empty square;
                            // a dot marks a quiet move.
                            p.getD().strokeCircle(c, squareX(to), squareY(to), 45.76f, 7,
                                    LifecycleScopes.withAlpha(-10929, 0.9f));
                        } else {
                            p.getD().fillCircle(c, squareX(to), squareY(to), pulse,
                                    LifecycleScopes.withAlpha(-10929, 0.85f));
                        }
                    }
                    i3++;
                }
            } else if (inCheck) {
                // In check with nothing selected, rings mark every piece that has a legal move,
                // since only those can answer the check.
                float pulse = (float) Math.sin(p.getTiempo() * 4) * 0.25f + 0.35f;
                int[] t = legalTargets;
                int j = 0;
                while (j < t.length) {
                    int square = t[j];
                    p.getD().strokeCircle(c, squareX(square), squareY(square),
                            46.8f, 5, LifecycleScopes.withAlpha(-10929, pulse));
                    j++;
                }
            }
        }

        if (!gameOver) {
            // Cursor
            float x = orientSquare(cursor) % 8 * 104f + 544f;
            // The cursor is dim and steady when it is not the human's turn.
            float y = orientSquare(cursor) / 8 * 104f + 156f;
            float pulse = myTurn ? 0.7f + (float) Math.sin(p.getTiempo() * 6) * 0.3f : 0.4f;
            p.getD().strokeRoundRect(c, x + 4, y + 4, x + 104 - 4, y + 104 - 4, 12,
                    7, LifecycleScopes.withAlpha(-10929, pulse));
        }

        // One to three dots, cycling with time.
        String dots = StringsKt.repeat(".", (int) (p.getTiempo() * 3) % 3 + 1);
        ArrayList myCaptured = playerCaptured;
        ArrayList theirCaptured = tvCaptured;
        boolean myCardActive = position.width == humanSide && !gameOver;
        String mine = inCheck ? "¡En jaque!" : "¡Te toca!";
        // The human's panel sits on the left at x 90 and the opponent's on the right at x 1450;
        // each gets the captures of its own colour.
        drawPlayerPanel(c, 90, humanSide, "Tú", myCardActive, mine,
                humanSide == 1 ? myCaptured : theirCaptured);
        boolean theirCardActive = position.width == -humanSide && !gameOver;
        String waiting = StringUtils3.concat(tv == null ? "Pensando" : "Juega", dots);
        drawPlayerPanel(c, 1450, -humanSide, tvName, theirCardActive, waiting,
                -humanSide == 1 ? myCaptured : theirCaptured);

        // Mensajes
        if (scale - messageTime < 1.8f && !gameOver) {
            // The message box is centred on screen and sized to the text width plus 36 on each
            // side.
            float half = p.getD().measureText(message, 40, true) / 2 + 36;
            p.getD().fillRoundRect(c, 960 - half, 482, 960 + half, 558, 38,
                    -419430401);
            HudRenderer.drawTextWith(p.getD(), c, message, 960, 520, 40, -14018976, 0, true, 0, false, 768);
        }

        // The key hint for OK changes with whether a piece is selected.
        if (myTurn) {
            HudRenderer.drawButtonRow(p.getD(), c, 1046, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK},
                    new String[]{"mover", selected < 0 ? "elegir pieza" : "moverla ahí"}, 0, 48);
        }
    }

    /**
     * Draws a king icon, the name, that colour's wins from scores by seat, and the captured
     * pieces; the border pulses and the caption shows only while it is that side's turn.
     */
    public final void drawPlayerPanel(Canvas c, float x, int color, String name,
                                      boolean active, String caption, ArrayList captured) {
        GameHost p = player;
        p.getD().fillRoundRect(c, x, 250, x + 380, 840, 36,
                939524096);
        if (active) {
            float pulse = 0.6f + (float) Math.sin(p.getTiempo() * 5) * 0.4f;
            p.getD().strokeRoundRect(c, x, 250, x + 380, 840, 36,
                    6, LifecycleScopes.withAlpha(-10929, pulse));
        }
        float cx = x + 380 / 2f;
        int who = colorIndex(color);
        MediaUtils.drawStrengthIcon(p.getD(), c, cx, 350, 120, 6 * color, 1f);
        HudRenderer.drawTextWith(p.getD(), c, name, cx, 350 + 112, 60, -1, 0, true,
                380 - 30, false, 512);
        HudRenderer.drawTextWith(p.getD(), c, TextFormat.format(scores[who], "Ganadas: "), cx, 524,
                36, -637534209, 0, false, 0, false, 960);

        // Piezas comidas
        HudRenderer.drawTextWith(p.getD(), c, captured.isEmpty() ? "Aún no ha comido" : "Ha comido:",
                cx, 584, 32, -637534209, 0, false, 0, false, 960);
        // Captured kinds are sorted largest first, so queens lead and pawns trail.
        List sorted = CollectionsKt.sortedWith(captured, kotlin.comparisons.ComparisonsKt.reverseOrder());
        int i = 0;
        while (i < sorted.size()) {
            int column = i % 8;
            int row = i / 8;
            // Icons go in rows of up to 8, each row centred on cx with 42-pixel spacing: three
            // icons sit at cx - 42, cx and cx + 42.
            int inRow = Math.min(8, sorted.size() - row * 8);
            float rowStart = cx - 21 * (inRow - 1);
            float x2 = rowStart + column * 42;
            float y2 = 636 + row * 54;
            // Negating the kind by the panel's colour draws the captured pieces in the opponent's
            // colour.
            MediaUtils.drawStrengthIcon(p.getD(), c, x2, y2, 46,
                    -color * ((Number) sorted.get(i)).intValue(), 1f);
            i++;
        }
        if (active) {
            HudRenderer.drawTextWith(p.getD(), c, caption, cx, 800, 40, -10929, 0, true, 0, false, 768);
        }
    }

    /** Relanza la excepción sin declararla (JSONObject.put declara JSONException). */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape as if unchecked, since generics are
        // erased at runtime.
        throw (T) thrown;
    }
}
