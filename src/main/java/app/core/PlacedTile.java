package app.core;

/** A domino tile laid on one arm of the chain: sideA joins the chain, sideB is left open. */
public final class PlacedTile {
    public final int tile;
    public final int sideA;
    public final int sideB;

    public PlacedTile(int tile, int sideA, int sideB) {
        this.tile = tile;
        this.sideA = sideA;
        this.sideB = sideB;
    }
}
