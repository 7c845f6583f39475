package app.core;

import kotlin.jvm.functions.Function3;

/**
 * How a game plays in a room of TVs: the factory of its room version, the line the room screen
 * shows, the host's one choice (title and values, or null) and whether the TV plays free seats
 * (flag 16).
 */
public final class DialogHolderB {
    public final Function3 value;
    public final String label;
    public final Pair2<String, String[]> selector;
    public final boolean tvControlled;

    public DialogHolderB(Function3 value, String label, Pair2<String, String[]> selector, int flags) {
        this.value = value;
        this.label = label;
        this.selector = selector;
        this.tvControlled = (flags & 16) != 0;
    }
}
