package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bingo games (cells numbered row × 5 + column, 12 the free centre), their names, and how a card stands against one. */
public final class CardUtils {
    public static final List<PartNode> CARDS = Arrays.asList(
        new PartNode("Línea", "Una fila, columna o diagonal", 0, lines(), false),
        new PartNode("L", "La columna B y la fila de abajo", 0, Arrays.asList(new int[]{0, 5, 10, 15, 20, 21, 22, 23, 24}), false),
        new PartNode("Cuatro esquinas", "Las cuatro esquinas", 0, Arrays.asList(new int[]{0, 4, 20, 24}), false),
        new PartNode("X", "Las dos diagonales", 0, Arrays.asList(new int[]{0, 6, 18, 24, 4, 8, 16, 20, 12}), false),
        new PartNode("Llena", "El cartón completo", 0, Arrays.asList(range(0, 1, 25)), false));
    public static final String[] GAME_OPTIONS = {"Línea", "L", "Cuatro esquinas", "X", "Llena"};

    private CardUtils() {}

    private static List<int[]> lines() {
        ArrayList<int[]> lines = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            lines.add(range(i * 5, 1, 5));
            lines.add(range(i, 5, 5));
        }
        lines.add(range(0, 6, 5));
        lines.add(range(4, 4, 5));
        return lines;
    }

    private static int[] range(int first, int step, int count) {
        int[] cells = new int[count];
        for (int i = 0; i < count; i++) {
            cells[i] = first + i * step;
        }
        return cells;
    }

    /** The numbers of the three cards of a player: 1, 2 and 3 for the first. */
    public static int[] getCardSeries(int player) {
        return new int[]{player * 3 + 1, player * 3 + 2, player * 3 + 3};
    }

    /** The index of the first of the game's lines that the marks complete, or -1. */
    public static int findMissingIndex(boolean[] marks, PartNode game) {
        List<int[]> lines = (List<int[]>) game.cells;
        for (int i = 0; i < lines.size(); i++) {
            if (missing(marks, lines.get(i)) == 0) {
                return i;
            }
        }
        return -1;
    }

    /** The fewest unmarked cells left on any of the game's lines. */
    public static int countMissing(boolean[] marks, PartNode game) {
        int best = 25;
        for (int[] line : (List<int[]>) game.cells) {
            best = Math.min(best, missing(marks, line));
        }
        return best;
    }

    private static int missing(boolean[] marks, int[] line) {
        int n = 0;
        for (int cell : line) {
            if (!marks[cell]) {
                n++;
            }
        }
        return n;
    }
}
