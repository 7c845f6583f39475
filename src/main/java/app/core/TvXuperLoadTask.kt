/*
 * Loads remote config, the channel catalog and the activity state, in that order. The class is a
 * suspend (CoroutineScope) -> Unit, so it can be handed directly to a coroutine builder. The
 * completion argument is ignored.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.xuper.TvXuperActivity
import com.ziontv.tv.R
import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Carga inicial de TV Xuper: lee la configuración remota, actualiza el host
 * guardado y carga los canales; si falla, muestra el aviso de sin conexión.
 */
internal class TvXuperLoadTask(private val activity: TvXuperActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. invoke only runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val cfg = ApiRepository.fetchRemoteConfig()
            val newHost = cfg.host.trim()
            // The host is written to both HostCache and prefs only when it is non-blank after
            // trimming and differs from the cached one. This happens before the enabled check, so
            // a blocked config still updates the host.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost; activity.prefs.setHost(newHost)
            }
            // When the config is disabled, the method returns before loading channels, so the
            // channel fields keep their previous values.
            if (!cfg.enabled) {
                activity.loadingBar.visibility = View.GONE
                TvXuperActivity.setBlockReason(activity, cfg.blockMessage)
                return
            }
            val result = StreamCatalog4.load(activity.prefs)
            @Suppress("UNCHECKED_CAST")
            activity.allChannels = result.uniqueChannels as List<LiveStream>
            // Maps each streamId to the value from getStreamNumberOrIndex, which receives the
            // channel's 1-based position (the third channel passes 3). If two channels share an
            // id, associate keeps the later entry.
            activity.nameOverrides = activity.allChannels.withIndex().associate { (index, channel) ->
                channel.streamId to DialogUtils.getStreamNumberOrIndex(index + 1, channel, activity.allChannels)
            }
            activity.channelToGroup = result.channelToGroup
            activity.configSource = result
            activity.remoteConfig = cfg
            // Sections are rebuilt only after every catalog field and the config are assigned.
            activity.rebuildSections()
            activity.loadingBar.visibility = View.GONE
            TvXuperActivity.applyLoadedConfig(activity, cfg)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Xuper: no se pudo cargar", e)
            activity.loadingBar.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
            // hideLoadingTask is posted to run 6000 ms later.
            activity.handler.postDelayed(activity.hideLoadingTask, 6000)
        }
    }
}
