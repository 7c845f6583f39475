/*
 * Delivers a lifecycle event to one observer while tracking the state it moves to.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleStateHolder {
    public Lifecycle.State state;
    public LifecycleEventObserver observer;

    public final void dispatchEvent(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State nextState = event.getTargetState();
        Lifecycle.State state1 = this.state;
        Intrinsics.checkNotNullParameter(state1, "state1");
        // During the callback the state is the lower of old and target, so RESUMED with ON_PAUSE
        // shows STARTED; afterwards it is the target.
        if (nextState.compareTo(state1) < 0) {
            state1 = nextState;
        }
        this.state = state1;
        observer.onStateChanged(owner, event);
        this.state = nextState;
    }
}
