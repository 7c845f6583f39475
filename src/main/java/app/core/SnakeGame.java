package app.core;

import kotlin.collections.ArrayDeque;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;
import android.graphics.Path;
import kotlin.collections.CollectionsKt;

public final class SnakeGame extends HudOverlay {

    /** Tamaño de la cuadrícula en celdas. */
    private static final int COLS = 28;
    private static final int ROWS = 15;
    /**
     * The board is 28 × 56 = 1568 px wide and 15 × 56 = 840 px tall, so it spans from x = 176 to x
     * = 1744.
     */
    private static final int CELL = 56;

    /** Esquina superior-izquierda del recuadro de juego. */
    private static final float BOARD_X = 176f;
    private static final float BOARD_Y = 172f;

    /** Dirección en marcha: 0 derecha, 1 abajo, 2 izquierda, 3 arriba. */
    public int direction;

    /** Cuerpo de la culebrita. La cabeza está en el índice 0. */
    public final int[] snakeCells;
    /**
     * Holds true exactly for the cells in snakeCells[0..length-1]. The movement code keeps this in
     * step with the body.
     */
    public final boolean[] occupied;
    public int length = 4;

    /** Giros aún no atendidos. Como mucho se guardan dos. */
    public final ArrayDeque<Integer> turnQueue = new ArrayDeque<>();

    /** Celda que la cola acaba de dejar. -1 si la culebrita acaba de crecer. */
    public int fadingTailCell = -1;

    /** Porción recorrida del paso que hay en marcha (0 al 1). */
    public float stepProgress = 1f;

    /** Manzanas comidas. */
    public int apples;

    /**
     * Set to -1 when no apple is on the board.
     */
    public int foodIndex = -1;

    /** Esperando a que se marque la primera dirección para que la culebrita
        empiece a desplazarse. */
    public boolean waitingForStart = true;

    public final Random random;

    public boolean gameOver;
    public boolean boardFull;
    public float gameOverTime;

    /** Ya se ha arrancado alguna vez: el aviso dice "seguir" en vez de "empezar". */
    public boolean arrowPressed;

    public final int bestScore;
    public final float baseSpeed;
    public final float speedPerApple;
    public final float maxSpeed;

    public final Path path = new Path();

    /**
     * Indexed by direction. For example, direction 3 gives (0, -1), one row up.
     */
    public static final int[] STEP_X = {1, 0, -1, 0};
    public static final int[] STEP_Y = {0, 1, 0, -1};
    public static final Path SHARED_PATH = new Path();

    public SnakeGame(GameHost player, CardDetails info, int difficulty) {
        super(player, info, difficulty);
        snakeCells = new int[COLS * ROWS];
        occupied = new boolean[COLS * ROWS];
        random = RandomKt.Random(System.nanoTime());

        bestScore = Math.max(0, player.getRecords().getRecord(difficulty, info.title));
        // Speeds are in steps per second. On difficulty 0 the cap is reached after about (11 -
        // 5.5) / 0.18 ≈ 31 apples; otherwise after about (15 - 7.5) / 0.28 ≈ 27.
        baseSpeed = difficulty == 0 ? 5.5f : 7.5f;
        speedPerApple = difficulty == 0 ? 0.18f : 0.28f;
        maxSpeed = difficulty == 0 ? 11f : 15f;

        // Empieza en la fila central, mirando a la derecha.
        for (int i = 0; i < length; i++) {
            // 203 = 7 × 28 + 7, which is row 7, column 7. The body then fills columns 6, 5 and 4
            // to the left of the head, and direction starts at 0 (right).
            int c = 203 - i;
            snakeCells[i] = c;
            occupied[c] = true;
        }

        placeFood();
    }

