/*
 * Holds a PlayerState so it can be passed wherever an ObserverHandle is expected.
 */
package app.core;

public final class DelegatingWrapper implements ObserverHandle {
    public final PlayerState delegate;

    public DelegatingWrapper(PlayerState playerState) {
        this.delegate = playerState;
    }
}
