/*
 * Exposes an activity through the host interfaces by forwarding each listener, menu-provider,
 * lifecycle, saved-state and view-model-store call straight to the wrapped activity. The host
 * keeps no listener state of its own, so registrations live only in the activity. It also carries
 * a new HostFragmentManager, the activity as its context, and a Handler bound to the constructing
 * thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

public final class ActivityHost implements ConfigurationChangedSource, TrimMemorySource, MultiWindowModeSource, PictureInPictureModeSource, StoreProvider, LifecycleOwner, ResultRegistryOwner, ActivityResultOwner, MenuProviderHost {
    public final FragmentHostActivity activity;
    public final HostFragmentManager listeners;
    public final Context context;
    public final Handler handler;

    public ActivityHost(BaseActivity activity) {
        this.activity = activity;
        // The no-argument Handler binds to the Looper of the calling thread, so the host must be
        // built on a thread that has one, normally the main thread, or construction throws.
        Handler handler = new Handler();
        this.listeners = new HostFragmentManager();
        // context and activity are the same object, so anything using context keeps the activity
        // reachable.
        this.context = activity;
        this.handler = handler;
    }

    public final void addMenuProvider(ObserverHandle observerHandle) {
        activity.addMenuProvider(observerHandle);
    }

    public final void addConfigurationChangedListener(ValueCallback2 values) {
        activity.addOnConfigurationChangedListener(values);
    }

    public final void addMultiWindowModeListener(ValueCallback2 values) {
        activity.addOnMultiWindowModeChangedListener(values);
    }

    public final void addPictureInPictureListener(ValueCallback2 values) {
        activity.addOnPictureInPictureModeChangedListener(values);
    }

    public final void addTrimMemoryListener(ValueCallback2 values) {
        activity.addOnTrimMemoryListener(values);
    }

    public final void removeMenuProvider(ObserverHandle observerHandle) {
        activity.removeMenuProvider(observerHandle);
    }

    /**
     * Removal passes the callback to the activity unchanged, so callers should keep the exact
     * instance they registered.
     */
    public final void removeConfigurationChangedListener(ValueCallback2 values) {
        activity.removeOnConfigurationChangedListener(values);
    }

    @Override
    public final ListenerHolder getLifecycle() {
        // Returns the activity's mFragmentLifecycleRegistry field itself, so observers added
        // through the host follow that registry's states.
        return activity.mFragmentLifecycleRegistry;
    }

    @Override
    public final SavedStateStore getSavedStateRegistry() {
        return activity.getSavedStateRegistry();
    }

    @Override
    public final ResourceCache getViewModelStore() {
        return activity.getViewModelStore();
    }

    public final void removeMultiWindowModeListener(ValueCallback2 values) {
        activity.removeOnMultiWindowModeChangedListener(values);
    }

    public final void removePictureInPictureListener(ValueCallback2 values) {
        activity.removeOnPictureInPictureModeChangedListener(values);
    }

    public final void removeTrimMemoryListener(ValueCallback2 values) {
        activity.removeOnTrimMemoryListener(values);
    }
}
