/*
 * Fills the TV Xdgo screen from a remote config and a channel session. The config is fetched
 * first; it may replace the cached host, and when it is disabled it stops the load with a lock
 * message. Otherwise channels are fetched, grouped off the main thread and turned into sections,
 * with an optional extra section appended at the end. The flat stream list and the
 * streamId-to-category label map are then derived from those sections. Any failure other than
 * cancellation logs the error, shows a no-connection message and schedules reloadRunnable to retry
 * after 6 seconds.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

class TvXdgoChannelLoader(
    private val activity: TvXdgoActivity,
) {
    suspend fun load() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val gateHost = config.host.trim()
            // The host is written to HostCache and prefs only when it is non-blank and differs
            // from the cached one.
            if (gateHost.isNotEmpty() && gateHost != HostCache.host) {
                HostCache.host = gateHost
                activity.prefs.setHost(gateHost)
            }
            // A disabled config returns before any channel fetch, so sections and streams are not
            // rebuilt.
            if (!config.enabled) {
                activity.girando.visibility = View.GONE
                TvXdgoActivity.applyLockReason(activity, config.blockMessage)
                return
            }

            val session = ChannelRepository3.instance.fetchChannels(activity.prefs, false)
            val channels = withContext(Dispatchers.Default) {
                // Grouping runs on the Default dispatcher, and its result is cast to the group
                // list type.
                ChannelLoader5(activity, config, session, null).invokeSuspend(Unit) as List<ChannelGroup16>
            }
            // Groups for which buildSections returns null are dropped.
            val sections = channels.mapNotNull { TvXdgoActivity.buildSections(activity, it) }
                .toMutableList()

            // Sección adicional: completa si procede; si no, con un grupo "__lock__" vacío que la marca como bloqueada.
            val adultSection = buildAdultSection(activity.prefs, session.categories, session.streams, session.pairs)
            activity.sectionsConfig = adultSection
            // The full section is built only when pendingStart is true and buildSections returns
            // non-null; in any other case the locked placeholder is appended.
            adultSection?.let { section ->
                sections += (if (activity.pendingStart) TvXdgoActivity.buildSections(activity, section) else null)
                    ?: ChannelCategory(
                        section.key, section.title, section.emoji,
                        listOf(ChannelGroup17("__lock__", section.title, emptyList<LiveStream>())),
                    )
            }

            activity.sections = sections
            // Canales de las secciones no bloqueadas, sin repetir streamId.
            activity.allStreams = sections.filterNot { section ->
                section.items.any { it.id == "__lock__" }
            }.flatMapTo(mutableListOf()) { section ->
                section.items.flatMapTo(mutableListOf()) { it.canales.filterIsInstance<LiveStream>() }
            }.distinctBy { it.streamId }

            // For each streamId, the first category met in section order wins. A stream in "A" and
            // later in "B" is labelled "A".
            activity.streamLabels = HashMap<Long, String>().apply {
                sections.forEach { section ->
                    section.items.forEach { category ->
                        category.canales.filterIsInstance<LiveStream>().forEach { stream ->
                            putIfAbsent(stream.streamId, category.nombre)
                        }
                    }
                }
            }

            activity.girando.visibility = View.GONE
            // The remote config is applied only after sections and streams are in place.
            TvXdgoActivity.applyRemoteConfig(activity, config)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Xdgo: no se pudo cargar", e)
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            BottomNavBar.focusSelected(activity.riel)
            // Each failed attempt schedules another reload 6000 ms later through the activity's
            // handler.
            activity.handler.postDelayed(activity.reloadRunnable, 6_000)
        }
    }
}
