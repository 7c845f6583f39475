package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.temas.ibopro.TvIboProActivity
import com.ziontv.tv.R
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Descarga la configuración remota y las listas de canales de TV IBO Pro. */
class IboProLoader(private val activity: TvIboProActivity) {

    suspend fun load() {
        try {
            val cfg = ApiRepository.fetchRemoteConfig()
            val host = cfg.host.trim()
            // A blank or unchanged host is ignored, so the saved host is only written when it
            // changes.
            if (host.length > 0 && host != HostCache.host) {
                HostCache.host = host
                activity.prefs.saveHost(host)
            }
            // A disabled config shows the block message and skips loading the channel lists.
            if (!cfg.enabled) {
                activity.girando.visibility = View.GONE
                TvIboProActivity.showBlocked(activity, cfg.blockMessage)
                return
            }
            loadSources(cfg, SourceRepository.load(activity.prefs))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.e("tvapp", "TV IBO Pro: no se pudo cargar", error)
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            // Retries the whole load after 6 seconds.
            activity.handler.postDelayed(activity.retryLoad, 6_000L)
        }
    }

    private suspend fun loadSources(cfg: RemoteConfig, sourceGroups: ChannelGroupSet) {
        activity.sourceInfo = sourceGroups.info
        activity.sourceMessage = sourceGroups.message
        val sectionList = ArrayList<Section>()
        val account = sourceGroups.account
        // Without an account, every list becomes one entry in a single section.
        if (account == null) {
            val legacy = sourceGroups.lists.map {
                SectionEntry(id = it.name, title = it.name, points = it.entries)
            }
            sectionList += Section(
                type = "lista",
                label = activity.getString(R.string.ip_mis_canales),
                emoji = "📺",
                items = legacy,
            )
            finishLoad(cfg, sectionList)
            return
        }
        val decoded = withContext(Dispatchers.IO, AttributesUpdateTask(activity, cfg, account, null))
        decoded.mapNotNullTo(sectionList) { TvIboProActivity.toSection(activity, it) }
        activity.tastes = EmotionStore.recomputeEmotions(
            activity.prefs,
            account.url,
            account.username,
            account.password,
        )
        activity.tastes?.let { taste ->
            val lockItem = if (activity.lockMessage) {
                TvIboProActivity.toSection(activity, taste)
            } else {
                null
            }
            sectionList += lockItem ?: Section(
                type = taste.type,
                label = taste.label,
                emoji = taste.emoji,
                items = listOf(
                    SectionEntry("__lock__", taste.label, emptyList()),
                ),
            )
        }
        finishLoad(cfg, sectionList)
    }

    private fun finishLoad(cfg: RemoteConfig, sectionList: ArrayList<Section>) {
        // Sections are stored before applyConfig runs.
        activity.sections = sectionList
        activity.girando.visibility = View.GONE
        TvIboProActivity.applyConfig(activity, cfg)
    }
}
