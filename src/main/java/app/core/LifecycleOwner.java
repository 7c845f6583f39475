/*
 * BuildImageRequest looks for this interface while it unwraps contexts, to obtain a lifecycle.
 */
package app.core;

public interface LifecycleOwner {
   ListenerHolder getLifecycle();
}
