/*
 * Loads the remote config and channel catalog into a VivoMiareaActivity and binds its section and
 * category lists. A blank host is ignored, and a new host is both cached and saved to prefs. A
 * disabled config ends the load with its block message. On success the activity's fields are
 * filled before its sections are rebuilt and both adapters are attached, and then the initial
 * stream is selected. Any failure other than cancellation is logged and shows the "no connection"
 * text. The class wraps the load as a suspend lambda over a scope and ignores its continuation
 * argument.
 */
package app.core

import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the remote config and the channel catalog into [activity]; on failure shows the
 * "no connection" message and schedules another attempt.
 */
suspend fun loadMiareaConfig(activity: VivoMiareaActivity) {
    try {
        val config = ApiRepository.fetchRemoteConfig()
        val host = config.host.trim()
        // The host is trimmed first, so a host of only spaces counts as empty and leaves both the
        // cache and prefs unchanged.
        if (host.length > 0 && host != HostCache.host) {
            HostCache.host = host
            activity.prefs.setHost(host)
        }
        // When disabled, the activity returns before the catalog loads, so no channel or category
        // field of the activity is set.
        if (!config.enabled) {
            activity.loadingSpinner.setVisibility(View.GONE)
            activity.showAdultMessage(config.blockMessage)
            return
        }
        val load = CategoryLoader6.load(activity.prefs)
        // recent holds every live stream of the account; each stream keeps the name of the first
        // group it appears in as its alias.
        activity.allChannels = load.recent
        activity.channelAliases = HashMap<Long, String>().apply {
            for (group in load.groups) for (stream in group.channels.filterIsInstance<LiveStream>()) putIfAbsent(stream.streamId, group.name)
        }
        val string = activity.getString(R.string.ma_todos)
        val list = activity.allChannels
        val arrayList = arrayListOf(
            ChannelGroup10(string, list),
            activity.buildFavoritesSection()
        )
        // The list holds "all" first, then favorites, then the loaded groups, so three loaded
        // groups give five items.
        activity.categoryItems = arrayList + load.groups
        activity.catalog = load
        activity.remoteConfig = config
        // Sections are rebuilt before the section adapter below is given activity.sections.
        activity.rebuildSections()
        activity.loadingSpinner.setVisibility(View.GONE)
        activity.sectionList.setAdapter(
            ItemListAdapter2(
                activity.sections,
                activity::crearSec,
                MiareaItemBinder2(activity, 0)
            )
        )
        activity.categoryList.setAdapter(
            ItemListAdapter2(
                activity.categoryItems,
                activity::crearCategoria,
                MiareaItemBinder2(activity, 1)
            )
        )
        activity.selectInitialStream(config)
        // muroLoad runs in its own coroutine and is not awaited, so this try does not catch its
        // failures.
        activity.lifecycleScope.launch { activity.muroLoad() }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it skips the "no connection" message.
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV en vivo MiÁrea: no se pudo cargar", e)
        activity.loadingSpinner.setVisibility(View.GONE)
        activity.emptyView.setText(R.string.no_connection)
        activity.emptyView.setVisibility(View.VISIBLE)
        // activity.hideSpinnerRunnable is posted to the main handler to run 6000 ms later.
        activity.mainHandler.postDelayed(activity.hideSpinnerRunnable, 6000L)
    }
}

/** Coroutine body that VivoMiareaActivity launches to load its config and channels. */
class LoadMiareaConfigCoroutine(private val activity: VivoMiareaActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMiareaConfig(activity)
}
