/*
 * Singly linked node holding one runnable and a mutable next link; EMPTY is a shared node with no
 * action.
 */
package app.core;

public final class RunnableNode {
    public static final RunnableNode EMPTY = new RunnableNode(null);
    public final Runnable action;
    public RunnableNode next;

    public RunnableNode(RunnableTask runnable) {
        this.action = runnable;
    }
}
