package app.core

import coil.request.Options
import kotlinx.coroutines.sync.Semaphore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

class GuardedLoader(
    private val source: BodySource,
    private val store: Options,
    private val lock: Semaphore,
    private val logger: Owner,
) {
    // Only one load runs at a time; the work itself happens on the IO dispatcher.
    suspend fun load(): HighlightedDrawable {
        lock.acquire()
        try {
            // runInterruptible interrupts the blocking load on cancellation; finally still
            // releases the lock.
            return runInterruptible(Dispatchers.IO) { source.load(store, logger) }
        } finally {
            lock.release()
        }
    }
}
