package app.core;

import java.lang.ref.WeakReference;

/** The image loader's network state: online while started, shut down once the loader is gone. */
public interface NetworkMonitor {
    WeakReference<?> getLoaderRef();

    boolean getOnline();

    void setOnline(boolean online);

    void ensureStarted();

    void shutdown();
}
