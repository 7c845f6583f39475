/*
 * Iterates the leaves of a binary rope tree from left to right. The constructor walks left from
 * the root and pushes each inner node it passes. next returns the current leaf, then pops the
 * nearest pending node and walks left from its right child to find the next leaf, skipping leaves
 * with no bytes. hasNext is true while a current leaf is set.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class TreeLeafIterator implements Iterator {
    /**
     * Holds inner nodes whose right subtree has not been visited yet, with the nearest on top.
     */
    public final Stack pending = new Stack<>();
    public ByteStringInput current;

    public TreeLeafIterator(ByteStringValue root) {
        RopeNode inner;
        for (; root instanceof RopeNode; root = inner.left) {
            inner = (RopeNode) root;
            pending.push(inner);
        }
        // The first leaf is kept even if it is empty; only later empty leaves are skipped.
        current = (ByteStringInput) root;
    }

    @Override
    public final ByteStringInput next() {
        ByteStringInput result = this.current;
        if (result == null) {
            throw new NoSuchElementException();
        }
        // Advance to the next non-empty leaf, descending left through pending right subtrees
        ByteStringInput leaf;
        do {
            Stack stack = this.pending;
            if (stack.isEmpty()) {
                leaf = null;
                break;
            }
            ByteStringValue node;
            RopeNode inner;
            for (node = ((RopeNode) stack.pop()).right; node instanceof RopeNode; node = inner.left) {
                inner = (RopeNode) node;
                stack.push(inner);
            }
            leaf = (ByteStringInput) node;
        } while (leaf.bytes.length == 0);
        // This becomes null once the stack runs out, which ends iteration after the returned leaf.
        // Example: for a root with left leaf A and right node N(B, C), the stack starts as [root]
        // with A current. Then next returns A with N pushed and B current, then B, then C, and
        // after that hasNext is false.
        this.current = leaf;
        return result;
    }

    @Override
    public final boolean hasNext() {
        return current != null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
