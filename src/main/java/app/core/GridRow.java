package app.core;

import android.graphics.Canvas;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Four in a row: discs drop into a 7 x 6 grid, and four of one colour in a line (across, down or
 * diagonal) win. Player 1 has the red discs, player 2 the yellow ones. Alone the TV plays yellow,
 * its move found on a background thread by AiMoveTask (level 0 picks by feel, level 1 searches);
 * in a room each TV plays one colour, moves travel through TvLink as {"c": column}, and the TV
 * plays for a seat that is empty or out of time.
 */
public final class GridRow extends HudOverlay {
    public static boolean nextStartsFirst;
    /** Offline totals per level, kept across games: [red wins, yellow wins, draws]. */
    public static final int[][] SCORES = {new int[3], new int[3]};
    private static final int RED = -1754827;
    private static final int YELLOW = -10929;
    private static final float CELL = 120.0f;
    private static final float LEFT = 540.0f;
    private static final float TOP = 250.0f;

    public final SalaSocketSession tv;
    public final TvLink link;
    public final int myPlayer;
    public final String opponentName;
    public final int[] board = new int[MoveUtils.COLUMNS * MoveUtils.ROWS];
    public final int[] scores;
    public int turn;
    public int cursor = 3;
    public boolean finished;
    public int winner;
    public int[] winCells = new int[0];
    public float endTimer;
    public int victories;
    public String message = "";
    public float messageTime = -10.0f;
    public boolean awaitingSearch;
    public float moveTimer;
    public int pendingTurn;
    /** Id of the latest search; AiMoveTask publishes its column in move only for this id. */
    public volatile int expectedSeed;
    /** Column found by the latest search, -1 while it runs. */
    public volatile int move = -1;
    /** The disc still falling into place (-1: none) and how long it has fallen. */
    public int dropCell = -1;
    public float dropTimer;

    public GridRow(GameHost host, CardDetails info, int level, SalaSocketSession room) {
        super(host, info, level);
        this.tv = room;
        TvLink relay = null;
        if (room != null) {
            relay = new TvLink(room, new int[]{0, room.maxPlayers >= 2 ? 1 : -1}, 60.0f);
        }
        this.link = relay;
        this.myPlayer = relay != null && relay.localSeat == 1 ? 2 : 1;
        this.opponentName = room != null ? room.getItemName(this.myPlayer == 1 ? 1 : 0) : "La TV";
        this.scores = room != null && room.slots != null ? room.slots : SCORES[RangesKt.coerceIn(level, 0, 1)];
        if (room != null) {
            // The room's round picks who starts, the same on every TV.
            this.turn = (room.roomVersion + 1) % 2 == 0 ? 1 : 2;
        } else {
            // Offline the first move alternates from one game to the next.
            this.turn = nextStartsFirst ? 2 : 1;
            nextStartsFirst = !nextStartsFirst;
        }
        startTurn();
    }

