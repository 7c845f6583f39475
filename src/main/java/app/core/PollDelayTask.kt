/*
 * Waits one minute, then calls ApiService.refreshEpg.
 */
package app.core

import kotlinx.coroutines.delay

internal class PollDelayTask {

    suspend fun run() {
        delay(60000L)
        ApiService.refreshEpg()
    }
}
