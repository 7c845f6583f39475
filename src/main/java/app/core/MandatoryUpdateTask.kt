package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * The update check that PeriodicTask launches when the last remote config is older than 30
 * minutes: fetches it again and re-runs the mandatory update check (fetchRemoteConfigAndCheck).
 */
class MandatoryUpdateTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MandatoryUpdateCallbacks.INSTANCE.fetchRemoteConfigAndCheck()
}