    @Override
    public final void update(float dt) {
        try {
            if (this.finished) {
                this.endTimer += dt;
                if (this.endTimer >= 1.4f && this.endTimer - dt < 1.4f) {
                    showResult();
                }
                return;
            }
            if (this.dropCell >= 0) {
                this.dropTimer += dt;
                if (this.dropTimer >= dropTime(this.dropCell)) {
                    int cell = this.dropCell;
                    this.dropCell = -1;
                    afterMove(cell);
                }
                return;
            }
            if (this.link != null) {
                this.link.update(dt);
                int seat = this.turn - 1;
                Function1<JSONObject, Boolean> accept = json -> MoveUtils.isAvailable(this.board, json.optInt("c", -1));
                JSONObject json = this.link.poll(seat, accept);
                if (json != null) {
                    this.pendingTurn = 0;
                    this.awaitingSearch = false;
                    play(json.optInt("c"), !this.link.isReplaying());
                } else if (this.link.getState(seat) == 2) {
                    // This TV plays the seat: one search per turn, its column sent again every
                    // 0.6 s until it comes back.
                    if (this.pendingTurn != this.turn) {
                        this.pendingTurn = this.turn;
                        startSearch(this.turn);
                    }
                    this.moveTimer += dt;
                    int found = this.move;
                    if (found >= 0 && this.moveTimer >= 0.6f) {
                        this.moveTimer = 0.0f;
                        this.link.send(seat, new JSONObject().put("c", found));
                    }
                }
            } else if (this.turn == 2 && this.awaitingSearch) {
                this.moveTimer += dt;
                int found = this.move;
                // The TV's disc falls no sooner than 0.6 s after its turn began.
                if (found >= 0 && this.moveTimer >= 0.6f) {
                    this.awaitingSearch = false;
                    play(found, true);
                }
            }
        } catch (JSONException thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onEvent(Key key, boolean pressed, boolean held) {
        try {
            if (!pressed || !canMove()) {
                return;
            }
            switch (key) {
                case IZQ:
                    moveCursor(key, held, -1);
                    return;
                case DER:
                    moveCursor(key, held, 1);
                    return;
                case OK:
                    if (held) {
                        return;
                    }
                    if (!MoveUtils.isAvailable(this.board, this.cursor)) {
                        this.player.playSound(SoundEffect.NO, 0.6f);
                        this.message = "Esa columna está llena";
                        this.messageTime = this.scale;
                        return;
                    }
                    if (this.link != null) {
                        // The move is played when it comes back from the room, on every TV alike.
                        this.link.send(this.myPlayer - 1, new JSONObject().put("c", this.cursor));
                    } else {
                        play(this.cursor, true);
                    }
                    return;
                default:
                    return;
            }
        } catch (JSONException thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        HudRenderer d = this.player.getD();
        d.drawBackground(canvas, LifecycleScopes.blend(0.6f, this.info.count, -15594957), -15594957);
        String status;
        if (this.finished && this.winner == this.myPlayer) {
            status = "¡Ganaste!";
        } else if (this.finished && this.winner != 0) {
            status = this.tv == null ? "Ganó la TV" : StringUtils3.concat("Ganó ", this.opponentName);
        } else if (this.finished) {
            status = "Tablas";
        } else if (this.turn == this.myPlayer) {
            status = this.link != null && this.link.secondsLeft() <= 10
                    ? TextFormat.surround(this.link.secondsLeft(), "Te toca · ", " s") : "Te toca a ti";
        } else if (this.tv == null) {
            status = "La TV está pensando…";
        } else if (!this.link.isPresent(this.turn - 1)) {
            status = StringUtils3.concat(this.opponentName, " no está: juega la TV");
        } else {
            status = TextFormat.concat("Juega ", this.opponentName, "…");
        }
        String mode = this.tv != null ? "Con otra TV" : this.slot != 0 ? "Nivel difícil" : "Nivel fácil";
        d.drawHeader(canvas, this.info.title, status, mode);

        drawPanel(canvas, 90.0f, this.myPlayer, "Tú");
        drawPanel(canvas, 1450.0f, 3 - this.myPlayer, this.opponentName);

        // The disc about to be dropped hovers over the chosen column.
        if (canMove()) {
            float x = LEFT + this.cursor * CELL + CELL / 2.0f;
            float bob = (float) Math.sin(this.player.getTiempo() * 5.0f) * 6.0f;
            drawDisc(d, canvas, x, TOP - 70.0f + bob, CELL * 0.4f, this.myPlayer, 1.0f);
        }
        d.fillRoundRect(canvas, LEFT - 16.0f, TOP - 16.0f, LEFT + MoveUtils.COLUMNS * CELL + 16.0f,
                TOP + MoveUtils.ROWS * CELL + 16.0f, 30.0f, -15108398);
        for (int cell = 0; cell < this.board.length; cell++) {
            float x = LEFT + (cell % MoveUtils.COLUMNS) * CELL + CELL / 2.0f;
            float y = TOP + (cell / MoveUtils.COLUMNS) * CELL + CELL / 2.0f;
            d.fillCircle(canvas, x, y, CELL * 0.4f, -14273992);
            int owner = this.board[cell];
            if (owner == 0) {
                continue;
            }
            if (cell == this.dropCell) {
                // The falling disc moves down from above the grid to its cell.
                float progress = RangesKt.coerceIn(this.dropTimer / dropTime(cell), 0.0f, 1.0f);
                float start = TOP - 70.0f;
                y = start + (y - start) * progress * progress;
            }
            drawDisc(d, canvas, x, y, CELL * 0.4f, owner, 1.0f);
        }
        if (this.finished && this.winCells.length > 0) {
            float pulse = (float) Math.sin(this.player.getTiempo() * 6.0f) * 0.3f + 0.7f;
            for (int cell : this.winCells) {
                float x = LEFT + (cell % MoveUtils.COLUMNS) * CELL + CELL / 2.0f;
                float y = TOP + (cell / MoveUtils.COLUMNS) * CELL + CELL / 2.0f;
                d.strokeCircle(canvas, x, y, CELL * 0.44f, 8.0f, LifecycleScopes.withAlpha(-1, pulse));
            }
        }
        if (this.scale - this.messageTime < 1.8f) {
            HudRenderer.drawTextWith(d, canvas, this.message, 960.0f, 1000.0f, 40.0f, -10929, 0, true, 0.0f, false, 768);
        }
        if (canMove()) {
            HudRenderer.drawButtonRow(d, canvas, 1046.0f, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.OK},
                    new String[]{"elegir columna", "soltar ficha"}, 0, 48);
        }
    }

    /** The local player may drop a disc now. */
    public final boolean canMove() {
        if (this.finished || this.dropCell >= 0) {
            return false;
        }
        if (this.link != null) {
            return this.turn == this.myPlayer && this.link.getState(this.myPlayer - 1) == 1;
        }
        return this.turn == 1;
    }

    public final void startTurn() {
        if (this.tv == null && this.turn == 2) {
            startSearch(2);
        }
    }

    /** Starts the TV's search for player on a copy of the board. */
    public final void startSearch(int player) {
        this.awaitingSearch = true;
        this.moveTimer = 0.0f;
        this.move = -1;
        int[] copy = Arrays.copyOf(this.board, this.board.length);
        int seed = ++this.expectedSeed;
        new Thread(new AiMoveTask(copy, this.slot, player, seed, this, 0)).start();
    }

    /** Drops a disc of the side to move into column; animate lets it fall, a replayed move lands at once. */
    public final void play(int column, boolean animate) {
        int cell = MoveUtils.drop(this.board, column, this.turn);
        if (cell < 0) {
            return;
        }
        this.player.playSound(SoundEffect.FICHA, 0.8f);
        if (animate) {
            this.dropCell = cell;
            this.dropTimer = 0.0f;
        } else {
            afterMove(cell);
        }
    }

    /** After a disc has landed: a line of four wins, a full grid is a draw, else the turn passes. */
    public final void afterMove(int cell) {
        int[] line = winningLine(cell);
        if (line.length > 0) {
            this.winCells = line;
            endGame(this.turn);
            return;
        }
        boolean full = true;
        for (int column = 0; column < MoveUtils.COLUMNS; column++) {
            if (MoveUtils.isAvailable(this.board, column)) {
                full = false;
                break;
            }
        }
        if (full) {
            endGame(0);
            return;
        }
        this.turn = 3 - this.turn;
        startTurn();
    }

    /** The cells of the longest line of four or more through cell, or none. */
    public final int[] winningLine(int cell) {
        int owner = this.board[cell];
        int row = cell / MoveUtils.COLUMNS;
        int column = cell % MoveUtils.COLUMNS;
        int[][] directions = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        int[] best = new int[0];
        for (int[] dir : directions) {
            int r = row;
            int c = column;
            // Back to the first disc of the run, then forward over all of it.
            while (inside(r - dir[0], c - dir[1]) && this.board[(r - dir[0]) * MoveUtils.COLUMNS + c - dir[1]] == owner) {
                r -= dir[0];
                c -= dir[1];
            }
            int[] run = new int[MoveUtils.COLUMNS];
            int count = 0;
            while (inside(r, c) && this.board[r * MoveUtils.COLUMNS + c] == owner && count < run.length) {
                run[count++] = r * MoveUtils.COLUMNS + c;
                r += dir[0];
                c += dir[1];
            }
            if (count >= 4 && count > best.length) {
                best = Arrays.copyOf(run, count);
            }
        }
        return best;
    }

    public final void endGame(int result) {
        this.finished = true;
        this.endTimer = 0.0f;
        this.winner = result;
        if (result == 0) {
            this.scores[2]++;
            return;
        }
        this.scores[result - 1]++;
        if (result != this.myPlayer) {
            this.player.playSound(SoundEffect.PERDER, 1.0f);
        } else if (this.tv == null) {
            this.victories = this.player.getRecords().incrementRecord(this.slot, this.info.title);
        }
    }

    private void showResult() {
        String score = "Marcador: Tú " + this.scores[this.myPlayer - 1] + " · " + (this.tv == null ? "TV" : this.opponentName)
                + " " + this.scores[2 - this.myPlayer] + " · Tablas " + this.scores[2];
        if (this.winner == this.myPlayer) {
            String first = this.tv == null ? TextFormat.withPrefix(this.victories, "Victorias en este nivel: ")
                    : StringUtils3.concat("Le ganaste a ", this.opponentName);
            showMessage(this.tv == null ? "¡Le ganaste a la TV!" : "¡Ganaste!", new String[]{first, score}, false, true);
        } else if (this.winner != 0) {
            showMessage(this.tv == null ? "Ganó la TV" : StringUtils3.concat("Ganó ", this.opponentName),
                    new String[]{"¡Inténtalo otra vez!", score}, false, false);
        } else {
            showMessage("¡Tablas!", new String[]{"El tablero se llenó sin cuatro en raya", score}, false, false);
        }
    }

    private void moveCursor(Key key, boolean held, int delta) {
        if (!tryTrigger(key, held, 0.13f)) {
            return;
        }
        int next = this.cursor + delta;
        if (next >= 0 && next < MoveUtils.COLUMNS) {
            this.cursor = next;
            this.player.playSound(SoundEffect.MOVER, 0.5f);
        }
    }

    private void drawPanel(Canvas canvas, float x, int owner, String name) {
        HudRenderer d = this.player.getD();
        d.fillRoundRect(canvas, x, 330.0f, x + 380.0f, 770.0f, 36.0f, 939524096);
        if (!this.finished && this.turn == owner) {
            float pulse = (float) Math.sin(this.player.getTiempo() * 5.0f) * 0.4f + 0.6f;
            d.strokeRoundRect(canvas, x, 330.0f, x + 380.0f, 770.0f, 36.0f, 6.0f, LifecycleScopes.withAlpha(-10929, pulse));
        }
        drawDisc(d, canvas, x + 190.0f, 436.0f, 58.0f, owner, 1.0f);
        HudRenderer.drawTextWith(d, canvas, name, x + 190.0f, 548.0f, 60.0f, -1, 0, true, 350.0f, false, 512);
        HudRenderer.drawTextWith(d, canvas, TextFormat.withPrefix(this.scores[owner - 1], "Ganadas: "), x + 190.0f, 640.0f,
                40.0f, -637534209, 0, false, 0.0f, false, 960);
    }

    /** A disc of player (1 red, 2 yellow) centred at (x, y), with a soft shadow and an inner ring. */
    public static void drawDisc(HudRenderer d, Canvas canvas, float x, float y, float radius, int player, float alpha) {
        int body = player == 1 ? RED : YELLOW;
        d.fillCircle(canvas, x + radius * 0.08f, y + radius * 0.12f, radius, LifecycleScopes.withAlpha(-16777216, 0.35f * alpha));
        d.fillCircle(canvas, x, y, radius, LifecycleScopes.withAlpha(body, alpha));
        d.strokeCircle(canvas, x, y, radius * 0.7f, radius * 0.08f, LifecycleScopes.withAlpha(-16777216, 0.25f * alpha));
    }

    private static boolean inside(int row, int column) {
        return row >= 0 && row < MoveUtils.ROWS && column >= 0 && column < MoveUtils.COLUMNS;
    }

    /** A disc falls faster into a higher cell: 0.12 s plus 0.05 s per row. */
    private static float dropTime(int cell) {
        return 0.12f + (cell / MoveUtils.COLUMNS + 1) * 0.05f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
