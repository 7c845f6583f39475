/*
 * Fail-fast iterator that walks an owning NodeList's nodes from header.next until it reaches
 * header; kind 1 yields each node's key and other kinds yield the node itself. It records modCount
 * at creation and after its own removals. Changes made elsewhere therefore make the next call to
 * next throw ConcurrentModificationException, while hasNext does no such check.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlinx.coroutines.NodeList;

public final class NodeIterator2 implements Iterator {

    public final int kind;
    public final NodeList owner;
    public TreeNode2 next;
    public TreeNode2 lastReturned;
    public int expectedModCount;

    public NodeIterator2(NodeList owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.next = owner.header.next;
        this.lastReturned = null;
        this.expectedModCount = owner.modCount;
    }

    @Override
    public Object next() {
        switch(this.kind) {
        case 1:
            return this.nextNode().key;
        default:
            return this.nextValue();
        }
    }

    public final Object nextValue() {
        return this.nextNode();
    }

    public final TreeNode2 nextNode() {
        TreeNode2 node = this.next;
        NodeList list = this.owner;
        // The end check runs before the modification check, so an exhausted iterator throws
        // NoSuchElementException even after outside changes.
        if (node == list.header) {
            throw new NoSuchElementException();
        } else if (list.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            this.next = node.next;
            this.lastReturned = node;
            return node;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.owner.header;
    }

    @Override
    public final void remove() {
        TreeNode2 node = this.lastReturned;
        // remove works once per next: lastReturned is cleared after removal, so a second call
        // throws IllegalStateException.
        if (node == null) {
            throw new IllegalStateException();
        } else {
            NodeList list = this.owner;
            list.removeNode(node, true);
            this.lastReturned = null;
            this.expectedModCount = list.modCount;
        }
    }
}
