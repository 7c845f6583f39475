/*
 * Lifecycle observer whose behaviour is picked by kind. Kind 0 clears the activity's context
 * holder on destroy and clears its view-model store unless the destroy comes from a configuration
 * change. Kind 1 cancels pending input events on the decor view at stop. Any other kind makes sure
 * the view-model store exists and then unregisters itself on its first event.
 */
package app.core;

import android.view.View;
import android.view.Window;

public final class ComponentObserver implements StateChangeObserver {
    public final int kind;
    public final ComponentActivity destination;

    public ComponentObserver(HostActivity hostActivity, int i) {
        this.kind = i;
        this.destination = hostActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        View view;
        switch (this.kind) {
            case 0:
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    this.destination.mContextAwareHelper.mContext = null;
                    // When the destroy is a configuration change the store is kept, so its view
                    // models carry over to the recreated activity.
                    if (!this.destination.isChangingConfigurations()) {
                        this.destination.getViewModelStore().clear();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    Window window = this.destination.getWindow();
                    // peekDecorView does not create a decor view, so a window that never built one
                    // gives null and nothing is cancelled.
                    if (window != null) {
                        view = window.peekDecorView();
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        view.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                ComponentActivity componentActivity = this.destination;
                componentActivity.ensureViewModelStore();
                // Removing itself inside the callback makes this a one-shot observer.
                componentActivity.getLifecycle().removeObserver(this);
                return;
        }
    }
}
