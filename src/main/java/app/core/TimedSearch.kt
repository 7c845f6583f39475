package app.core

/**
 * The TV player's search for ChessView (FocusRunnable6 kind 0): negamax with alpha-beta over
 * ChessRules, stopped once System.nanoTime passes [deadline] (then [timedOut] is set and the
 * scores of the unfinished search are not to be used). Scores are from the side to move's view;
 * a mate in ply plies scores 100000 - ply.
 */
class TimedSearch(@JvmField val deadline: Long) {
    @JvmField var timedOut = false

    fun search(position: NibbleReader, depth: Int, ply: Int, alpha: Int, beta: Int): Int {
        if (timedOut || System.nanoTime() > deadline) {
            timedOut = true
            return 0
        }
        val moves = ChessRules.legalMoves(position)
        if (moves.isEmpty()) return if (ChessRules.isInCheck(position)) -(100000 - ply) else 0
        // Fifty moves without a capture or a pawn move is a draw.
        if (position.currentByte >= 100) return 0
        if (depth <= 0) return ChessRules.evaluate(position.source as IntArray) * position.width
        ChessRules.orderMoves(position, moves)
        var best = -200000
        var low = alpha
        for (m in moves) {
            val score = -search(ChessRules.applyMove(position, m), depth - 1, ply + 1, -beta, -low)
            if (timedOut) return 0
            if (score > best) best = score
            if (score > low) low = score
            if (low >= beta) break
        }
        return best
    }
}
