/*
 * Reads the session key on the caller's context, then runs ApiRepository.prefetch on the IO
 * dispatcher.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PrefetchJob(
    private val source: SettingsStore
) {
    suspend fun run() {
        val sessionKey = source.sessionKey
        withContext(Dispatchers.IO) {
            ApiRepository.prefetch(sessionKey)
        }
    }
}
