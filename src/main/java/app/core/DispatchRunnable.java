/*
 * Runnable that delivers one event to a DrmEventListener, with mode choosing the listener method:
 * 0 calls o, 1 calls g, 2 calls k, and any other value calls a. Every branch passes the
 * dispatcher's a and b fields as the two arguments. Those fields are read when run executes, not
 * when the runnable is built.
 */
package app.core;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final EventDispatcher dispatcher;
    public final DrmEventListener listener;

    public DispatchRunnable(EventDispatcher eventDispatcher, DrmEventListener drmEventListener, int i) {
        this.mode = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                EventDispatcher eventDispatcher = this.dispatcher;
                this.listener.o(eventDispatcher.a, eventDispatcher.b);
                return;
            case 1:
                EventDispatcher eventDispatcher2 = this.dispatcher;
                this.listener.g(eventDispatcher2.a, eventDispatcher2.b);
                return;
            case 2:
                EventDispatcher eventDispatcher3 = this.dispatcher;
                this.listener.k(eventDispatcher3.a, eventDispatcher3.b);
                return;
            default:
                EventDispatcher eventDispatcher4 = this.dispatcher;
                this.listener.a(eventDispatcher4.a, eventDispatcher4.b);
                return;
        }
    }
}
