package app.core

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

/**
 * Loads the remote config and the channel catalog into [activity]; on failure shows the
 * "no connection" message and schedules another attempt.
 */
suspend fun loadMiareaConfig(activity: VivoMiareaActivity) {
    try {
        val config = ApiRepository.fetchRemoteConfig()
        val host = config.host.trim()
        // The host is saved only when it is non-blank and differs from the cached one.
        if (host.length > 0 && host != HostCache.host) {
            HostCache.host = host
            activity.prefs.setHost(host)
        }
        // A disabled config ends here: the spinner is hidden, the block message is shown, and the
        // catalog is never loaded.
        if (!config.enabled) {
            activity.girando.setVisibility(8)
            activity.onBlockMessageChanged(config.blockMessage)
            return
        }
        val load = CategoryLoader6.load(activity.prefs)
        activity.allChannels = load.allChannels
        activity.channelAliases = load.channelAliases
        val string = activity.getString(R.string.ma_todos)
        val list = activity.allChannels
        val arrayList = arrayListOf(
            ChannelGroup10(string, list),
            activity.buildFavoritesSection()
        )
        // The "all channels" group and favorites always come before the loaded category groups.
        activity.categories = arrayList + load.categoryGroups
        activity.catalog = load
        activity.remoteConfig = config
        activity.rebuildSections()
        activity.girando.setVisibility(8)
        activity.rvSecs.setAdapter(
            ItemListAdapter2(
                activity.sections,
                activity::crearSec,
                MiareaItemBinder2(activity, 0)
            )
        )
        activity.rvCats.setAdapter(
            ItemListAdapter2(
                activity.categories,
                activity::crearCategoria,
                MiareaItemBinder2(activity, 1)
            )
        )
        activity.selectInitialStream(config)
        activity.lifecycleScope.launch(block = MuroLoadContinuation(activity))
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope is not reported as a load failure.
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV en vivo MiÁrea: no se pudo cargar", e)
        activity.girando.setVisibility(8)
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.setVisibility(0)
        // hideSpinnerRunnable runs after 6000 ms (6 s).
        activity.mainHandler.postDelayed(activity.hideSpinnerRunnable, 6000L)
    }
}
