package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Carga inicial del héroe y refresco periódico mientras el ámbito y la pantalla sigan activos. */
internal suspend fun KeyNavigator.refreshHomePeriodically(scope: CoroutineScope) {
    if (empty) {
        val first = withContext(Dispatchers.Default) {
            TmdbMetadataApi.runWithTimedOutOrNull(RefreshJob(this@refreshHomePeriodically))
        }
        // Cleared before the active check so the first load runs only once, even if the screen was
        // left meanwhile.
        empty = false
        if (!active) return
        if (first != null) {
            applyHomeHeroUpdate(first)
        } else {
            renderEmptyHome()
        }
    }
    // Cada 30 s se vuelve a cargar el héroe.
    while (scope.isActive && active) {
        // Relaunched when there is no job yet or the previous one has ended.
        if (dataAdapter?.isActive != true) {
            dataAdapter = scope.launch { reconnectLogger() }
        }
        // La carga se hace fuera del hilo principal.
        val update = withContext(Dispatchers.Default) {
            loadFeaturedRotation(loadFeatured = { TmdbMetadataApi.loadFeatured(this@refreshHomePeriodically) })
        }
        // active is checked again because it may change during the background load.
        if (update != null && active) applyHomeHeroUpdate(update)
        delay(30000L)
    }
}
