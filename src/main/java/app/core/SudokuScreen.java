/*
 * Sudoku game screen. The constructor builds a puzzle by generating a full answer grid and
 * blanking cells in random order while the solution stays unique, keeping the best of up to six
 * attempts. Player input edits a separate copy of the grid (cells), while fixed marks the given
 * cells that cannot change. Every edit recomputes conflicts and checks for completion, which
 * freezes the time, updates the record and, through update, shows a summary. The inherited scale
 * value serves as the running clock both for the header and for how long the status message stays
 * visible.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;
import kotlin.jvm.functions.Function2;

import android.graphics.Canvas;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SudokuScreen extends HudOverlay {
    public static final String[] levelNames = {"Fácil", "Medio", "Difícil"};
    /**
     * Metadata for this game: rules text, level names, record formatter, artwork and layout.
     */
    public static final CardDetails info3;
    public boolean editing;
    public boolean solved;
    public float elapsed;
    public boolean newRecord;
    public int timeSeconds;
    public final int level;
    public final EventDispatcher5 board;
    public final int[] cells;
    public final boolean[] fixed;
    public boolean[] conflicts;
    public int cursor;
    public String message;
    public float messageTime;

    static {
        String[] rules = {"Llena el tablero con números del 1 al 9", "Sin repetir en la misma fila, columna ni cuadro", "Ve a una casilla vacía con las flechas y pulsa OK", "Arriba y abajo cambian el número; OK lo deja", "Si un número se repite, se pone en rojo"};
        Function2 recordType = GameRecordFormatter.SUDOKU_RECORD;
        SceneDrawer artwork = SceneDrawer.SCENE_14;
        ItemFactory layout = ItemFactory.ROW_22;
        info3 = new CardDetails("sudoku", "Sudoku", "Del 1 al 9 sin repetir", -8286984, -12371766, rules, levelNames, recordType, artwork, layout, null, null, null, null, 31744);
    }

    public SudokuScreen(GameHost player, CardDetails info, int level) {
        super(player, info, level);
        Intrinsics.checkNotNullParameter(player, "p");
        Intrinsics.checkNotNullParameter(info, "info");
        // Out-of-range levels are clamped, so -1 plays as Fácil and 5 as Difícil.
        this.level = RangesKt.coerceIn(level, 0, 2);
        Random random = RandomKt.Random(System.nanoTime());
        // Clue count at which cell removal stops for this level.
        int size = MediaUtils.sizeTable[RangesKt.coerceIn(this.level, 0, 2)];
        EventDispatcher5 event = null;
        int attempt = 0;
        // Holds the best candidate so far in event; the first attempt always sets it, so the null
        // check after six attempts always passes.
        while (true) {
            if (attempt >= 6) {
                Intrinsics.checkNotNull(event);
                break;
            }
            int[] solution = new int[81];
            // The result in solution is used as the complete answer grid that the puzzle is cut
            // from.
            MediaUtils.solveCell(new int[9], new int[9], new int[9], random, solution, 0);
            int[] puzzle = Arrays.copyOf(solution, 81);
            Intrinsics.checkNotNullExpressionValue(puzzle, "copyOf(...)");
            // Number of non-zero cells currently left in puzzle.
            int remaining = 81;
            // Clear cells in random order as long as the solution stays unique
            for (Number number : (List<? extends Number>) CollectionsKt.shuffled(RangesKt.until(0, 81), random)) {
                int intValue = number.intValue();
                if (remaining <= size) {
                    break;
                }
                int tmp = puzzle[intValue];
                puzzle[intValue] = 0;
                // The uniqueness check works on a copy so it cannot disturb puzzle.
                int[] fullQuestions = Arrays.copyOf(puzzle, puzzle.length);
                Intrinsics.checkNotNullExpressionValue(fullQuestions, "copyOf(...)");
                // Bit masks for each row, column and 3x3 box; digit v sets bit 1 << v, so bits 1
                // to 9 are used.
                int[] lastPoint0 = new int[9];
                int[] firstPoint0 = new int[9];
                int[] startMinute0 = new int[9];
                int index = 0;
                int solutions;
                while (true) {
                    if (index < 81) {
                        int v = fullQuestions[index];
                        if (v != 0) {
                            int bit = 1 << v;
                            int row = index / 9;
                            int col = index % 9;
                            // Box number in row-major order: index 40 gives row 4, col 4 and box
                            // 1*3 + 1 = 4, the centre; index 60 gives 2*3 + 2 = 8.
                            int box = (index / 27) * 3 + (col / 3);
                            // A repeated digit leaves no solution
                            if ((bit & (lastPoint0[row] | firstPoint0[col] | startMinute0[box])) != 0) {
                                solutions = 0;
                                break;
                            }
                            lastPoint0[row] |= bit;
                            firstPoint0[col] |= bit;
                            startMinute0[box] |= bit;
                        }
                        index++;
                    } else {
                        kotlin.jvm.internal.Ref.IntRef solutionCount = new kotlin.jvm.internal.Ref.IntRef();
                        kotlin.jvm.internal.Ref.IntRef result = new kotlin.jvm.internal.Ref.IntRef();
                        kotlin.jvm.internal.Ref.BooleanRef decision = new kotlin.jvm.internal.Ref.BooleanRef();
                        MediaUtils.countSolutions(solutionCount, 2, decision, result, 30000, fullQuestions, lastPoint0, firstPoint0, startMinute0);
                        // Only an outcome of exactly one solution keeps the cell empty. A finished
                        // (aborted) search is counted as two, so the cell goes back.
                        solutions = decision.element ? 2 : solutionCount.element;
                        break;
                    }
                }
                // Keep the blank only when exactly one solution remains; otherwise the removed
                // digit is restored.
                if (solutions == 1) {
                    remaining--;
                } else {
                    puzzle[intValue] = tmp;
                }
            }
            EventDispatcher5 candidate = new EventDispatcher5(puzzle, solution);
            // A result within two of the target is taken at once: with a size of 30, 32 givens is
            // accepted, but 33 goes on to the comparison below.
            if (remaining <= size + 2) {
                event = candidate;
                break;
            }
            // Otherwise keep the attempt with the fewest given numbers
            if (event != null) {
                int[] previous = (int[]) event.target;
                int givenCount = 0;
                for (int v : previous) {
                    if (v != 0) {
                        givenCount++;
                    }
                }
                // Only a strictly smaller count replaces the stored candidate, so ties keep the
                // earlier attempt.
                if (remaining < givenCount) {
                    event = candidate;
                }
            } else {
                event = candidate;
            }
            // Reached only when the attempt was not accepted outright.
            attempt++;
        }
        this.board = event;
        // board.target holds the puzzle with zeros for blanks, not the answer.
        int[] target = (int[]) this.board.target;
        int[] copy = Arrays.copyOf(target, target.length);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        // Player edits go into this copy, leaving board.target intact; the given count in update
        // depends on that.
        this.cells = copy;
        boolean[] given = new boolean[81];
        for (int cell = 0; cell < 81; cell++) {
            given[cell] = ((int[]) this.board.target)[cell] != 0;
        }
        // Given cells refuse edits in onEvent.
        this.fixed = given;
        this.conflicts = new boolean[81];
        // The cursor starts on the first empty cell in row-major order, falling back to the centre
        // cell 40 if none is found.
        IntIterator it = RangesKt.until(0, 81).iterator();
        Object first;
        while (true) {
            if (!it.hasNext()) {
                first = null;
                break;
            }
            first = it.next();
            if (!this.fixed[((Number) first).intValue()]) {
                break;
            }
        }
        Integer num = (Integer) first;
        this.cursor = num != null ? num.intValue() : 40;
        this.message = "";
        // Far enough in the past that no message shows at the start, since draw only shows it
        // within 2 units of messageTime.
        this.messageTime = -10.0f;
    }

    @Override
    public final void update(float delta) {
        // elapsed restarts at zero on solving, and the summary fires once, on the frame that
        // crosses 1.4: 1.35 + 0.1 = 1.45 triggers, but the next frame's 1.55 - 0.1 = 1.45 is not
        // below 1.4.
        if (this.solved) {
            float total = this.elapsed + delta;
            this.elapsed = total;
            if (total >= 1.4f && total - delta < 1.4f) {
                String levelLine = StringUtils3.concat("Nivel: ", levelNames[this.level]);
                String timeLine = StringUtils3.concat("Tiempo: ", LifecycleScopes.formatTime(this.timeSeconds));
                int[] puzzle = (int[]) this.board.target;
                int givenCount = 0;
                for (int v : puzzle) {
                    if (v != 0) {
                        givenCount++;
                    }
                }
                // The given count comes from board.target, the untouched puzzle.
                showMessage("¡Sudoku resuelto!", new String[]{levelLine, timeLine, TextFormat.wrap(givenCount, "Venían puestos ", " números")}, this.newRecord, true);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        GameHost player = this.player;
        CardDetails info = this.info;
        player.getD().drawBackground(canvas, LifecycleScopes.blend(0.55f, info.count, -15594957), -15594957);
        String[] names = levelNames;
        int level = this.level;
        // After solving, the clock shows the frozen timeSeconds instead of the live scale.
        player.getD().drawHeader(canvas, "Sudoku", names[level], LifecycleScopes.formatTime(this.solved ? this.timeSeconds : (int) this.scale));
        // White board panel with a 14-pixel margin around the grid: 9 cells of 94 span 200..1046
        // horizontally and 150..996 vertically.
        player.getD().fillRoundRect(canvas, 186.0f, 136.0f, 1060.0f, 1010.0f, 24.0f, -1);
        int cursor = this.cursor;
        int[] cells = this.cells;
        int current = cells[cursor];
        // Pulse between 0.1 and 1.0, used for the cursor while editing.
        float time = (0.45f * ((float) Math.sin(player.getTiempo() * 7.0f))) + 0.55f;
        for (int cell = 0; cell < 81; cell++) {
            int col = cell % 9;
            float cellSize = 94.0f;
            float x = (col * 94.0f) + 200.0f;
            int row = cell / 9;
            float y = (row * 94.0f) + 150.0f;
            // Colour priority: solved tint, then conflict, then other cells holding the cursor's
            // digit, then the cursor's row, column or box. -1 is the panel's own white and is not
            // repainted.
            int color = this.solved ? -2294553 : this.conflicts[cell] ? -6938 : (current == 0 || cells[cell] != current || cell == this.cursor) ? (row == cursor / 9 || col == cursor % 9 || (((cell / 27) * 3) + (col / 3)) == (((cursor / 27) * 3) + ((cursor % 9) / 3))) ? -1053953 : -1 : -2700033;
            if (color != -1) {
                player.getD().fillRoundRect(canvas, x, y, x + cellSize, y + cellSize, 0.0f, color);
            }
            if (cell == this.cursor && !this.solved) {
                // While editing, the cursor tint pulses; otherwise it stays at 0.7 * 0.75 = 0.525
                // alpha.
                float alpha = 0.7f * (this.editing ? time : 0.75f);
                player.getD().fillRoundRect(canvas, x + 3.0f, y + 3.0f, (x + cellSize) - 3.0f, (y + cellSize) - 3.0f, 10.0f, LifecycleScopes.withAlpha(-10929, alpha));
            }
        }
        // Thin lines at positions not divisible by 3; the thick box borders are drawn afterwards
        // so they sit on top.
        for (int line = 0; line < 10; line++) {
            if (line % 3 != 0) {
                float offset = line * 94.0f;
                HudRenderer columnRenderer = player.getD();
                float lineX = offset + 200.0f;
                columnRenderer.strokeLine(canvas, lineX, 150.0f, lineX, 996.0f, 2.0f, -3885571);
                HudRenderer rowRenderer = player.getD();
                float lineY = offset + 150.0f;
                rowRenderer.strokeLine(canvas, 200.0f, lineY, 1046.0f, lineY, 2.0f, -3885571);
            }
        }
        for (int line = 0; line < 4; line++) {
            float offset = line * 3 * 94.0f;
            HudRenderer columnRenderer = player.getD();
            float lineX = offset + 200.0f;
            columnRenderer.strokeLine(canvas, lineX, 150.0f, lineX, 996.0f, 5.0f, -14018976);
            HudRenderer rowRenderer = player.getD();
            float lineY = offset + 150.0f;
            rowRenderer.strokeLine(canvas, 200.0f, lineY, 1046.0f, lineY, 5.0f, -14018976);
        }
        for (int cell = 0; cell < 81; cell++) {
            int value = cells[cell];
            if (value != 0) {
                float centerX = TextFormat.cellCenter(cell % 9, 94.0f, 200.0f, 47.0f);
                float centerY = TextFormat.cellCenter(cell / 9, 94.0f, 150.0f, 47.0f);
                boolean conflict = this.conflicts[cell];
                boolean[] fixed = this.fixed;
                // A conflicting editable digit gets the warning colour, while a given digit keeps
                // its own colour even when in conflict.
                int color = (!conflict || fixed[cell]) ? fixed[cell] ? -14018976 : -11581723 : -2349530;
                // The edited digit is drawn smaller to make room for the arrows above and below
                // it, and given digits are bold.
                HudRenderer.drawTextWith(player.getD(), canvas, String.valueOf(value), centerX, centerY, cell == this.cursor && this.editing ? 50.0f : 58.0f, color, 0, fixed[cell], 0.0f, false, 768);
            }
        }
        if (!this.solved) {
            int pos = this.cursor;
            float left = (pos % 9 * 94.0f) + 200.0f;
            float top = (pos / 9 * 94.0f) + 150.0f;
            HudRenderer frameRenderer = player.getD();
            float bottom = 94.0f + top;
            frameRenderer.strokeRoundRect(canvas, left + 3.0f, top + 3.0f, (left + 94.0f) - 3.0f, bottom - 3.0f, 10.0f, 6.0f, this.editing ? -4959479 : -10929);
            if (this.editing) {
                HudRenderer arrowRenderer = player.getD();
                float centerX = left + 47.0f;
                arrowRenderer.drawArrow(canvas, centerX, top + 15.0f, 9.0f, Key.ARRIBA, -4959479);
                player.getD().drawArrow(canvas, centerX, bottom - 15.0f, 9.0f, Key.ABAJO, -4959479);
            }
        }
        player.getD().fillRoundRect(canvas, 1120.0f, 136.0f, 1780.0f, 1010.0f, 34.0f, 654311423);
        HudRenderer.drawTextWith(player.getD(), canvas, StringUtils3.concat("Nivel ", levelNames[level]), 1450.0f, 196.0f, 46.0f, -10929, 0, true, 0.0f, false, 768);
        int record = player.getRecords().getRecord(level, info.title);
        HudRenderer.drawTextWith(player.getD(), canvas, record < 0 ? "Todavía sin récord" : StringUtils3.concat("Récord: ", LifecycleScopes.formatTime(record)), 1450.0f, 256.0f, 36.0f, -637534209, 0, false, 0.0f, false, 896);
        HudRenderer.drawTextWith(player.getD(), canvas, "Números puestos", 1450.0f, 336.0f, 34.0f, -637534209, 0, false, 0.0f, false, 896);
        // Index 0 counts empty cells and is never displayed; indexing is safe because changeValue
        // keeps values within 0..9.
        int[] counts = new int[10];
        for (int value : cells) {
            counts[value]++;
        }
        // (48 + 576) / 2 = 312, so startX is 1138; tiles advance by 70, and digit 9 spans
        // 1698..1762.
        float startX = 1450.0f - ((48.0f + (64.0f * 9)) / 2.0f);
        for (int digit = 1; digit < 10; digit++) {
            float offset = (digit - 1) * 70.0f;
            float left = startX + offset;
            // At least nine placements counts as complete, duplicates included.
            boolean complete = counts[digit] >= 9;
            HudRenderer renderer = player.getD();
            float right = left + 64.0f;
            renderer.fillRoundRect(canvas, left, 370.0f, right, 470.0f, 14.0f, complete ? -14498466 : 872415231);
            // Outlines the digit under the cursor; an empty cursor cell (0) matches no tile.
            if (digit == current) {
                player.getD().strokeRoundRect(canvas, left, 370.0f, right, 470.0f, 14.0f, 3.0f, -10929);
            }
            HudRenderer.drawTextWith(player.getD(), canvas, String.valueOf(digit), left + 32.0f, 404.0f, 40.0f, -1, 0, true, 0.0f, false, 768);
            HudRenderer.drawTextWith(player.getD(), canvas, StringUtils3.concat(counts[digit], "/9"), left + 32.0f, 446.0f, 24.0f, complete ? -1 : -637534209, 0, false, 0.0f, false, 896);
        }
        KeyHint arrows = KeyHint.FLECHAS;
        drawHint(canvas, arrows, "moverte por el tablero", 560.0f);
        KeyHint ok = KeyHint.OK;
        drawHint(canvas, ok, "escribir en la casilla", 644.0f);
        KeyHint updown = KeyHint.ARR_ABA;
        drawHint(canvas, updown, "cambiar el número", 728.0f);
        drawHint(canvas, KeyHint.ATRAS, "pausa", 812.0f);
        HudRenderer.drawTextWith(player.getD(), canvas, "Sin repetir en fila, columna ni cuadro", 1450.0f, 900.0f, 32.0f, -637534209, 0, false, 620.0f, false, 512);
        // The message shows for 2 clock units after it was set, and never once solved.
        if (this.scale - this.messageTime < 2.0f && !this.solved) {
            float measureText = player.getD().measureText(this.message, 38.0f, true);
            float halfWidth = (measureText / 2.0f) + 34.0f;
            // Half-width is capped at 314 so the pill, 1136..1764, stays inside the side panel.
            float min = Math.min(halfWidth, 314.0f);
            player.getD().fillRoundRect(canvas, 1450.0f - min, 932.0f, 1450.0f + min, 988.0f, 28.0f, -218103809);
            HudRenderer.drawTextWith(player.getD(), canvas, this.message, 1450.0f, 960.0f, 38.0f, -14018976, 0, true, (min * 2.0f) - 40.0f, false, 512);
        }
        if (this.solved) {
            player.getD().drawText(canvas, "¡Resuelto!", 623.0f, 573.0f, 110.0f, -10929, 0, true, 846.0f, true);
        } else if (this.editing) {
            HudRenderer.drawButtonRow(player.getD(), canvas, 1046.0f, new KeyHint[]{updown, ok}, new String[]{"cambiar el número", "listo"}, 0, 48);
        } else {
            HudRenderer.drawButtonRow(player.getD(), canvas, 1046.0f, new KeyHint[]{arrows, ok}, new String[]{"mover", "escribir"}, 0, 48);
        }
    }

    @Override
    public final void onEvent(Key key, boolean pressed, boolean repeat) {
        // Releases are ignored, and so is all input once solved.
        if (pressed && !this.solved) {
            // Digit keys set the cell directly in either mode by passing the difference: a cell
            // holding 3 and key 7 gives delta 4, and (3 + 4 + 10) % 10 = 7; key 0 clears the cell.
            int code = key.getDigit();
            boolean[] fixed = this.fixed;
            GameHost player = this.player;
            if (code >= 0) {
                if (!repeat) {
                    if (fixed[this.cursor]) {
                        player.playSound(SoundEffect.NO, 0.6f);
                        this.message = "Ese número ya viene puesto";
                        this.messageTime = this.scale;
                    } else {
                        changeValue(code - this.cells[this.cursor]);
                        // changeValue may have just finished the puzzle, and verifyBoard would
                        // then reset editing and play a second sound.
                        if (!this.solved) {
                            verifyBoard();
                        }
                    }
                }
            } else if (this.editing) {
                // The branches depend on Key's declaration order: in edit mode ordinal 0 raises
                // the value, 1 lowers it, 2 and 3 confirm and step sideways, and 4 confirms.
                int ordinal = key.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2 || ordinal == 3) {
                            if (!repeat) {
                                verifyBoard();
                                moveCursor(0, key == Key.IZQ ? -1 : 1);
                            }
                        } else if (ordinal == 4 && !repeat) {
                            verifyBoard();
                        }
                    } else if (tryTrigger(key, repeat, 0.15f)) {
                        changeValue(-1);
                    }
                } else if (tryTrigger(key, repeat, 0.15f)) {
                    changeValue(1);
                }
            } else {
                // Navigation mode: ordinals 0 and 1 move up and down a row, 2 and 3 move left and
                // right a column, and 4 starts editing.
                int ordinal = key.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4 && !repeat) {
                                    if (fixed[this.cursor]) {
                                        player.playSound(SoundEffect.NO, 0.6f);
                                        this.message = "Ese número ya viene puesto";
                                        this.messageTime = this.scale;
                                    } else {
                                        // Only non-given cells can enter edit mode.
                                        this.editing = true;
                                        player.playSound(SoundEffect.VOLTEAR, 0.5f);
                                    }
                                }
                            } else if (tryTrigger(key, repeat, 0.11f)) {
                                moveCursor(0, 1);
                            }
                        } else if (tryTrigger(key, repeat, 0.11f)) {
                            moveCursor(0, -1);
                        }
                    } else if (tryTrigger(key, repeat, 0.11f)) {
                        moveCursor(1, 0);
                    }
                } else if (tryTrigger(key, repeat, 0.11f)) {
                    moveCursor(-1, 0);
                }
            }
        }
    }

    public final void changeValue(int delta) {
        int pos = this.cursor;
        int[] cells = this.cells;
        // Wraps within 0..9, where 0 means empty: 9 + 1 becomes 0 and 0 - 1 becomes 9. The +10
        // keeps the sum non-negative for any delta down to -10.
        cells[pos] = ((cells[pos] + delta) + 10) % 10;
        // Conflicts are recomputed for the whole grid after each change, because one edit can
        // create or clear several of them.
        this.conflicts = MediaUtils.findConflicts(cells);
        this.player.playSound(SoundEffect.FICHA, 0.4f);
        // Any empty cell means the puzzle is not finished yet.
        for (int value : cells) {
            if (value == 0) {
                return;
            }
        }
        // The grid is full, so only a conflict-free grid counts as solved.
        boolean[] conflictsNow = MediaUtils.findConflicts(cells);
        for (int index = 0; index < 81; index++) {
            if (conflictsNow[index]) {
                return;
            }
        }
        this.editing = false;
        this.solved = true;
        this.elapsed = 0.0f;
        // Freezes the finishing time, and resetting elapsed starts the delayed summary in update.
        this.timeSeconds = (int) this.scale;
        // The boolean result from updateRecord sets the new-record flag passed to the summary.
        this.newRecord = this.player.getRecords().updateRecord(this.level, this.timeSeconds, this.info.title, false);
        this.player.playSound(SoundEffect.GANAR, 1.0f);
    }

    public final void drawHint(Canvas canvas, KeyHint key, String label, float y) {
        GameHost player = this.player;
        HudRenderer renderer = player.getD();
        float x = 1170.0f;
        float drawButton = renderer.drawButton(canvas, key, 1170.0f, y, -637534209);
        // The label starts 22 pixels after the drawn button, whose width drawButton returns.
        HudRenderer.drawTextWith(player.getD(), canvas, label, x + drawButton + 22.0f, y, 34.0f, -1, -1, false, 0.0f, false, 896);
    }

    public final void verifyBoard() {
        // Any confirmation leaves edit mode, whatever the outcome.
        this.editing = false;
        int pos = this.cursor;
        int[] cells = this.cells;
        int v = cells[pos];
        GameHost player = this.player;
        // A repeated digit at the cursor gets an error sound and a message naming the digit, and
        // the remaining checks are skipped.
        if (v != 0 && this.conflicts[pos]) {
            player.playSound(SoundEffect.NO, 0.5f);
            this.message = TextFormat.wrap(cells[this.cursor], "Ese ", " está repetido");
            this.messageTime = this.scale;
            return;
        }
        boolean full = true;
        int length = cells.length;
        for (int index = 0; index < length; index++) {
            if (cells[index] == 0) {
                full = false;
            }
        }
        // A full grid that is still here has a conflict elsewhere (a conflict-free full grid is
        // already solved in changeValue), so a message is shown without a sound.
        if (full) {
            boolean[] conflicts = this.conflicts;
            int conflictCount = conflicts.length;
            for (int index = 0; index < conflictCount; index++) {
                if (conflicts[index]) {
                    this.message = "Está lleno, pero hay números repetidos";
                    this.messageTime = this.scale;
                    return;
                }
            }
        }
        player.playSound(SoundEffect.OK, 0.4f);
    }

    public final void moveCursor(int dRow, int dCol) {
        int pos = this.cursor;
        int nr = (pos / 9) + dRow;
        int nc = (pos % 9) + dCol;
        // Moves past an edge are ignored with no sound and no wrapping: cursor 8 (row 0, column 8)
        // with dCol +1 gives column 9, which is rejected.
        if (nr >= 0 && nr < 9 && nc >= 0 && nc < 9) {
            this.cursor = (nr * 9) + nc;
            this.player.playSound(SoundEffect.MOVER, 0.3f);
        }
    }
}
