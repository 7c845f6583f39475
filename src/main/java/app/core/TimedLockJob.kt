package app.core

class TimedLockJob(private val key: String, private val token: String, private val timeout: Long) {
    suspend fun run() {
        val lock = ApiRepository.lock
        lock.lock()
        try {
            if (ApiRepository.now() >= timeout) {
                ApiRepository.refresh(key, token)
            }
            lock.unlock()
        } catch (e: Throwable) {
            lock.unlock()
            throw e
        }
    }
}
