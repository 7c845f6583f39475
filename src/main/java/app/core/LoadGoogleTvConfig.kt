package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.googletv.VivoGtv
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

// Carga el config remoto, aplica el host y arranca la TV. Si falla, muestra
// el aviso de sin conexión y programa un reintento.
suspend fun loadGoogleTvConfig(owner: VivoGtv) {
    try {
        val config = ApiRepository.fetchRemoteConfig()
        // Se guarda el host del config solo si no está vacío y es distinto al activo.
        val host = config.host.trim()
        if (host.isNotEmpty() && host != HostCache.host) {
            HostCache.host = host
            // The host is saved before the enabled check, so even a blocked config updates it.
            owner.prefs.setHost(host)
        }
        if (!config.enabled) {
            owner.girando.visibility = View.GONE
            owner.showNotice(config.blockMessage)
            return
        }
        val channels = LiveListBuilder.loadStreamsFor(owner, owner.prefs, config, false)
        owner.girando.visibility = View.GONE
        VivoGtv.applyIntent(owner, channels, config.startChannel)
    } catch (e: CancellationException) {
        // Rethrow cancellation so the coroutine really stops; otherwise the generic catch would
        // swallow it and schedule a retry.
        throw e
    } catch (e: Exception) {
        Log.e("VivoGtv", "Estilo Google TV: no se pudo cargar la TV", e)
        owner.girando.visibility = View.GONE
        owner.showNotice(owner.getString(R.string.no_connection))
        // Retry after 6000 ms (6 s) by reposting retryRunnable.
        owner.handler.postDelayed(owner.retryRunnable, 6000L)
    }
}
