package app.core

class DeferredSuspendTask {
    /**
     * Returns ApiRepository.fetchRemoteConfig's result; its exceptions reach the caller unchanged.
     */
    suspend fun run() = ApiRepository.fetchRemoteConfig()
}
