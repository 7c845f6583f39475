/*
 * Holding ApiRepository's shared mutex, invokes a LiveRefreshTask with the app lifecycle scope
 * once the current time reaches the timeout, and unlocks on both the normal and the throwing path.
 */
package app.core

class TimedLockJob(private val key: String, private val token: String, private val timeout: Long) {
    suspend fun run() {
        val lock = ApiRepository.mutex
        lock.lock()
        try {
            if (System.currentTimeMillis() >= timeout) {
                LiveRefreshTask(key, token).invoke(AppLifecycleTracker.scope)
            }
            lock.unlock()
        } catch (e: Throwable) {
            lock.unlock()
            throw e
        }
    }
}
