package app.core

import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.updateUndispatchedCompletion

/*
 * Code that R8 merged into AppUtilsKt, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object AppUtilsKtLibraryParts {
    // from AppUtilsKt.kt, line 60 of 1ca272a
@JvmField
val RESUME_TOKEN = B5("RESUME_TOKEN", 6)

@JvmField
val UNDEFINED = B5("UNDEFINED", 6)

@JvmField
val REUSABLE_CLAIMED = B5("REUSABLE_CLAIMED", 6)

    // from AppUtilsKt.kt, line 72 of 1ca272a
@JvmField
val NO_OWNER = B5("NO_OWNER", 6)

@JvmField
val SHARED_ACTION = WN(29)

@JvmField
val SHARED_OPERATION = V7(6)

    // from AppUtilsKt.kt, line 537 of 1ca272a
/** Reanuda una continuacion despachada respetando la cancelacion del Job. */
fun resumeCancellableWith(continuation: Continuation<Any?>, result: Any?, onCancellation: Function1<Any?, Any?>?) {
    // Only dz continuations go through dispatch handling. Others are resumed directly.
    if (continuation is dz) {
        val error = ds0.a(result)
        val state: Any? =
                if (error == null) {
                    if (onCancellation != null) bp(result, onCancellation) else result
                } else {
                    ap(error, false)
                }
        val delegate = continuation.s
        delegate.context
        val dispatcher = continuation.r
        // When the dispatcher asks for it, the state and mode 1 are stored on the continuation
        // before handing it over.
        if (dispatcher.T()) {
            continuation.t = state
            continuation.q = 1
            dispatcher.S(delegate.context, continuation)
        } else {
            val eventLoop = BC0.a()
            // At or above 4294967296 (2^32), the continuation is queued on the current event loop
            // rather than run on this stack.
            if (eventLoop.q >= 4294967296L) {
                continuation.t = state
                continuation.q = 1
                var queue = eventLoop.s
                if (queue == null) {
                    queue = U7()
                    eventLoop.s = queue
                }
                queue.j(continuation)
            } else {
                // Every X(true) here must be matched by exactly one V(true), on success and on the
                // rethrow path alike.
                eventLoop.X(true)
                try {
                    val job = delegate.context.j(ko.X) as CT?
                    if (job != null && !job.a()) {
                        val cause = job.x()
                        continuation.b(state, cause)
                        continuation.resumeWith(Result.failure(cause))
                    } else {
                        val countOrElement = continuation.u
                        val context = delegate.context
                        // The context element is swapped in for the resume and restored in the
                        // finally block, unless the undispatched marker says otherwise.
                        val oldValue = updateThreadContext(context, countOrElement)
                        val undispatched: XL0? =
                                if (oldValue !== NO_THREAD_ELEMENTS) delegate.updateUndispatchedCompletion(context, oldValue) else null
                        try {
                            delegate.resumeWith(result)
                        } finally {
                            if (undispatched == null || undispatched.a0()) {
                                restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    // Drains whatever was queued on the loop while resuming.
                    while (eventLoop.Z()) {
                    }
                } catch (e: Throwable) {
                    try {
                        continuation.g(e, null)
                    } catch (e2: Throwable) {
                        eventLoop.V(true)
                        throw e2
                    }
                }
                eventLoop.V(true)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

}
