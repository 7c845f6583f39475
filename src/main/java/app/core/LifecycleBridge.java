/*
 * Ties a subscription to a lifecycle: when the observed owner reaches ON_DESTROY, the stored
 * handle is unregistered from its holder.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
public final class LifecycleBridge implements LifecycleEventObserver {
    public final ObserverHandle handle;
    public final SubscriptionHolder holder;

    public LifecycleBridge(SubscriptionHolder subscriptionHolder, ObserverHandle observerHandle) {
        this.holder = subscriptionHolder;
        this.handle = observerHandle;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        // Every other lifecycle event is ignored, so unregistering happens at most once per
        // destroy.
        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            this.holder.unregister(this.handle);
        }
    }
}
