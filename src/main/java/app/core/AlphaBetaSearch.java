package app.core;

import java.util.ArrayList;

/**
 * Negamax with alpha-beta over the checkers board of CommonUtils.legalMoves, stopped at a
 * deadline (System.nanoTime). A side with no move has lost: -100000, lower the sooner.
 */
public final class AlphaBetaSearch {
    public final long deadline;
    public boolean timedOut;
    private int nodes;

    public AlphaBetaSearch(long deadline) {
        this.deadline = deadline;
    }

    /**
     * Score of board for side to move. Past depth 0 the search goes on while captures are forced,
     * for at most captureDepth more plies.
     */
    public int search(int side, int depth, int captureDepth, int alpha, int[] board, int beta) {
        if (timedOut || (++nodes & 1023) == 0 && System.nanoTime() > deadline) {
            timedOut = true;
            return 0;
        }
        ArrayList<Move> moves = CommonUtils.legalMoves(board, side);
        if (moves.isEmpty()) {
            return -100000 - Math.max(depth, 0);
        }
        if (depth <= 0) {
            if (captureDepth <= 0 || moves.get(0).captured.length == 0) {
                return evaluate(board, side);
            }
            captureDepth--;
        }
        for (Move move : moves) {
            int score = -search(-side, depth - 1, captureDepth, -beta, CommonUtils.applyMove(board, move), -alpha);
            if (timedOut) {
                return 0;
            }
            if (score > alpha) {
                alpha = score;
                if (alpha >= beta) {
                    break;
                }
            }
        }
        return alpha;
    }

    /** Material for side: 100 a man, 300 a king, and 4 for each row a man has advanced. */
    static int evaluate(int[] board, int side) {
        int score = 0;
        for (int square = 0; square < 64; square++) {
            int piece = board[square];
            if (piece == 0) continue;
            int row = square / 8;
            // Side 1 moves toward row 0 and side -1 toward row 7.
            int value = Math.abs(piece) == 2 ? 300 : 100 + 4 * (piece > 0 ? 7 - row : row);
            score += piece > 0 ? value : -value;
        }
        return score * side;
    }
}
