/*
 * Allocates two parallel arrays of the given size, indexed by the same slot, with every entry
 * initially null.
 */
package app.core;

public final class SlotArrays
{
    public final Object[] values;
    public final MarkerElement[] entries;

    public SlotArrays(int size, Context2 context) {
        this.values = new Object[size];
        this.entries = new MarkerElement[size];
    }
}
