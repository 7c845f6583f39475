/*
 * Helpers for a letter grid: reading the letters along a straight line and choosing which words
 * are usable at a difficulty level. Two-entry tables hold the values for the lower and the higher
 * level. filterWords applies the length rule, and hasEnoughWords counts its output to decide
 * whether a word group has enough usable words.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public abstract class TitleWords {
    public static final int[] maxWordLengths = new int[]{11, 15};
    public static final int[] GRID_SIZES = new int[]{12, 16};
    public static final int[] thresholds = new int[]{10, 18};
    public static final int[][] directions = new int[][]{{0, 1}, {1, 0}};
    /**
     * Eight steps in all: the two forward directions plus six more, which together reach every
     * neighbour of a cell.
     */
    public static final int[][] neighborOffsets = (int[][]) ArraysKt.plus(directions, new int[][]{{1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}});

    // Reads the characters along a horizontal, vertical or diagonal line; any other line gives null.
    public static String readLine(RtspResponse s, int startRow, int startCol, int endRow, int endCol) {
        Intrinsics.checkNotNullParameter(s, "s");
        int rowDelta = endRow - startRow;
        int rowStep = Integer.signum(rowDelta);
        int colDelta = endCol - startCol;
        int colStep = Integer.signum(colDelta);
        int rowDistance = Math.abs(rowDelta);
        int colDistance = Math.abs(colDelta);
        if (rowDistance == 0 || colDistance == 0 || rowDistance == colDistance) {
            // Both ends are included, so reading from (0,0) to (3,3) gives 4 cells. Indexes are
            // not checked, so both ends must lie inside the grid.
            int count = Math.max(rowDistance, colDistance) + 1;
            StringBuilder builder = new StringBuilder();

            for (int step = 0; step < count; ++step) {
                char[][] grid = (char[][]) s.grid;
                builder.append(grid[startRow + rowStep * step][startCol + colStep * step]);
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public static String normalizeChars(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        int length = s.length();
        char[] chars = new char[length];

        for (int i = 0; i < length; ++i) {
            chars[i] = CharNormalizer.normalize(s.charAt(i));
        }

        return new String(chars);
    }

    public static boolean hasEnoughWords(WordGroup c, int level) {
        Intrinsics.checkNotNullParameter(c, "c");
        // Level 0 or below needs at least 4 + 10 = 14 words; higher levels need at least 4 + 18/3
        // = 10.
        return filterWords(level, c.words).size() < 4 + (level <= 0 ? thresholds[0] : thresholds[1] / 3) ? false : true;
    }

    // Keeps single words whose normalized length lies between 3 and the limit for the level.
    public static ArrayList filterWords(int level, List palabras) {
        Intrinsics.checkNotNullParameter(palabras, "palabras");
        // Index 0 gives a limit of 11 characters and index 1 gives 15.
        int maxLength = maxWordLengths[MathUtil.clamp(level, 0, 1)];
        ArrayList result = new ArrayList();
        Iterator iterator = palabras.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            String word = (String) item;
            if (!kotlin.text.StringsKt.contains((CharSequence) word, ' ', false)) {
                // The length is measured after each character is normalized, not on the raw word.
                int length = normalizeChars(word).length();
                if (3 <= length && length <= maxLength) {
                    result.add(item);
                }
            }
        }

        return result;
    }
}
