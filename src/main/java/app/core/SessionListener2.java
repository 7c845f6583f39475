/*
 * Callback contract taking a Ba0: onSessionStateChanged receives a running flag, and canAcquire
 * returns a yes or no answer.
 */
package app.core;

import app.core.Ba0;

public interface SessionListener2 {
    void onSessionStateChanged(Ba0 controller, boolean running);

    boolean canAcquire(Ba0 controller);
}
