/*
 * Runs ScopedTaskBlock(2, null) in a child coroutineScope and returns its result.
 */
package app.core

import kotlinx.coroutines.coroutineScope

suspend fun resultCoroutine(): Any? = coroutineScope(ScopedTaskBlock(2, null))
