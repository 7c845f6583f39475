/*
 * Callback that handles a failure for a given context. Implementations may throw reflection
 * exceptions.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public interface ErrorHandler extends KeyProvider {
    void handleFailure(Context2 context, Throwable error) throws IllegalAccessException, InvocationTargetException;
}
