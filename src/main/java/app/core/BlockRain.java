/*
 * Runs a falling-block game on a 10-column, 20-row well, with the whole game state kept in public
 * fields that update, onEvent and draw all read and write. The update method advances time in one
 * of three modes. After a game over it waits, then shows a summary. While full rows are pending it
 * plays the clear animation, then compacts the well. Otherwise it applies lateral auto-repeat,
 * gravity and a lock delay. Input shifts, rotates with kicks, or drops the piece. lockPiece writes
 * the piece into the well, scores any full rows, and then either queues the clear or spawns the
 * next piece.
 */
package app.core;

import kotlin.random.Random;
import kotlin.random.RandomKt;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Lluvia de bloques: piezas de 4 cuadritos que caen en un pozo de 10x20.
 * El pozo guarda pieza+1 por celda (0 = vacío).
 */
public final class BlockRain extends HudOverlay {

    /**
     * The well is indexed [row][column], so it holds HEIGHT rows of WIDTH cells each.
     */
    private static final int WIDTH = 10;
    private static final int HEIGHT = 20;

    // Color de cada pieza, por índice.
    public static final int[] PIECE_COLORS = {-495247, -290244, -340971, -11870592, -13773633, -10443270, -5796870};
    /**
     * The two mode names correspond to slot 0 and slot 1; the constructor picks the starting level
     * from the slot.
     */
    public static final CardDetails INFO = new CardDetails("bloques", "Lluvia de bloques", "Acomoda y borra filas", -290244,
            -4046580,
            new String[]{"Caen piezas de 4 cuadritos: acomódalas abajo", "Flechas de los lados: mover. OK: girar",
            "Arriba: caer de golpe. Abajo: bajar rápido", "Cada fila completa se borra y te da puntos",
            "Si las piezas llegan hasta arriba, se acaba"}, new String[]{"Normal", "Rápido"}, GameRecordFormatter.BLOQUES_RECORD,
            SceneDrawer.BLOCKS, ItemFactory.ROW_24, null, null, null, null, 31744);

    /**
     * The order matters here: the well and the randomizer must exist before spawnPiece runs, and
     * nextPiece is drawn first so that spawnPiece can promote it to the current piece.
     */
    public BlockRain(GameHost player, CardDetails info, int slot) {
        super(player, info, slot);
        this.random = RandomKt.Random(System.nanoTime());
        this.well = new int[HEIGHT][WIDTH];
        this.rng = new PieceRandomizer(random);
        // Slot 0 starts at level 1; any other slot starts at level 5.
        this.startLevel = slot == 0 ? 1 : 5;
        currentPiece = -1;
        nextPiece = rng.nextIndex();
        fullRows = Collections.emptyList();
        // levelUpTime is set far below scale so that draw's check, scale - levelUpTime < 1.4,
        // fails until a real level-up stores a fresh value.
        levelUpTime = -10.0f;
        spawnPiece();
    }

    // ---- Estado ----
    public final Random random;
    public final int[][] well; // well[y][x]: 0 vacío, pieza+1 en otro caso; y=0 es la fila de arriba
    public final PieceRandomizer rng;

    public final int startLevel;
    public int score;
    public int linesCleared;
    public boolean gameOver;

    public int currentPiece; // 0-6, -1 = todavía no hay pieza en juego
    public int nextPiece;
    public int pieceX;
    public int pieceY;
    public int pieceRot;
    public float fallAccum;
    public float lockTimer;
    public int lockResets;
    /**
     * Because y grows downward, this holds the largest pieceY reached since spawn. Each time the
     * piece reaches a new row, the count of lock resets starts over, so the 15-reset cap applies
     * per row.
     */
    public int highestY;          // fila más baja alcanzada; al superarla se reinician los reseteos

    public boolean softDrop;

    public int moveDir;           // 0 = ninguno
    public float moveRepeat;

    /**
     * lockPiece fills this with ascending Integer row indices. update looks rows up with contains,
     * and draw reads them as Numbers.
     */
    public List fullRows; // filas completas esperando borrarse
    public float dropTimer;        // tiempo que queda hasta borrarlas

