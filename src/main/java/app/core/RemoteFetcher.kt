/*
 * Returns the remote config result as an untyped value, with no error handling.
 */
package app.core

class RemoteFetcher {
    suspend fun fetch(): Any? {
        return ApiRepository.fetchRemoteConfig()
    }
}
