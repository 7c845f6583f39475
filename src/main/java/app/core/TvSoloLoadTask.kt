/*
 * Loads the single-TV screen in steps. It fetches the remote config, stores a changed host, and
 * stops with the block message if the config is disabled. Otherwise it builds channel groups off
 * the main thread and converts them into the activity's categories, then appends the restricted
 * section. It then derives a deduplicated flat stream list and a stream-to-group map before
 * applying the config. Any failure other than cancellation shows the no-connection message and
 * schedules spinnerTask six seconds later.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.solotv.TvSoloActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

class TvSoloLoadTask(private val activity: TvSoloActivity) {

    suspend fun run() {
        try {
            // PASO 1 — config remota
            val config = ApiRepository.fetchRemoteConfig()

            // PASO 2 — actualizar host si cambió
            val rawHost = config.host.trim()
            // A blank host leaves both the in-memory and stored host untouched, and prefs is
            // written only when the value actually differs.
            if (rawHost.isNotEmpty()) {
                if (rawHost != HostCache.host) {
                    HostCache.host = rawHost
                    activity.prefs.host = rawHost
                }
            }

            // PASO 3 — verificar bloqueo remoto
            if (!config.enabled) {
                // Hides the spinner and hands the block message to the activity, skipping all
                // category loading.
                activity.loadingSpinner.visibility = View.GONE
                activity.onLockChanged(config.blockMessage)
                return
            }

            // PASO 4 — cargar categorías
            val prefs    = activity.prefs
            val epgCache = KeyedPageCacheLoader.fetchPagesForKey(prefs, false)
            val pairs    = withContext(Dispatchers.Default, ChannelLoadCoroutine2(activity, config, epgCache, null) as suspend CoroutineScope.() -> List<ChannelGroup16>)
            val converted = ArrayList<CategoryEntry>()
            for (item in pairs) {
                val cat = activity.buildCategories(item)
                if (cat != null) converted.add(cat)
            }
            val categories = converted.toMutableList()

            // Sección bloqueada al final
            val providerCats = epgCache.providerCategories
            val streams      = epgCache.channels
            val epgs         = epgCache.sources
            val adultSection = ChannelLayout.buildAdultSection(prefs, providerCats, streams, epgs)
            activity.categorySource = adultSection
            if (adultSection != null) {
                // When not unlocked, the section becomes one group with id __lock__ and no
                // channels, which the flattening below uses to drop that whole category.
                val adultPair = if (activity.unlocked) activity.buildCategories(adultSection) else null
                val adultName = adultSection.title
                categories.add(adultPair ?: CategoryEntry(
                    adultSection.key,
                    adultName,
                    adultSection.emoji,
                    listOf(ChannelGroup5("__lock__", adultName, emptyList()))
                ))
            }
            activity.categories = categories

            // Aplanar canales liberados de candado
            val withoutLock = ArrayList<CategoryEntry>()
            for (entry in categories) {
                val hasLock = entry.items.any { it.id == "__lock__" }
                if (!hasLock) withoutLock.add(entry)
            }
            val allStreamsUnordered = ArrayList<LiveStream>()
            for (entry in withoutLock) {
                val chunk = ArrayList<LiveStream>()
                for (group in entry.items) {
                    chunk.addAll(group.channels)
                }
                allStreamsUnordered.addAll(chunk)

            }
            // The first occurrence wins, so a stream listed in several categories appears once, at
            // the position of its first category.
            val seenIds    = HashSet<Long>()
            val uniqueList = ArrayList<LiveStream>()
            for (s in allStreamsUnordered) {
                if (seenIds.add(s.streamId)) uniqueList.add(s)
            }
            activity.allStreams = uniqueList

            // Mapa canal → categoría
            val catMap = HashMap<Long, String>()
            for (entry in categories) {
                for (group in entry.items) {
                    // These two groups are skipped so that a stream maps to a regular group, and
                    // putIfAbsent keeps the first such group name seen.
                    if (group.name == "🔥  Más vistos" || group.name == "⭐  Favoritos") continue
                    for (stream in group.channels) {
                        catMap.putIfAbsent(stream.streamId, group.name)
                    }
                }
            }
            activity.streamGroupNames = catMap

            activity.loadingSpinner.visibility = View.GONE
            activity.applyConfig(config)

        } catch (e: java.util.concurrent.CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing the no-connection
            // message.
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Solo: no se pudo cargar", e)
            activity.loadingSpinner.visibility = View.GONE
            activity.emptyText.setText(R.string.no_connection)
            activity.emptyText.visibility = View.VISIBLE
            activity.sectionButton.requestFocus()
            activity.handler.postDelayed(activity.spinnerTask, 6000L)
        }
    }
}