    public float overTime;
    public boolean newRecord;
    /**
     * Holds the scale value at the moment of the last level-up; draw measures the banner's age
     * from it.
     */
    public float levelUpTime;

    // ---- Ciclo de juego ----

    @Override
    public void update(float dt) {
        if (gameOver) {
            overTime += dt;
            // This condition is true only on the frame where overTime crosses 1.5, so the message
            // appears once. For example, with dt 0.016, the previous value 1.488 and the new value
            // 1.504 trigger it.
            if (overTime >= 1.5f && overTime - dt < 1.5f) {
                String[] info = {
                    "Puntos: " + LifecycleScopes.formatNumber(score),
                    "Filas borradas: " + LifecycleScopes.formatNumber(linesCleared),
                    TextFormat.prefixed(getLevel(), "Llegaste al nivel ")
                };
                showMessage("¡Se llenó!", info, newRecord, false);
            }
            return;
        }
        if (!fullRows.isEmpty()) {
            // Animación de borrado: al terminar se quitan las filas completas y el resto baja.
            dropTimer -= dt;
            if (dropTimer <= 0f) {
                // Copies the rows that are not full, keeping them in top-to-bottom order.
                List<int[]> kept = new ArrayList<>();
                for (int row = 0; row < HEIGHT; row++) {
                    if (!fullRows.contains(row)) {
                        kept.add(Arrays.copyOf(well[row], well[row].length));
                    }
                }
                int removed = fullRows.size();
                for (int row = 0; row < HEIGHT; row++) {
                    // The first `removed` rows become empty, and the kept rows fill the rest. For
                    // example, with 2 rows removed, row 2 takes kept[0] and row 19 takes kept[17].
                    // This relies on fullRows having no duplicate or out-of-range rows, which
                    // holds because lockPiece builds it.
                    well[row] = row < removed ? new int[WIDTH] : kept.get(row - removed);
                }
                fullRows = Collections.emptyList();
                // No piece exists during the animation because lockPiece set currentPiece to -1,
                // so the next one enters only here.
                spawnPiece();
            }
            return;
        }
        if (currentPiece < 0) return;

        // Lateral: la primera pulsación mueve una celda y la repetición espera.
        if (moveDir != 0) {
            // A long frame can shift several cells, one per 0.05 s of overshoot. When a shift is
            // blocked, the timer is set to 0.05 so the loop ends and tries again later. For
            // example, moveRepeat 0.01 with dt 0.12 goes -0.11, -0.06, -0.01, 0.04, which is three
            // shifts.
            moveRepeat -= dt;
            while (moveRepeat <= 0f) {
                if (!tryShift(moveDir)) {
                    moveRepeat = 0.05f;
                    break;
                }
                moveRepeat += 0.05f;    // auto-repeat: un paso cada 0,05 s
            }
        }

        // Caída: 0,8·0,85^(nivel-1) s por fila, mínimo 0,05 s; bajando rápido, como mucho 0,035 s.
        float interval = 0.8f;
        // At level 5 the interval is 0.8·0.85⁴ ≈ 0.418 s per row. The 0.05 s floor first applies
        // at level 19, where 0.85¹⁸·0.8 ≈ 0.043.
        int steps = getLevel() - 1;
        for (int i = 0; i < steps; i++) {
            interval *= 0.85f;
        }
        float normalSpeed = Math.max(interval, 0.05f);
        float dropSpeed = softDrop ? Math.min(normalSpeed, 0.035f) : normalSpeed;
        fallAccum += dt;
        // Each row fallen resets the lock timer, and during a soft drop it also adds one point.
        while (fallAccum >= dropSpeed) {
            fallAccum -= dropSpeed;
            if (PieceTable.fits(well, currentPiece, pieceRot, pieceX, pieceY + 1)) {
                pieceY++;
                lockTimer = 0f;
                if (softDrop) score++;
                if (pieceY > highestY) {
                    highestY = pieceY;
                    lockResets = 0;
                }
            } else {
                // The accumulated time is dropped on landing so that time spent resting is not
                // used up as an instant fall later.
                fallAccum = 0f;
                break;
            }
        }
        // Lock delay: 0,5 s apoyada.
        if (!PieceTable.fits(well, currentPiece, pieceRot, pieceX, pieceY + 1)) {
            lockTimer += dt;
            if (lockTimer >= 0.5f) lockPiece();
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // Hands the current score to consumeRecord on every focus change, whether focus is gained
        // or lost.
        consumeRecord(slot, score);
    }

    // ---- Entrada ----

    @Override
    public void onEvent(Key key, boolean press, boolean repeat) {
        if (gameOver) return;
        switch (key) {
            case IZQ:
            case DER:
                int dir = key == Key.IZQ ? -1 : 1;
                // A first press shifts the piece at once, but only if canAct. It then arms
                // auto-repeat after 0.17 s, which update carries out. Key-repeat events are
                // ignored. moveDir is set even during a clear, so a held arrow keeps moving the
                // piece once play resumes.
                if (press) {
                    if (!repeat) {
                        if (canAct()) tryShift(dir);
                        moveDir = dir;
                        moveRepeat = 0.17f; // espera antes del auto-repeat
                    }
                } else if (moveDir == dir) {
                    moveDir = 0;
                }
                break;
            case OK:
                if (press && !repeat && canAct()) {
                    // Giro con desplazamientos de prueba: primero en la misma fila, luego una más arriba.
                    int newRot = (pieceRot + 1) & 3;
                    int[] rotated = null;
                    // Kick order: first the same row with offsets 0, -1, +1, -2, +2, then one row
                    // up with the same offsets. The first position that fits is used.
                    kicks:
                    for (int dy : new int[]{0, -1}) {
                        for (int dx : new int[]{0, -1, 1, -2, 2}) {
                            int tryX = dx + pieceX;
                            int tryY = pieceY + dy;
                            if (PieceTable.fits(well, currentPiece, newRot, tryX, tryY)) {
                                rotated = new int[]{newRot, tryX, tryY};
                                break kicks;
                            }
                        }
                    }
                    // If no kick position fits, this exits the switch without rotating, playing a
                    // sound or resetting the lock timer.
                    if (rotated == null) break;
                    pieceRot = rotated[0];
                    pieceX = rotated[1];
                    pieceY = rotated[2];
                    player.playSound(SoundEffect.VOLTEAR, 0.35f);
                    resetLockTimer();
                }
                break;
            case ABAJO:
                if (!repeat) softDrop = press;
                break;
            case ARRIBA:
                if (press && !repeat && canAct()) {
                    // The hard drop finds the lowest fitting row, the same search draw uses for
                    // the ghost. Falling from row 3 to row 15 scores 24 points, and the piece
                    // locks immediately, skipping the lock delay.
                    int landY = pieceY;
                    while (PieceTable.fits(well, currentPiece, pieceRot, pieceX, landY + 1)) {
                        landY++;
                    }
                    score += (landY - pieceY) * 2; // hard drop: 2 puntos por fila
                    pieceY = landY;
                    lockPiece();
                }
                break;
            default:
        }
    }

    @Override
    public void onRelease() {
        // Clears any held movement so nothing keeps moving after input is released.
        moveDir = 0;
        softDrop = false;
    }

    // ---- Mecánica ----

    public boolean canAct() {
        // Input that moves the piece is refused after game over, while no piece is in play, or
        // while rows are clearing.
        return !gameOver && currentPiece >= 0 && fullRows.isEmpty();
    }

    /** Mueve la pieza un paso horizontal si cabe. */
    public boolean tryShift(int dir) {
        // A blocked shift changes nothing and plays no sound.
        if (!PieceTable.fits(well, currentPiece, pieceRot, pieceX + dir, pieceY)) return false;
        pieceX += dir;
        player.playSound(SoundEffect.MOVER, 0.2f);
        resetLockTimer();
        return true;
    }

    /** Reseteo limitado del lock delay, solo estando apoyada. */
    public void resetLockTimer() {
        // The timer resets only while the piece rests on something, and at most 15 times per row
        // reached.
        if (!PieceTable.fits(well, currentPiece, pieceRot, pieceX, pieceY + 1)
            && lockResets < 15) {
            lockTimer = 0f;
            lockResets++;
        }
    }

    public void lockPiece() {
        int[][] cells = PieceTable.shapes[currentPiece][pieceRot & 3];
        // A cell above the top marks a game over. Cells inside the well are still written, so the
        // final stack shows the piece.
        boolean inside = true;
        for (int[] cell : cells) {
            int x = cell[0] + pieceX;
            int y = cell[1] + pieceY;
            if (y < 0) {
                inside = false;
            } else {
                well[y][x] = currentPiece + 1;
            }
        }
        // Clearing the piece first means update and draw both treat nothing as in play from here
        // on.
        currentPiece = -1;
        if (!inside) {
            gameOver();
            return;
        }
        List<Integer> full = new ArrayList<>();
        // The labeled continue skips any row that has a gap, so `full` lists only complete rows,
        // in ascending order.
        rows:
        for (int row = 0; row < HEIGHT; row++) {
            for (int cell : well[row]) {
                if (cell == 0) continue rows;
            }
            full.add(row);
        }
        if (!full.isEmpty()) {
            // Puntaje con el nivel previo al borrado.
            int lvl = getLevel();
            // The score uses the level from before the clear, with the line count capped at 4. For
            // example, 2 rows at level 3 score points[2]·3.
            score += PieceTable.points[Math.min(Math.max(full.size(), 0), 4)] * lvl;
            linesCleared += full.size();
            fullRows = full;
            dropTimer = 0.3f;
            player.playSound(SoundEffect.LADRILLO, 0.9f);
            // Re-reading the level after linesCleared has grown detects a level-up. For example,
            // with startLevel 1, going from 8 to 11 lines moves from level 1 to level 2.
            if (getLevel() > lvl) {
                levelUpTime = scale;
                player.playSound(SoundEffect.NIVEL, 1.0f);
            }
        } else {
            player.playSound(SoundEffect.FICHA, 0.5f);
            // With no rows to clear, the next piece spawns at once.
            spawnPiece();
        }
    }

    public void spawnPiece() {
        currentPiece = nextPiece;
        nextPiece = rng.nextIndex();
        pieceRot = 0;
        // Centrada horizontalmente; la pieza 0 arranca una fila más arriba.
        pieceX = (WIDTH - PieceTable.widths[currentPiece]) / 2;
        // highestY starts at the spawn row, so lock resets are counted fresh for each piece.
        pieceY = highestY = currentPiece == 0 ? -1 : 0;
        fallAccum = 0f;
        lockTimer = 0f;
        lockResets = 0;
        // A spawn that overlaps the stack ends the game.
        if (!PieceTable.fits(well, currentPiece, 0, pieceX, pieceY)) gameOver();
    }

    public void gameOver() {
        // Both lockPiece and spawnPiece can call this, and the guard keeps the sound and the
        // record update to a single run.
        if (gameOver) return;
        gameOver = true;
        overTime = 0f;
        player.playSound(SoundEffect.PERDER, 1.0f);
        newRecord = consumeRecord(slot, score);
    }

    // ---- Helpers ----

    // Sube de nivel cada 10 filas.
    public int getLevel() {
        // For example, startLevel 5 with 23 lines cleared gives level 7.
        return linesCleared / 10 + startLevel;
    }

    // ---- Dibujo ----

    @Override
    public void draw(Canvas c) {
        HudRenderer d = player.getD();
        d.drawBackground(c, LifecycleScopes.blend(0.6f, info.count, -15594957), -15594957);
        d.drawHeader(c, "Lluvia de bloques", TextFormat.prefixed(getLevel(), "Nivel "),
            "Puntos: " + LifecycleScopes.formatNumber(score));

        // Cell (x, y) has its top-left corner at wx + 44x, wy + 44y, so the well spans 740–1180
        // horizontally and 150–1030 vertically, inside the 726–1194 frame.
        final float wx = 740, wy = 150, cs2 = 44; // esquina de la celda (0, 0) y tamaño de celda
        d.fillRoundRect(c, 726, 136, 1194, 1044, 26, -435485152);
        d.strokeRoundRect(c, 726, 136, 1194, 1044, 26, 4, 1442840575);
        // Grilla: líneas verticales tenues.
        for (int i = 1; i < WIDTH; i++)
            d.strokeLine(c, i * cs2 + wx, 156, i * cs2 + wx, 1024, 1.5f, 318767103);

        // Pila: en game over se va apagando desde abajo.
        int killed = gameOver ? (int) (overTime / 1.2f * HEIGHT) : 0;
        for (int y = 0; y < HEIGHT; y++) {
            boolean dim = y >= HEIGHT - killed;
            for (int x = 0; x < WIDTH; x++) {
                int cell = well[y][x];
                if (cell == 0) continue;
                if (dim)
                    d.fillRoundRect(c, x * cs2 + wx + 2, y * cs2 + wy + 2,
                        (x + 1) * cs2 + wx - 2, (y + 1) * cs2 + wy - 2, 12.32f, -9735552);
                else
                    BlockPainter.drawBlock(d, c, x * cs2 + wx, y * cs2 + wy, cs2, PIECE_COLORS[cell - 1]);
            }
        }
        // Filas en animación: destello blanco que late.
        if (!fullRows.isEmpty()) {
            // alpha swings between 0 and 1 as scale advances, which makes the flash pulse.
            float alpha = (float) Math.sin(scale * 40f) * 0.5f + 0.5f;
            for (Number row : (List<Number>) fullRows) {
                int y = row.intValue();
                d.fillRoundRect(c, 742, y * cs2 + wy + 2, 1178, (y + 1) * cs2 + wy - 2,
                    12, LifecycleScopes.withAlpha(-1, alpha));
            }
        }

        // Pieza en movimiento y su sombra donde caería.
        final int[][][][] shapes = PieceTable.shapes;
        if (currentPiece >= 0 && !gameOver) {
            // The ghost row is the lowest position that fits, which is where a hard drop would
            // land.
            int gy = pieceY;
            while (PieceTable.fits(well, currentPiece, pieceRot, pieceX, gy + 1)) {
                gy++;
            }
            int col = PIECE_COLORS[currentPiece];
            for (int[] c2 : shapes[currentPiece][pieceRot]) {
                int row = gy + c2[1];
                // Cells still above the top of the well are not drawn.
                if (row < 0) continue;
                float gx0 = (pieceX + c2[0]) * cs2 + wx, gy0 = row * cs2 + wy;
                float l = gx0 + 4, t = gy0 + 4, r = gx0 + cs2 - 4, b = gy0 + cs2 - 4;
                d.fillRoundRect(c, l, t, r, b, 11.44f, LifecycleScopes.withAlpha(col, 0.14f));
                d.strokeRoundRect(c, l, t, r, b, 11.44f, 3, LifecycleScopes.withAlpha(col, 0.6f));
            }
            for (int[] c2 : shapes[currentPiece][pieceRot]) {
                int row = pieceY + c2[1];
                if (row >= 0)
                    BlockPainter.drawBlock(d, c, (pieceX + c2[0]) * cs2 + wx, row * cs2 + wy, cs2, col);
            }
        }

        // Aviso de nivel: se desvanece y sube en 1,4 s.
        float lu = scale - levelUpTime;
        if (lu < 1.4f) {
            float p = lu / 1.4f;
            d.drawText(c, TextFormat.surround(getLevel(), "¡Nivel ", "!"), 960, 502 - 60 * p, 76,
                LifecycleScopes.withAlpha(-10929, 1 - p * p), 0, true, 440, true);
        }

        // Panel izquierdo: siguiente pieza, centrada en su recuadro.
        d.fillRoundRect(c, 330, 150, 650, 420, 34, 654311423);
        HudRenderer.drawTextWith(d, c, "Siguiente", 490, 196, 40, -637534209, 0, true, 0, false, 768);
        final int nx = nextPiece;
        final int[][] preview = shapes[nx][0];
        // This guards against an empty shape before preview[0] is read.
        if (preview.length == 0) throw new NoSuchElementException();
        // The bounding box of the rotation-0 cells, used to center the preview.
        int minX = preview[0][0], maxX = preview[0][0], minY = preview[0][1], maxY = preview[0][1];
        for (int i = 1; i < preview.length; i++) {
            minX = Math.min(minX, preview[i][0]);
            maxX = Math.max(maxX, preview[i][0]);
            minY = Math.min(minY, preview[i][1]);
            maxY = Math.max(maxY, preview[i][1]);
        }
        // A shape 4 cells wide and 1 tall gives left = 490 − 92 = 398 and top = 310 − 23 = 287,
        // centering it on (490, 310).
        float left = 490 - (maxX - minX + 1) * 46f / 2f;
        float top = 310 - (maxY - minY + 1) * 46f / 2f;
        for (int[] cell : preview)
            BlockPainter.drawBlock(d, c, (cell[0] - minX) * 46f + left, (cell[1] - minY) * 46f + top, 46,
                PIECE_COLORS[nx]);

        d.fillRoundRect(c, 330, 450, 650, 610, 34, 654311423);
        HudRenderer.drawTextWith(d, c, "Filas", 490, 498, 36, -637534209, 0, false, 0, false, 896);
        HudRenderer.drawTextWith(d, c, LifecycleScopes.formatNumber(linesCleared), 490, 560, 64, -1, 0, true, 0, false,
            768);
        d.fillRoundRect(c, 330, 640, 650, 800, 34, 654311423);
        HudRenderer.drawTextWith(d, c, "Récord", 490, 688, 36, -637534209, 0, false, 0, false, 896);
        // A record of zero or less is shown as a dash.
        final int rec = player.getRecords().getRecord(slot, info.title);
        HudRenderer.drawTextWith(d, c, rec > 0 ? LifecycleScopes.formatNumber(rec) : "—", 490, 750, 56, -10929, 0, true,
            280, false, 512);
        d.fillRoundRect(c, 330, 830, 650, 990, 34, 654311423);
        HudRenderer.drawTextWith(d, c, "Velocidad", 490, 878, 36, -637534209, 0, false, 0, false, 896);
        HudRenderer.drawTextWith(d, c, slot == 0 ? "Normal" : "Rápido", 490, 940, 50, -1, 0, true, 0, false,
            768);

        // Panel derecho: botones y ayuda.
        d.fillRoundRect(c, 1260, 150, 1700, 700, 34, 654311423);
        HudRenderer.drawTextWith(d, c, "Botones", 1480, 200, 40, -637534209, 0, true, 0, false, 768);
        drawButton(c, KeyHint.IZQ_DER, null, "mover", 290);
        drawButton(c, KeyHint.OK, null, "girar", 382);
        drawButton(c, null, Key.ARRIBA, "caer de golpe", 474);
        drawButton(c, null, Key.ABAJO, "bajar rápido", 566);
        drawButton(c, KeyHint.ATRAS, null, "pausa", 658);
        HudRenderer.drawTextWith(d, c, "Completa una fila", 1480, 790, 36, -637534209, 0, false, 0, false,
            896);
        HudRenderer.drawTextWith(d, c, "para borrarla", 1480, 840, 36, -637534209, 0, false, 0, false, 896);
        HudRenderer.drawTextWith(d, c, "Cada 10 filas sube el nivel", 1480, 910, 32, -637534209, 0, false,
            440, false, 512);
    }

    /**
     * For a hint, the width returned by the renderer places the label. Otherwise a 64-px key box
     * is drawn with its arrow centered at 1332, which is 1300 + 32. The label starts 22 px after
     * either.
     */
    public void drawButton(Canvas c, KeyHint hint, Key arrow,
                            String text, float y) {
        HudRenderer d = player.getD();
        float bx = 1300, drawn;
        if (hint != null) {
            drawn = d.drawButton(c, hint, bx, y, -637534209);
        } else {
            float top = y - 25;
            float bottom = y + 25;
            d.fillRoundRect(c, bx, top, 1364, bottom, 12, 620756991);
            d.strokeRoundRect(c, bx, top, 1364, bottom, 12, 2.5f, -637534209);
            d.drawArrow(c, 1332, y, 12, arrow, -637534209);
            drawn = 64;
        }
        HudRenderer.drawTextWith(d, c, text, bx + drawn + 22, y, 36, -1, -1, false, 0, false, 896);
    }
}
