/*
 * Runnable that carries out one of three deferred actions on a TaskHost, chosen by mode: mode 0
 * marks the host started, mode 1 calls update, and any other mode reports the host to its
 * listener.
 */
package app.core;

public final class DelayedRunnable3 implements Runnable {

    public final TaskHost target;
    public final int mode;

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                this.target.started = true;
                break;
            case 1:
                this.target.update();
                break;
            default:
                TaskHost host = this.target;
                // The released flag is read when the runnable runs, not when it is created. A host
                // released after this was posted therefore gets no onResult call.
                if (!host.released) {
                    host.listener.onResult(host);
                    break;
                } else {
                    break;
                }
        }

    }

    public DelayedRunnable3(TaskHost target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
