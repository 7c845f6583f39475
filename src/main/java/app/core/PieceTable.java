package app.core;

/** The seven falling pieces (I, J, L, O, S, T, Z): cells per rotation as {x, y} in their box, box widths and line scores. */
public final class PieceTable {
    public static final int[] widths = {4, 3, 3, 2, 3, 3, 3};
    /** Points for 0 to 4 rows cleared at once, times the level. */
    public static final int[] points = {0, 100, 300, 500, 800};
    public static final int[][][][] shapes = {
        rotations(4, new int[][]{{0, 1}, {1, 1}, {2, 1}, {3, 1}}),
        rotations(3, new int[][]{{0, 0}, {0, 1}, {1, 1}, {2, 1}}),
        rotations(3, new int[][]{{2, 0}, {0, 1}, {1, 1}, {2, 1}}),
        rotations(2, new int[][]{{0, 0}, {1, 0}, {0, 1}, {1, 1}}),
        rotations(3, new int[][]{{1, 0}, {2, 0}, {0, 1}, {1, 1}}),
        rotations(3, new int[][]{{1, 0}, {0, 1}, {1, 1}, {2, 1}}),
        rotations(3, new int[][]{{0, 0}, {1, 0}, {1, 1}, {2, 1}}),
    };

    private PieceTable() {}

    /** Each rotation turns the previous one a quarter clockwise inside its size × size box. */
    private static int[][][] rotations(int size, int[][] cells) {
        int[][][] result = new int[4][][];
        result[0] = cells;
        for (int r = 1; r < 4; r++) {
            int[][] prev = result[r - 1];
            int[][] next = new int[prev.length][];
            for (int i = 0; i < prev.length; i++) {
                next[i] = new int[]{size - 1 - prev[i][1], prev[i][0]};
            }
            result[r] = next;
        }
        return result;
    }

    /** True when the piece lies inside the well's sides and floor without covering a filled cell; rows above the top are free. */
    public static boolean fits(int[][] well, int piece, int rot, int x, int y) {
        for (int[] cell : shapes[piece][rot & 3]) {
            int cx = x + cell[0];
            int cy = y + cell[1];
            if (cx < 0 || cx >= well[0].length || cy >= well.length || cy >= 0 && well[cy][cx] != 0) {
                return false;
            }
        }
        return true;
    }
}
