package app.core;

/**
 * Runnable that ends a process off the calling thread. Kind 1 destroys the vpn process whose
 * output reported it down; a process that is already gone is left alone.
 */
public final class ProcessKiller implements Runnable {
    public final Process process;
    public final int kind;

    public ProcessKiller(Process process, int kind) {
        this.process = process;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.process.destroy();
        } catch (Throwable ignored) {
            // Destroying a process that already ended may throw; there is nothing left to stop.
        }
    }
}
