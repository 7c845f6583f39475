package app.core;

/** An item with the rank it was scored with. */
public final class RankedEntry {
    public final Object item;
    public final int rank;

    public RankedEntry(Object item, int rank) {
        this.item = item;
        this.rank = rank;
    }
}
