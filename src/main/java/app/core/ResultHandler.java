/*
 * Callback contract: handleResult takes a value and a Continuation, and handleError takes a
 * Throwable and returns a boolean.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ResultHandler {
    Object handleResult(Object object, Continuation continuation);

    boolean handleError(Throwable th);
}
