/*
 * Scheduled task that, when run, attaches its target node through its callback; the time goes to
 * the base task, and toString appends the callback to the base text.
 */
package app.core;

public final class DelayedRunnable extends BaseDelayTask {
    public final Channel2 callback;
    public final TargetNode target;

    public DelayedRunnable(TargetNode targetNode, long time, ChannelImpl callback) {
        super(time);
        this.target = targetNode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.attach(this.target);
    }

    @Override
    public final String toString() {
        return super.toString() + this.callback;
    }
}
