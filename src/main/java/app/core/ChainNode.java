package app.core;

// Represents element and relation to its next
public final class ChainNode {
    /**
     * Fields are final, so chains grow only by prepending new nodes.
     */
    public final KotlinType element;
    public final ChainNode next;

    public ChainNode(KotlinType element, ChainNode next) {
        this.element = element;
        this.next = next;
    }
}
