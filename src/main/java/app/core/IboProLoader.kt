/*
 * Loads the remote configuration and channel lists for the IBO Pro screen inside a coroutine. load
 * fetches the config, stores any new host, and stops with a blocked screen when the config is
 * disabled. Otherwise it fetches provider pages for loadSources, which decodes the channel groups
 * on the IO dispatcher and builds the sections. Any failure other than cancellation shows a
 * no-connection message and retries after six seconds.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.temas.ibopro.TvIboProActivity
import com.ziontv.tv.R
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Descarga la configuración remota y las listas de canales de TV IBO Pro. */
class IboProLoader(private val activity: TvIboProActivity) {

    suspend fun load() {
        try {
            val cfg = ApiRepository.fetchRemoteConfig()
            val host = cfg.host.trim()
            // The host is replaced only when the config gives a non-blank value that differs from
            // the cached one, and it is stored both in HostCache and in the saved preferences.
            if (host.length > 0 && host != HostCache.host) {
                HostCache.host = host
                activity.prefs.host = host
            }
            if (!cfg.enabled) {
                activity.girando.visibility = View.GONE
                TvIboProActivity.showBlocked(activity, cfg.blockMessage)
                return
            }
            loadSources(cfg, KeyedPageCacheLoader.fetchPagesForKey(activity.prefs, false))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.e("tvapp", "TV IBO Pro: no se pudo cargar", error)
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            activity.handler.postDelayed(activity.retryLoad, 6_000L)
        }
    }

    private suspend fun loadSources(cfg: RemoteConfig, account: ProviderAccount) {
        val sectionList = ArrayList<TvIboProActivity.Seccion>()
        val decoded = withContext(Dispatchers.IO, LoadChannelsAction(activity, cfg, account, null) as suspend CoroutineScope.() -> List<ChannelGroup16>)
        decoded.mapNotNullTo(sectionList) { TvIboProActivity.toSection(activity, it) }
        activity.pendingSection = ChannelLayout.buildAdultSection(
            activity.prefs,
            account.providerCategories,
            account.channels,
            account.sources,
        )
        // With tasteSort on, the adult section is converted like the others. If tasteSort is off
        // or the conversion returns null, a placeholder section with a single "__lock__" group and
        // no streams is added instead.
        activity.pendingSection?.let { taste ->
            val lockItem = if (activity.tasteSort) {
                TvIboProActivity.toSection(activity, taste)
            } else {
                null
            }
            sectionList += lockItem ?: TvIboProActivity.Seccion(
                taste.key,
                taste.emoji,
                taste.title,
                listOf(ChannelGroup3("__lock__", taste.title, emptyList<LiveStream>())),
            )
        }
        finishLoad(cfg, sectionList)
    }

    private fun finishLoad(cfg: RemoteConfig, sectionList: ArrayList<TvIboProActivity.Seccion>) {
        activity.sections = sectionList
        activity.girando.visibility = View.GONE
        TvIboProActivity.applyConfig(activity, cfg)
    }
}
