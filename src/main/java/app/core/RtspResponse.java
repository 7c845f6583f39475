package app.core;

import java.util.List;

/** A built word-search grid: size × size letters and the words placed in it. */
public final class RtspResponse {
    public final int size;
    public final char[][] grid;
    public final List<PlacedWord> words;

    public RtspResponse(int size, char[][] grid, List<PlacedWord> words, int kind) {
        this.size = size;
        this.grid = grid;
        this.words = words;
    }
}
