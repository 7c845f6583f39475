package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.xuper.TvXuperActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Carga inicial de TV Xuper: lee la configuración remota, actualiza el host
 * guardado y carga los canales; si falla, muestra el aviso de sin conexión.
 */
internal class TvXuperLoadTask(private val activity: TvXuperActivity) {

    /**
     * Config or network failures fall to the generic catch and show the no-connection notice.
     */
    suspend fun load() {
        try {
            val cfg = ApiRepository.fetchRemoteConfig()
            val newHost = cfg.host.trim()
            // A blank host from the config keeps the cached one, and it is written only on change,
            // so HostCache and prefs stay in step.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost; activity.prefs.setHost(newHost)
            }
            // When disabled, the host update above still applies, but channels are never loaded
            // and the spinner must be hidden here.
            if (!cfg.enabled) {
                activity.girando.visibility = View.GONE
                setBlockReason(activity, cfg.blockMessage)
                return
            }
            val result = StreamCatalog4.load(activity.prefs)
            activity.allChannels = result.uniqueChannels
            // Display names are numbered from 1 in list order and keyed by streamId; with
            // duplicate ids, associate keeps the last.
            activity.nameOverrides = activity.allChannels.withIndex().associate { (index, channel) ->
                channel.streamId to formatChannel(index + 1, channel, activity.allChannels)
            }
            activity.channelToGroup = result.channelToGroup
            activity.configSource = result
            activity.remoteConfig = cfg
            activity.rebuildSections()
            activity.girando.visibility = View.GONE
            applyConfig(activity, cfg)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Xuper: no se pudo cargar", e)
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            // hideLoadingTask runs 6000 ms after the notice appears.
            activity.handler.postDelayed(activity.hideLoadingTask, 6000)
        }
    }
}
