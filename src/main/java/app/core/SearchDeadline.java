package app.core;

/** Time limit of a game search (System.nanoTime): check throws once it has passed. */
public final class SearchDeadline {
    public final long deadline;
    private int calls;

    public SearchDeadline(long deadline) {
        this.deadline = deadline;
    }

    /** Looks at the clock every 512 calls; past the deadline it throws StacklessException. */
    public void check() {
        if ((++calls & 511) == 0 && System.nanoTime() > deadline) {
            throw new StacklessException();
        }
    }
}
