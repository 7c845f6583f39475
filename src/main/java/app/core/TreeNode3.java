/*
 * Holds a fixed kind and a counter. nextId increments the counter before returning it, so a node
 * starting at 0 hands out 1 first, then 2.
 */
package app.core;

import java.io.IOException;

public final class TreeNode3 {

    public final int kind;

    public long counter;

    public TreeNode3(int i) {
        this.kind = i;
    }

    public long nextId() {
        long j = this.counter + 1;
        this.counter = j;
        return j;
    }

    public TreeNode3(long j, int i) {
        this.kind = i;
        this.counter = j;
    }
}
