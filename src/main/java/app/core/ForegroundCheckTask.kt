package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The provider tip check of the foreground activity (PeriodicTask kind 2): asks the panel for a
 * tip for this device and shows it (ProviderTipNotifier).
 */
class ForegroundCheckTask(
    private val prefs: SettingsStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ProviderTipNotifier(prefs).notifyProvider()
}
