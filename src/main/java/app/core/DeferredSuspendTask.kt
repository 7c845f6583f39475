package app.core

class DeferredSuspendTask {
    /**
     * Returns ApiRepository.fetch's result; its exceptions reach the caller unchanged.
     */
    suspend fun run() = ApiRepository.fetch()
}
