/*
 * Wraps a Callback3 waiter; its text form is WaiterEB followed by the waiter in parentheses.
 */
package app.core;

public final class WaiterWrapper {

    public final Callback3 waiter;

    public WaiterWrapper(Callback3 waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
