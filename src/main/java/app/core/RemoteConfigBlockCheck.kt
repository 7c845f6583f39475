package app.core

import java.util.concurrent.CancellationException

/**
 * Vuelve a consultar el bloqueo remoto. Si la consulta falla no se
 * bloquea.
 */
internal class RemoteConfigBlockCheck(private val owner: LiveTvPanel) {

    suspend fun check() {
        val config = try { ApiRepository.fetchRemoteConfig() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
        // Only a loaded config with enabled false blocks; a failed lookup leaves playback running.
        if (config != null && !config.enabled) {
            // Bloqueo remoto: se libera el player y se muestra el mensaje.
            owner.destroyed = true
            owner.releasePlayer()
            owner.setStatus(config.blockMessage, loading = false)
        }
    }
}
