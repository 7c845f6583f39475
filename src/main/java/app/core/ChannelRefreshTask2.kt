package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChannelRefreshTask(private val owner: EventsPanel) {

    suspend fun run() {
        // Waits 1.5 s before the first refresh.
        delay(1500)

        // 1. Refresco en segundo plano (IO); los errores se ignoran
        try {
            withContext(Dispatchers.IO) {
                ApiService.refreshEpg()
            }
        } catch (e: CancellationException) {
            // Cancellation stops the task; other failures are ignored so the later steps still
            // run.
            throw e
        } catch (_: Exception) { /* silencioso */ }

        // 2. Refrescar catálogo VOD
        try {
            VodCatalog.fetchIfEnabled(owner.session)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) { /* silencioso */ }

        // 3. Recargar contenido
        owner.reloadContent()

        // 4. Refrescar collage
        owner.loadCollage()
    }
}
