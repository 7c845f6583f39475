package app.core;

import java.util.List;

/**
 * A season of the ryzen series screen: its number and its episodes. Neither field is null-checked.
 */
public final class IndexedList {
    public final int number;
    public final List<SizedItem> episodes;

    public IndexedList(int number, List<SizedItem> episodes) {
        this.number = number;
        this.episodes = episodes;
    }
}
