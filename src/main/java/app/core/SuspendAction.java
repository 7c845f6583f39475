/*
 * One suspendable step: execute takes a Continuation and returns its result as an Object.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation continuation);
}
