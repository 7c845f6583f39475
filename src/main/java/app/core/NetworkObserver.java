package app.core;

/** Watches the device's network: isOnline tells whether one network reaches the internet. */
public interface NetworkObserver {
    boolean isOnline();

    void shutdown();
}
