package app.core

/**
 * The chess rules of ChessView and of its TV player (FocusRunnable6 kind 0, TimedSearch), over
 * ChessView's position: a NibbleReader whose width is the side to move (1 white, -1 black),
 * bitDepth the castling rights (K 1, Q 2, k 4, q 8), nibbleIndex the en passant square (-1 for
 * none), currentByte the half-move clock and source the 64 cells (a8 = 0 to h1 = 63; pawn 1,
 * knight 2, bishop 3, rook 4, queen 5, king 6, white positive, black negative).
 * A move is encoded from | to shl 6 | promoted piece shl 12.
 */
object ChessRules {
    private val KNIGHT_STEPS = arrayOf(intArrayOf(-2, -1), intArrayOf(-2, 1), intArrayOf(-1, -2), intArrayOf(-1, 2),
        intArrayOf(1, -2), intArrayOf(1, 2), intArrayOf(2, -1), intArrayOf(2, 1))
    private val KING_STEPS = arrayOf(intArrayOf(-1, -1), intArrayOf(-1, 0), intArrayOf(-1, 1), intArrayOf(0, -1),
        intArrayOf(0, 1), intArrayOf(1, -1), intArrayOf(1, 0), intArrayOf(1, 1))
    private val DIAGONALS = arrayOf(intArrayOf(-1, -1), intArrayOf(-1, 1), intArrayOf(1, -1), intArrayOf(1, 1))
    private val LINES = arrayOf(intArrayOf(-1, 0), intArrayOf(1, 0), intArrayOf(0, -1), intArrayOf(0, 1))

    /** Material of each piece kind (index = code), in centipawns. */
    private val VALUES = intArrayOf(0, 100, 320, 330, 500, 900, 0)

    fun encode(from: Int, to: Int, promo: Int = 0): Int = from or (to shl 6) or (promo shl 12)

    private fun cells(p: NibbleReader): IntArray = p.source as IntArray

    /** The legal moves of the side to move: its moves that don't leave its own king attacked. */
    fun legalMoves(p: NibbleReader): IntArray {
        val side = p.width
        val result = ArrayList<Int>()
        for (m in pseudoMoves(p)) {
            val next = applyMove(p, m)
            if (!kingAttacked(cells(next), side)) result.add(m)
        }
        return result.toIntArray()
    }

    /** Whether the side to move has its king attacked. */
    fun isInCheck(p: NibbleReader): Boolean = kingAttacked(cells(p), p.width)

    /** The position after move m (which must be one of the position's moves). */
    fun applyMove(p: NibbleReader, m: Int): NibbleReader {
        val board = cells(p).copyOf()
        val side = p.width
        val from = m and 63
        val to = m shr 6 and 63
        val promo = m shr 12 and 7
        val piece = board[from]
        val kind = Math.abs(piece)
        var capture = board[to] != 0
        // A pawn landing on the en passant square takes the pawn beside it (behind the target).
        if (kind == 1 && to == p.nibbleIndex && board[to] == 0) {
            board[to + 8 * side] = 0
            capture = true
        }
        board[to] = if (promo != 0) promo * side else piece
        board[from] = 0
        // Castling moves the king two squares; the rook jumps over it.
        if (kind == 6 && Math.abs(to - from) == 2) {
            if (to > from) {
                board[from + 1] = board[from + 3]; board[from + 3] = 0
            } else {
                board[from - 1] = board[from - 4]; board[from - 4] = 0
            }
        }
        var rights = p.bitDepth
        if (kind == 6) rights = rights and (if (side == 1) 3 else 12).inv()
        for (sq in intArrayOf(from, to)) {
            when (sq) {
                63 -> rights = rights and 1.inv()
                56 -> rights = rights and 2.inv()
                7 -> rights = rights and 4.inv()
                0 -> rights = rights and 8.inv()
            }
        }
        val passant = if (kind == 1 && Math.abs(to - from) == 16) (from + to) / 2 else -1
        val clock = if (kind == 1 || capture) 0 else p.currentByte + 1
        return NibbleReader(-side, rights, passant, clock, board)
    }

    /** Material and placement, from white's side (positive favours white). */
    fun evaluate(board: IntArray): Int {
        var score = 0
        for (sq in 0 until 64) {
            val piece = board[sq]
            if (piece == 0) continue
            val side = if (piece > 0) 1 else -1
            val kind = Math.abs(piece)
            val row = sq / 8
            val col = sq % 8
            var value = VALUES[kind]
            // Pieces near the centre and pawns further up the board are worth a little more.
            val centre = 6 - (Math.abs(2 * col - 7) + Math.abs(2 * row - 7)) / 2
            when (kind) {
                1 -> value += 5 * (if (side == 1) 6 - row else row - 1) + (if (col in 2..5) centre else 0)
                2, 3 -> value += 4 * centre
                5 -> value += centre
            }
            score += side * value
        }
        return score
    }

    /** Sorts moves in place: promotions and captures first (most valuable victim, cheapest attacker). */
    fun orderMoves(p: NibbleReader, moves: IntArray) {
        val board = cells(p)
        val sorted = moves.sortedByDescending { m ->
            val victim = Math.abs(board[m shr 6 and 63])
            val attacker = Math.abs(board[m and 63])
            val promo = m shr 12 and 7
            VALUES[promo] * 10 + (if (victim != 0) VALUES[victim] * 10 - VALUES[attacker] else 0)
        }
        sorted.forEachIndexed { i, m -> moves[i] = m }
    }