    @Override
    public final void update(float dt) {

        if (gameOver) {
            gameOverTime += dt;
            // True only on the one frame that crosses 1.1 s, so the record is consumed and the
            // message shown once.
            if (gameOverTime >= 1.1f && gameOverTime - dt < 1.1f) {
                boolean newBest = consumeRecord(slot, apples);
                String title = boardFull ? "¡Llenaste el tablero!"
                        : (newBest ? "¡Muy bien!" : "¡Chocaste!");
                showMessage(title,
                        new String[]{"Comiste " + (
                                LifecycleScopes.plural(apples, "manzana", "manzanas")),
                                TextFormat.prefixed(length, "La culebrita medía ")},
                        newBest, boardFull);
            }
            return;
        }

        // Antes de la primera flecha no hay nada que mover.
        if (waitingForStart) return;

        float speed = Math.min(maxSpeed, baseSpeed + speedPerApple * apples);
        stepProgress += speed * dt;

        // A long frame can cover several steps. The loop stops at game over, and setting
        // stepProgress to 1 there draws the snake fully on its last cells.
        while (stepProgress >= 1f && !gameOver) {
            stepProgress -= 1f;
            // Con la cola de giros vacía se sigue en la misma dirección.
            Integer queuedTurn = turnQueue.isEmpty() ? null : turnQueue.removeFirst();
            direction = queuedTurn != null ? queuedTurn : direction;

            int head = snakeCells[0];
            int headX = head % COLS;
            int headY = head / COLS;
            int x = headX + STEP_X[direction];
            int y = headY + STEP_Y[direction];

            // Checked on x and y before building an index. An out-of-range x would otherwise wrap
            // into the next or previous row.
            if (x < 0 || y < 0 || x >= COLS || y >= ROWS) {
                gameOver = true;
                gameOverTime = 0f;
                stepProgress = 1f;
                player.playSound(SoundEffect.PERDER, 1f);
                continue;
            }

            int target = y * COLS + x;
            boolean ate = (target == foodIndex);
            // Read before length grows, so this is the tail before the step.
            int tail = snakeCells[length - 1];

            // La cola deja su celda en este paso, salvo al comer: entonces no se
            // mueve y meterse en ella es un choque.
            if (!ate) occupied[tail] = false;

            if (occupied[target]) {
                if (!ate) occupied[tail] = true; // deshace: la cola no llega a moverse.
                gameOver = true;
                gameOverTime = 0f;
                stepProgress = 1f;
                player.playSound(SoundEffect.PERDER, 1f);
                continue;
            }

            // Grows before the shift, so the old tail is copied into the new last slot and stays
            // in place.
            if (ate) length++;

            // Runs from the end backwards so each cell is read before it is overwritten.
            for (int i = length - 1; i > 0; i--) snakeCells[i] = snakeCells[i - 1];
            snakeCells[0] = target;
            occupied[target] = true;
            // Sin comer, la cola se anima desde la celda que deja; al crecer no
            // deja ninguna.
            fadingTailCell = ate ? -1 : tail;

            if (ate) {
                apples++;
                player.playSound(SoundEffect.COMER, 1f);
                // No free cell left means the snake covers the whole board. That ends the game as
                // a win.
                if (!placeFood()) {
                    boardFull = true;
                    gameOver = true;
                    gameOverTime = 0f;
                    stepProgress = 1f;
                }
            }
        }
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        // Runs on both gaining and losing focus, passing the current apple count either time.
        consumeRecord(slot, apples);
    }

