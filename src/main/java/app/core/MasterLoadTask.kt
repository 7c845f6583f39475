/*
 * Loads the TV Master screen from the remote config. It stores a changed host and shows the block
 * message when the config is disabled. Otherwise it loads categories, fills the activity's groups,
 * deduplicated stream list and EPG map, and then selects the initial channel. Failures other than
 * cancellation hide the spinner and show the no-connection text.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.master.TvMasterActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class MasterLoadTask(private val activity: TvMasterActivity) {

    suspend fun run() {
        try {
            val config = ApiRepository.fetchRemoteConfig()

            // Aprender y guardar el dominio base que devuelva el servidor, si cambió.
            val baseHost = config.host.trim()
            // The host is saved to HostCache and the prefs only when it is non-empty after
            // trimming and differs, so an empty host from the server keeps the current one.
            if (baseHost.isNotEmpty() && baseHost != HostCache.host) {
                HostCache.host = baseHost
                activity.prefs.setHost(baseHost)
            }

            if (!config.enabled) {
                activity.girando.visibility = View.GONE
                TvMasterActivity.setBlockMessage(activity, config.blockMessage)
                return
            }

            val repo = ChannelRepository
            // Adult groups are hidden only when this screen's filter is "adultos" and the active
            // profile is a kids profile.
            val hideAdult = activity.groupFilter == "adultos" &&
                activity.prefs.getActiveProfile().kids
            val catData = repo.loadCategories(activity.prefs, hideAdult)

            // Filters starting with "sec:" (case-sensitive) build their groups through
            // LoadSectionsCoroutine on the Default dispatcher; any other filter picks matching
            // groups from the category data.
            activity.groups = if (!activity.groupFilter.startsWith("sec:", false)) {
                repo.filterByGroup(catData, activity.groupFilter)
            } else {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Default, LoadSectionsCoroutine(activity, config, catData, null) as suspend CoroutineScope.() -> List<ChannelGroup11>)
            }

            val allList = ArrayList<LiveStream>()
            for (grupo in activity.groups) {
                allList.addAll(grupo.channels.filterIsInstance<LiveStream>())
            }
            // A stream listed in several groups is kept once, at its first occurrence by streamId.
            activity.allStreams = allList.distinctBy { it.streamId }

            activity.epgMap = catData.extraGroups
            activity.girando.visibility = View.GONE
            TvMasterActivity.selectInitialChannel(activity, config)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Master: no se pudo cargar", e)
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            activity.handler.postDelayed(activity.hideSpinnerTask, 6000L)
        }
    }
}
