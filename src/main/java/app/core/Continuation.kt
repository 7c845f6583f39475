/*
 * Callback interface that receives a coroutine's result within its own context.
 */
package app.core

interface Continuation<in T> {
    val context: kotlin.coroutines.CoroutineContext
    fun resumeWith(result: Result<T>)
}
