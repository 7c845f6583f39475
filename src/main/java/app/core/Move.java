package app.core;

/** A checkers move: the squares the piece passes through and the squares of the pieces it takes. */
public final class Move {
    public final int[] path;
    public final int[] captured;

    public Move(int[] path, int[] captured) {
        this.path = path;
        this.captured = captured;
    }
}