    /** Moves of the side to move by the pieces' steps, castling included, before the king-safety check. */
    private fun pseudoMoves(p: NibbleReader): List<Int> {
        val board = cells(p)
        val side = p.width
        val moves = ArrayList<Int>()
        for (from in 0 until 64) {
            val piece = board[from]
            if (piece * side <= 0) continue
            val row = from / 8
            val col = from % 8
            when (Math.abs(piece)) {
                1 -> {
                    val dir = -side
                    val lastRow = if (side == 1) 0 else 7
                    val startRow = if (side == 1) 6 else 1
                    val r1 = row + dir
                    if (r1 in 0..7) {
                        val one = r1 * 8 + col
                        if (board[one] == 0) {
                            addPawnMove(moves, from, one, r1 == lastRow)
                            val two = (row + 2 * dir) * 8 + col
                            if (row == startRow && board[two] == 0) moves.add(encode(from, two))
                        }
                        for (dc in intArrayOf(-1, 1)) {
                            val c = col + dc
                            if (c !in 0..7) continue
                            val to = r1 * 8 + c
                            if (board[to] * side < 0 || to == p.nibbleIndex) addPawnMove(moves, from, to, r1 == lastRow)
                        }
                    }
                }
                2 -> steps(board, side, from, KNIGHT_STEPS, false, moves)
                3 -> steps(board, side, from, DIAGONALS, true, moves)
                4 -> steps(board, side, from, LINES, true, moves)
                5 -> { steps(board, side, from, DIAGONALS, true, moves); steps(board, side, from, LINES, true, moves) }
                6 -> {
                    steps(board, side, from, KING_STEPS, false, moves)
                    castling(p, board, side, from, moves)
                }
            }
        }
        return moves
    }

    private fun addPawnMove(moves: MutableList<Int>, from: Int, to: Int, promotes: Boolean) {
        if (promotes) for (promo in intArrayOf(5, 4, 3, 2)) moves.add(encode(from, to, promo))
        else moves.add(encode(from, to))
    }

    private fun steps(board: IntArray, side: Int, from: Int, dirs: Array<IntArray>, slide: Boolean, moves: MutableList<Int>) {
        for (d in dirs) {
            var r = from / 8 + d[0]
            var c = from % 8 + d[1]
            while (r in 0..7 && c in 0..7) {
                val to = r * 8 + c
                val target = board[to]
                if (target * side > 0) break
                moves.add(encode(from, to))
                if (target != 0 || !slide) break
                r += d[0]
                c += d[1]
            }
        }
    }

    /** Castling: the right kept, the squares between king and rook empty, and the king not passing an attacked square. */
    private fun castling(p: NibbleReader, board: IntArray, side: Int, from: Int, moves: MutableList<Int>) {
        val home = if (side == 1) 60 else 4
        if (from != home || kingAttacked(board, side)) return
        val kingSide = if (side == 1) 1 else 4
        val queenSide = if (side == 1) 2 else 8
        if ((p.bitDepth and kingSide) != 0 && board[home + 3] == 4 * side && board[home + 1] == 0 && board[home + 2] == 0
            && !attacked(board, home + 1, -side) && !attacked(board, home + 2, -side)) {
            moves.add(encode(home, home + 2))
        }
        if ((p.bitDepth and queenSide) != 0 && board[home - 4] == 4 * side && board[home - 1] == 0 && board[home - 2] == 0
            && board[home - 3] == 0 && !attacked(board, home - 1, -side) && !attacked(board, home - 2, -side)) {
            moves.add(encode(home, home - 2))
        }
    }

    private fun kingAttacked(board: IntArray, side: Int): Boolean {
        val king = board.indexOf(6 * side)
        return king >= 0 && attacked(board, king, -side)
    }

    /** Whether a piece of side by attacks square sq. */
    private fun attacked(board: IntArray, sq: Int, by: Int): Boolean {
        val row = sq / 8
        val col = sq % 8
        // A pawn attacks diagonally forward, so it sits one row behind the square (seen from its side).
        val pawnRow = row + by
        if (pawnRow in 0..7) {
            for (dc in intArrayOf(-1, 1)) {
                val c = col + dc
                if (c in 0..7 && board[pawnRow * 8 + c] == by) return true
            }
        }
        if (hits(board, row, col, KNIGHT_STEPS, false, by, 2, 2)) return true
        if (hits(board, row, col, KING_STEPS, false, by, 6, 6)) return true
        if (hits(board, row, col, DIAGONALS, true, by, 3, 5)) return true
        return hits(board, row, col, LINES, true, by, 4, 5)
    }

    private fun hits(board: IntArray, row: Int, col: Int, dirs: Array<IntArray>, slide: Boolean, by: Int, kindA: Int, kindB: Int): Boolean {
        for (d in dirs) {
            var r = row + d[0]
            var c = col + d[1]
            while (r in 0..7 && c in 0..7) {
                val piece = board[r * 8 + c]
                if (piece != 0) {
                    if (piece == kindA * by || piece == kindB * by) return true
                    break
                }
                if (!slide) break
                r += d[0]
                c += d[1]
            }
        }
        return false
    }
}
