/*
 * Walks TreeNode objects from a start node to an end node, stepping with predecessor. direction
 * chooses the child link used for that step: left for 0, right for any other value. Each node is
 * returned before the walk moves on. The walk stops after the end node, or at once if the end is
 * null. onEvent moves the bounds off a reported node so the walk does not return it.
 */
package app.core;

import java.util.Iterator;

public final class TreeNodeIterator extends EventHandler implements Iterator {
    public TreeNode end;
    public final int direction;
    public TreeNode next;

    public TreeNodeIterator(TreeNode treeNode, TreeNode treeNode2, int i) {
        this.direction = i;
        this.end = treeNode2;
        this.next = treeNode;
    }

    @Override
    public final void onEvent(TreeNode treeNode) {
        TreeNode treeNode2 = this.end;
        // When the reported node is both next and end, the iteration ends immediately.
        if (treeNode2 == treeNode && treeNode == this.next) {
            this.next = null;
            this.end = null;
        }
        // An end equal to the reported node moves one step by successor, which follows the
        // opposite link from the walk.
        if (this.end == treeNode) {
            this.end = successor(treeNode2);
        }
        TreeNode treeNode3 = this.next;
        if (treeNode3 == treeNode) {
            TreeNode treeNode4 = this.end;
            this.next = (treeNode3 == treeNode4 || treeNode4 == null) ? null : predecessor(treeNode3);
        }
    }

    public final TreeNode successor(TreeNode treeNode) {
        switch (this.direction) {
            case 0:
                return treeNode.right;
            default:
                return treeNode.left;
        }
    }

    public final TreeNode predecessor(TreeNode treeNode) {
        switch (this.direction) {
            case 0:
                return treeNode.left;
            default:
                return treeNode.right;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        TreeNode treeNode = this.next;
        TreeNode treeNode2 = this.end;
        // When next equals end, this call returns that node and sets next to null, so hasNext
        // becomes false.
        this.next = (treeNode == treeNode2 || treeNode2 == null) ? null : predecessor(treeNode);
        return treeNode;
    }
}
