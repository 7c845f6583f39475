/*
 * A tree node that also hands out its left and right children by index.
 */
package app.core;

public interface BranchSource extends TreeNode {
   TreeNode getLeftChild(int index);

   TreeNode getRightChild(int index);
}
