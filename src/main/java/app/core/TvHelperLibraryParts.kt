package app.core

/*
 * Code that R8 merged into TvHelper, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object TvHelperLibraryParts {
    // from TvHelper.kt, line 300 of 1ca272a
        @Throws(InterruptedException::class)
        @JvmStatic fun awaitTimeout(): WatchdogTimeout? {
            val node = WatchdogTimeout.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Elapsed time is checked again because await can return early without the idle
                // period having passed.
                return if (WatchdogTimeout.head!!.next == null && System.nanoTime() - startNanos >= WatchdogTimeout.IDLE_TIMEOUT_NANOS) WatchdogTimeout.head else null
            }
            val waitNanos = node.timeoutAt - System.nanoTime()
            // The first node is the earliest, so waiting on it covers the whole queue.
            if (waitNanos > 0L) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

}