    @Override
    public final void draw(Canvas c) {
        GameHost p = player;
        p.getD().drawBackground(c, LifecycleScopes.blend(0.55f, info.count, -15594957), -15594957);
        p.getD().drawHeader(c, "Culebrita", TextFormat.prefixed(apples, "Manzanas "),
                TextFormat.prefixed(Math.max(bestScore, apples), "Récord "));

        // --- Tablero ---
        float boardW = COLS * CELL;
        float boardH = ROWS * CELL;
        p.getD().fillRoundRect(c, BOARD_X - 14f, BOARD_Y - 14f,
                BOARD_X + boardW + 14f, BOARD_Y + boardH + 14f, 26f, 0xFF0B3D29);
        p.getD().fillRoundRect(c, BOARD_X, BOARD_Y,
                BOARD_X + boardW, BOARD_Y + boardH, 8f, 0xFF0F4D33);
        // Cuadrícula alternada.
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                if (((col + row) & 1) != 0) continue;
                float x0 = BOARD_X + col * CELL;
                float y0 = BOARD_Y + row * CELL;
                p.getD().fillRoundRect(c, x0, y0, x0 + CELL, y0 + CELL, 0f, 0xFF125A3C);
            }
        }

        // Manzana con leve pulso.
        if (foodIndex >= 0) {
            // Scales the apple between 0.93 and 1.07 of its base size.
            float pulse = 1f + (float) Math.sin(p.getTiempo() * 6f) * 0.07f;
            MediaUtils.Companion.drawBadge(p.getD(), c, cellToX(foodIndex), cellToY(foodIndex), 22f * pulse);
        }

        float moved = MathUtil.clamp(stepProgress, 0f, 1f);

        // La cabeza se desliza desde la celda anterior según lo avanzado del paso.
        int neck = snakeCells[1];
        float hx = cellToX(neck) + (cellToX(snakeCells[0]) - cellToX(neck)) * moved;
        float hy = cellToY(neck) + (cellToY(snakeCells[0]) - cellToY(neck)) * moved;

        path.reset();
        path.moveTo(hx, hy);
        for (int i = 1; i < length; i++) {
            path.lineTo(cellToX(snakeCells[i]), cellToY(snakeCells[i]));
        }

        // La cola se desliza desde la celda que deja hacia la última del cuerpo.
        if (fadingTailCell >= 0) {
            int finalTail = snakeCells[length - 1];
            float tx = cellToX(fadingTailCell)
                    + (cellToX(finalTail) - cellToX(fadingTailCell)) * moved;
            float ty = cellToY(fadingTailCell)
                    + (cellToY(finalTail) - cellToY(fadingTailCell)) * moved;
            path.lineTo(tx, ty);
        }
        // The neck and head are adjacent, so this is a unit step on one axis, or a wrap-sized jump
        // never, because walls end the game.
        float dxDir = (float) (snakeCells[0] % COLS - neck % COLS);
        float dyDir = (float) (snakeCells[0] / COLS - neck / COLS);

        // Tras chocar, la culebrita parpadea.
        boolean flashOff = gameOver && !boardFull && ((int) (gameOverTime * 8f)) % 2 == 0;
        MediaUtils.drawDirectionMarker(p.getD(), c, path, hx, hy, dxDir, dyDir, 1f, flashOff);

        // --- Aviso previo a la primera marca ---
        if (waitingForStart && !gameOver) {
            p.getD().fillRoundRect(c, 510f, 250f, 1410f, 450f, 44f, 0xD9120A33);
            p.getD().strokeRoundRect(c, 510f, 250f, 1410f, 450f, 44f, 4f, 0x66FFFFFF);
            String hint = arrowPressed
                    ? "Pulsa una flecha para seguir"
                    : "Pulsa una flecha para empezar";
            HudRenderer.drawTextWith(p.getD(), c, hint, 960f, 322f, 54f,
                    0xFFFFFFFF, 0, true, 840f, false, 512);
            HudRenderer.drawButtonRow(p.getD(), c, 400f, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK},
                    new String[]{"mover", "empezar"}, 0, 48);
        }
    }

    @Override
    public final void onRelease() {
        // After game over the state is left alone, so the final screen stays as it is.
        if (gameOver) return;
        // Se detiene hasta la próxima flecha.
        waitingForStart = true;
        turnQueue.clear();
    }

    public static float cellToX(int index) {
        // 28f is half of CELL.
        return TextFormat.cellCenter(index % COLS, CELL, BOARD_X, 28f);
    }

    public static float cellToY(int index) {
        return TextFormat.cellCenter(index / COLS, CELL, BOARD_Y, 28f);
    }

    @Override
    public final void onEvent(Key key, boolean isRelease, boolean isRepeat) {
        // Acts only on a fresh release. Held-key repeats are ignored.
        if (!isRelease || isRepeat) return;
        if (gameOver) return;

        // OK resumes without queuing a turn.
        if (key == Key.OK) {
            if (waitingForStart) {
                waitingForStart = false;
                arrowPressed = true;
                player.playSound(SoundEffect.OK, 0.6f);
            }
            return;
        }

        // Las cuatro primeras teclas son las flechas: arriba, abajo, izquierda, derecha.
        int newDirection;
        switch (key.ordinal()) {
            case 0: newDirection = 3; break;
            case 1: newDirection = 1; break;
            case 2: newDirection = 2; break;
            case 3: newDirection = 0; break;
            default: return;
        }

        if (waitingForStart) {
            // La primera flecha arranca la culebrita; solo se guarda como giro si
            // no es la dirección actual ni la contraria.
            turnQueue.clear();
            // This is the reverse of the current direction. Starting into it would hit the neck at
            // once, and the current direction needs no turn.
            int startDirection = (direction + 2) % 4;
            if (newDirection != startDirection && newDirection != direction) {
                turnQueue.addLast(newDirection);
            }
            waitingForStart = false;
            arrowPressed = true;
            player.playSound(SoundEffect.OK, 0.6f);
            return;
        }

        // Último giro guardado, o la dirección en marcha si no hay ninguno.
        int lastDirection = turnQueue.isEmpty() ? direction
                : turnQueue.last();

        // Se ignoran el mismo sentido y el contrario al último giro.
        int opposite = (lastDirection + 2) % 4;
        if (newDirection == lastDirection || newDirection == opposite) return;

        // Como mucho se guardan dos giros.
        if (turnQueue.size() < 2) {
            turnQueue.addLast(newDirection);
        }
    }

    /** @return false si no quedan celdas en que poner una manzana. */
    public final boolean placeFood() {
        // The board has 420 cells. Because occupied marks exactly the body, this counts the free
        // ones.
        int freeCells = COLS * ROWS - length;
        if (freeCells <= 0) {
            foodIndex = -1;
            return false;
        }
        // Random probing is fast while the board is mostly empty. After 60 misses the code falls
        // back to a scan.
        for (int attempt = 0; attempt < 60; attempt++) {
            int c = random.nextInt(0, COLS * ROWS);
            if (!occupied[c]) {
                foodIndex = c;
                return true;
            }
        }
        // Casi lleno: recorrer las celdas libres directamente.
        int target = random.nextInt(0, freeCells);
        for (int c = 0; c < COLS * ROWS; c++) {
            if (occupied[c]) continue;
            if (target == 0) {
                foodIndex = c;
                return true;
            }
            target--;
        }
        return false;
    }

    public static final CardDetails CULEBRITA_INFO = new CardDetails(
            "culebrita", "Culebrita",
            "Come y crece sin chocar", 0xFF34D399, 0xFF047857,
            new String[]{
                    "Mueve la culebrita con las flechas",
                    "Come manzanas para crecer",
                    "No choques con las paredes ni con tu cola",
                    "Cada manzana la hace un poco más rápida",
            },
            new String[]{"Tranquila", "Rápida"}, GameRecordFormatter.SNAKE_RECORD, SceneDrawer.SCENE_6, ItemFactory.ROW_6,
            null, null, null, null, 31744);
}
