package app.core;

/**
 * Runs a supplier later, posted to a view. Kinds 2 and 3 are the profile screens' PIN checks:
 * the supplier opens the profile once the keypad has closed.
 */
public final class ScrollRunnable2 implements Runnable {
    public final int kind;
    public final ResultSupplier action;

    public ScrollRunnable2(int kind, ResultSupplier action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
