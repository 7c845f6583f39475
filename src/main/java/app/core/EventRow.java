package app.core;

/** An event line of a match sheet section: the side it belongs to ("l", "v" or "") and its text. */
public final class EventRow {
    public final String side;
    public final String text;

    public EventRow(String side, String text) {
        this.side = side;
        this.text = text;
    }
}
