package app.core;

/** Small int-array helpers of the board games. */
public final class IntArrays {

    /**
     * The Parchís colours in play for a player count, as ParchisScreen seats them: 2 players take
     * opposite corners (0 and 2), 3 take the first three colours, any other count all four.
     */
    public static int[] playersForMask(int count) {
        return count == 2 ? new int[]{0, 2} : count == 3 ? new int[]{0, 1, 2} : new int[]{0, 1, 2, 3};
    }
}
