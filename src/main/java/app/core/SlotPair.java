/*
 * Pairs two RendererSet values with a kind; same records whether both are one object, compared by
 * identity.
 */
package app.core;

public final class SlotPair {
    public final RendererSet first;
    public final RendererSet second;
    public final int kind;
    public final boolean same;

    public SlotPair(RendererSet slotA, RendererSet slotB, int kind) {
        this.first = slotA;
        this.second = slotB;
        this.kind = kind;
        this.same = slotA == slotB;
    }
}
