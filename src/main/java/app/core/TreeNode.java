/*
 * A keyed tree node with an id that keeps two child lists, leaves and containers, and looks up
 * children by key.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class TreeNode extends TreeNodeBase {
    public final long id;
    public final ArrayList leaves;
    public final ArrayList containers;

    public TreeNode(long id, int key) {
        super(key);
        this.id = id;
        this.leaves = new ArrayList<>();
        this.containers = new ArrayList<>();
    }

    public final TreeNode findContainer(int keyMini) {
        var children = this.containers;
        int size = children.size();
        int position = 0;
        // A linear scan that returns the first container whose key matches, so with duplicate keys
        // the earliest added wins. It returns null when nothing matches or the list is empty.
        while (position < size) {
            var elemento = (TreeNode) children.get(position);
            if (elemento.key == keyMini) {
                return elemento;
            }
            ++position;
        }
        return null;
    }

    public final TreeLeaf findLeaf(int keyMini) {
        var children = this.leaves;
        int size = children.size();
        int j = 0;
        while (j < size) {
            // Every entry must be a TreeLeaf or the cast throws ClassCastException; the
            // first-match and null rules are the same as in findContainer.
            var elemento = (TreeLeaf) children.get(j);
            if (elemento.key == keyMini) {
                return elemento;
            }
            ++j;
        }
        return null;
    }

    @Override
    public final String toString() {
        return TreeNodeBase.describe(this.key) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
