/*
 * Starts the session and config jobs side by side in the caller's scope and waits for both. It
 * repeats them every 6 s until pinState is set and at least one section or the adult section
 * exists, or until five rounds have run.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun HomeTvSection.refreshLoop(owner: CoroutineScope) {
    var attempts = 0
    val session = owner.launch { SessionStartContinuation(this@refreshLoop).run() }
    val config = owner.launch { ConfigSyncJob(this@refreshLoop).run() }
    session.join()
    config.join()
    while (true) {
        if (pinState != null && (sections.isNotEmpty() || adultSection != null)) return
        // attempts reaches 5 after the fifth round: the first run plus four retries.
        attempts++
        // hasta 5 intentos, con 6 s de espera entre uno y otro
        if (attempts >= 5) return
        delay(6000)
        val retrySession = owner.launch { SessionStartContinuation(this@refreshLoop).run() }
        val retryConfig = owner.launch { ConfigSyncJob(this@refreshLoop).run() }
        retrySession.join()
        retryConfig.join()
    }
}

/** The coroutine body that HomeTvSection.loadChannels launches: runs [refreshLoop] in its scope. */
class RefreshLoopCoroutine(
    private val section: HomeTvSection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = section.refreshLoop(scope)
}
