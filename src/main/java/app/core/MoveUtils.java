package app.core;

import java.util.ArrayList;

/**
 * Four in a row on a 7 x 6 board kept as 42 cells, row 0 on top (cell = row * 7 + column), 0 for
 * an empty cell and 1 or 2 for a player's disc. A move is the column a disc is dropped into.
 */
public final class MoveUtils {
    public static final int COLUMNS = 7;
    public static final int ROWS = 6;

    /** How many lines of four pass through each cell: the worth of holding it. */
    public static final int[] table = {
            3, 4, 5, 7, 5, 4, 3,
            4, 6, 8, 10, 8, 6, 4,
            5, 8, 11, 13, 11, 8, 5,
            5, 8, 11, 13, 11, 8, 5,
            4, 6, 8, 10, 8, 6, 4,
            3, 4, 5, 7, 5, 4, 3};

    /** Preference of each column for the easy level's random pick: the middle ones first. */
    public static final int[] weights = {1, 2, 3, 4, 3, 2, 1};

    /** Columns in the order the search tries them, from the middle out. */
    private static final int[] ORDER = {3, 2, 4, 1, 5, 0, 6};

    private static final int WIN = 100000;

    private MoveUtils() {
    }

    /** True when column still has room, that is, its top cell is empty. */
    public static boolean isAvailable(int[] board, int column) {
        return column >= 0 && column < COLUMNS && board[column] == 0;
    }

    /** Drops a disc of player into column and returns the cell it lands on, or -1 if full. */
    public static int drop(int[] board, int column, int player) {
        for (int row = ROWS - 1; row >= 0; row--) {
            int cell = row * COLUMNS + column;
            if (board[cell] == 0) {
                board[cell] = player;
                return cell;
            }
        }
        return -1;
    }

    /** True when the disc at cell makes four in a row for its owner. */
    public static boolean wins(int[] board, int cell) {
        int player = board[cell];
        if (player == 0) {
            return false;
        }
        int row = cell / COLUMNS;
        int column = cell % COLUMNS;
        int[][] directions = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int[] d : directions) {
            int count = 1;
            for (int sign = -1; sign <= 1; sign += 2) {
                int r = row + d[0] * sign;
                int c = column + d[1] * sign;
                while (r >= 0 && r < ROWS && c >= 0 && c < COLUMNS && board[r * COLUMNS + c] == player) {
                    count++;
                    r += d[0] * sign;
                    c += d[1] * sign;
                }
            }
            if (count >= 4) {
                return true;
            }
        }
        return false;
    }

    /** The first column (middle first) where player wins at once, or -1. */
    public static int findForcedMove(int[] board, int player) {
        for (int column : ORDER) {
            if (!isAvailable(board, column)) {
                continue;
            }
            int cell = drop(board, column, player);
            boolean won = wins(board, cell);
            board[cell] = 0;
            if (won) {
                return column;
            }
        }
        return -1;
    }

    /**
     * The columns that score best for player when looking depth moves ahead (its own move
     * included). A search that runs past the deadline throws StacklessException.
     */
    public static ArrayList collectCandidates(int[] board, int depth, int player, SearchDeadline deadline) {
        ArrayList best = new ArrayList();
        int bestScore = Integer.MIN_VALUE;
        for (int column : ORDER) {
            if (!isAvailable(board, column)) {
                continue;
            }
            int cell = drop(board, column, player);
            int score = wins(board, cell) ? WIN + depth
                    : -search(board, depth - 1, 3 - player, -WIN - 100, WIN + 100, deadline);
            board[cell] = 0;
            if (score > bestScore) {
                bestScore = score;
                best.clear();
            }
            if (score == bestScore) {
                best.add(column);
            }
        }
        return best;
    }

    /** Negamax with alpha-beta: the worth of board for player, who is to move. */
    private static int search(int[] board, int depth, int player, int alpha, int beta, SearchDeadline deadline) {
        deadline.check();
        if (depth <= 0) {
            return evaluate(board, player);
        }
        boolean moved = false;
        for (int column : ORDER) {
            if (!isAvailable(board, column)) {
                continue;
            }
            moved = true;
            int cell = drop(board, column, player);
            int score = wins(board, cell) ? WIN + depth
                    : -search(board, depth - 1, 3 - player, -beta, -alpha, deadline);
            board[cell] = 0;
            if (score > alpha) {
                alpha = score;
            }
            if (alpha >= beta) {
                break;
            }
        }
        // A full board is a draw.
        return moved ? alpha : 0;
    }

    /** The table worth of player's discs less the opponent's. */
    private static int evaluate(int[] board, int player) {
        int score = 0;
        for (int cell = 0; cell < board.length; cell++) {
            if (board[cell] == player) {
                score += table[cell];
            } else if (board[cell] != 0) {
                score -= table[cell];
            }
        }
        return score;
    }
}
