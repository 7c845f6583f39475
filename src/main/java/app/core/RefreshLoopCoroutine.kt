package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun HomeTvSection.refreshLoop(owner: CoroutineScope) {
    var attempts = 0
    val session = owner.launch { sessionStart() }
    val config = owner.launch { configSync() }
    session.join()
    config.join()
    while (true) {
        if (pinState != null && (sections.isNotEmpty() || adultSection != null)) return
        attempts++
        // hasta 5 intentos, con 6 s de espera entre uno y otro
        if (attempts >= 5) return
        delay(6000)
        val retrySession = owner.launch { sessionStart() }
        val retryConfig = owner.launch { configSync() }
        retrySession.join()
        retryConfig.join()
    }
}
