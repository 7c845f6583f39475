package app.core

/** Cancels the continuation when its parent job is cancelled; a claimed reusable continuation keeps the cause for later instead. */
class CancelHandler2(private val continuation: CancellableCont) :
    BaseController() {
    override fun invoke(cause: Throwable?) = onCancellation(cause)
    override fun onCancellation(cause: Throwable?) {
        val myToken = continuation.resolveCancel(getJob())
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedCont<*>
            // Retry until a compareAndSet succeeds against the state that was just read.
            while (true) {
                val updater = DispatchedCont.reusableState
                val state = updater.get(dispatched)
                val claimed = DispatchMarkers.REUSABLE_CLAIMED
                if (state == claimed) {
                    // Store the cause so the claimed continuation is cancelled when it is released
                    if (updater.compareAndSet(dispatched, claimed, myToken)) return
                    continue
                }
                // A Throwable already stored means a cancel cause is pending, so nothing more is
                // done here.
                if (state is Throwable) return
                // An unclaimed state is cleared to null, and the continuation is cancelled right
                // away.
                if (updater.compareAndSet(dispatched, state, null)) break
            }
        }
        continuation.cancelWith(myToken)
        // Only a non-reusable continuation detaches from its parent job
        if (!continuation.isReusable()) continuation.cleanup()
    }
}
