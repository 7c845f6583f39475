package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corutina que ejecuta WeekFixturesFetch en el dispatcher de IO.
 */
internal class PeriodicRefresh {
    /**
     * Ejecuta WeekFixturesFetch con el valor 1800000 ms.
     */
    suspend fun run() {
        SportsSchedule.categories
        // The fetch runs on the IO dispatcher, so the caller's thread is never blocked.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, WeekFixturesFetch(1800000L, null) as suspend CoroutineScope.() -> Any?) // 30 min
    }
}
