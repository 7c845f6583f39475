/*
 * Pairs a Callback with an int priority and orders items by ascending priority; enabled is always
 * false after construction.
 */
package app.core;

public final class PrioritizedItem implements Comparable {

    public final int priority;
    public final Callback value;
    public final boolean flag;
    public final boolean enabled;

    public PrioritizedItem(int priority, Callback value, boolean flag) {
        this.priority = priority;
        this.value = value;
        this.flag = flag;
        this.enabled = false;
    }

    @Override
    public final int compareTo(Object other) {
        // A negative result sorts this item first; for example, priority 2 against priority 5
        // gives -3.
        return this.priority - ((PrioritizedItem) other).priority;
    }
}
