package app.core;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/** Deals the seven pieces in shuffled bags, so each appears once every seven. */
public final class PieceRandomizer {
    private final Random random;
    private final ArrayList<Integer> bag = new ArrayList<>();

    public PieceRandomizer(Random random) {
        this.random = random;
    }

    public int nextIndex() {
        if (bag.isEmpty()) {
            for (int i = 0; i < PieceTable.shapes.length; i++) {
                bag.add(i);
            }
            CollectionsKt.shuffle(bag, random);
        }
        return bag.remove(bag.size() - 1);
    }
}
