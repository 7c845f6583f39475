/*
 * Exposes the remote configuration fetch as a suspend call and returns its result.
 */
package app.core

class PrefetchTask {
    suspend fun run() = ApiRepository.fetchRemoteConfig()
}
