package app.core;

/** One legal parchís move: a piece, the cell it leaves (-1 from home) and reaches, the piece it captures (-1 none) and the die used. */
public final class ParchisMove {
    public final int cellIndex;
    public final int startState;
    public final int endState;
    public final int capturedPiece;
    public final int beforeState;

    public ParchisMove(int piece, int from, int to, int captured, int die) {
        this.cellIndex = piece;
        this.startState = from;
        this.endState = to;
        this.capturedPiece = captured;
        this.beforeState = die;
    }
}
