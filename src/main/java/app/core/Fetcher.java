/*
 * Declares a suspending load that takes a SuspendCallback and a continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object load(SuspendCallback suspendcallback, Continuation continuation);
}
