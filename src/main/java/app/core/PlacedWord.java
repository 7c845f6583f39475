package app.core;

/** A word placed in the word-search grid: as shown, and its normalized letters as in the grid. */
public final class PlacedWord {
    public final String word;
    public final String normalized;

    public PlacedWord(String word, String normalized) {
        this.word = word;
        this.normalized = normalized;
    }
}
