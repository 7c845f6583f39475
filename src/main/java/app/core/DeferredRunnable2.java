package app.core;

/**
 * Runs a DeferredTarget later; mode decides whether forced is set before execute is called.
 */
public final class DeferredRunnable2 implements Runnable {
    public final int mode;
    public final DeferredTarget target;

    public DeferredRunnable2(DeferredTarget deferredTarget, int i) {
        this.mode = i;
        this.target = deferredTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 runs the target as is; any other mode marks it as forced first
        switch (this.mode) {
            case 0:
                this.target.execute();
                return;
            default:
                DeferredTarget deferredTarget = this.target;
                // forced is set before execute so that this call already sees it.
                deferredTarget.forced = true;
                deferredTarget.execute();
                return;
        }
    }
}
