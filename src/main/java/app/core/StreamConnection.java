/*
 * Marker interface combining CoroutineScope and ResultHandler, with no members of its own.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

public interface StreamConnection extends CoroutineScope, ResultHandler {
}
