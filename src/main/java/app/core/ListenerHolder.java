/*
 * Abstract base that keeps one listener in an atomic reference, starting at null. Subclasses
 * attach, detach and create lifecycle state.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ListenerHolder {

    public final AtomicReference listener = new AtomicReference(null);

    public abstract void attach(CancelSignal cancateTaskOnCanceled);
    public abstract LifecycleState create();
    public abstract void detach(CancelSignal cancateTaskOnCanceled);

}
