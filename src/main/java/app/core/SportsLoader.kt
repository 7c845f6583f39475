/*
 * Builds the sports sections for DeportesWtActivity. It fetches the remote config, builds the
 * channel layout on Dispatchers.IO, and takes sections from the "eve" and "dep" groups. If those
 * give nothing, it falls back to entries whose names match the sports pattern. load() writes the
 * result straight to the activity's views, focus and retry handler. loadHybrid computes the same
 * sections plus per-stream game status without touching the screen. Both paths use addSection, so
 * skip and de-duplication rules are identical.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import com.ziontv.tv.R
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * focusFirst decides whether load() keeps the activity's previous selection and focus or starts at
 * the first section.
 */
internal class SportsLoader(
    private val activity: DeportesWtActivity,
    private val focusFirst: Boolean
) {
    /**
     * Only buildLayout is moved to Dispatchers.IO; every view update after it runs on the caller's
     * coroutine context.
     */
    suspend fun load() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val activeUrl = config.host.trim()

            // The cached and saved host change only when the config gives a non-blank host that
            // differs from the current one.
            if (activeUrl.isNotEmpty() && activeUrl != HostCache.host) {
                HostCache.host = activeUrl
                activity.settings.host = activeUrl
            }

            // A disabled service clears categories, cards and streams and shows
            // config.blockMessage; the early return still passes through finally, so refreshing is
            // reset.
            if (!config.enabled) {
                activity.categories = emptyList()
                activity.cardsAdapter.setItems(emptyList<Any>())
                activity.setStreams(emptyList())
                activity.emptyView.text = config.blockMessage
                activity.emptyView.visibility = View.VISIBLE
                return
            }

            val provider = CategoryListLoader2.loadCategories(activity.settings, focusFirst)

            val favnames = activity.settings.favorites.toSet()
            @Suppress("UNCHECKED_CAST")
            val allChannels = withContext(Dispatchers.IO) {
                buildLayout(activity.settings, config, provider.provCats as List<LiveCategory>, provider.canales as List<LiveStream>,
                    (provider.extras ?: emptyList<Any>()) as List<Pair<String, LiveStream>>, favnames as Set<Long>)
            }

            val sections = ArrayList<Pair<String, List<LiveStream>>>()
            val names = HashSet<String>()

            // Event and sports groups are read in allChannels order, and their entries in group
            // order, which fixes the section order.
            val eventGroups = allChannels.filter { it.key == "eve" || it.key == "dep" }
            for (group in eventGroups) {
                for (group2 in group.entries) {
                    addSection(names, sections, group2.name, group2.streams)
                }
            }

            // The fallback runs only when no "eve"/"dep" entry produced a section. It scans every
            // entry of every group except "adu" and keeps those whose mark-stripped, upper-cased
            // name matches sportsPattern.
            if (sections.isEmpty()) {
                val eveNonAdult = allChannels.filter { it.key != "adu" }

                val deportesFallback = eveNonAdult.flatMap { it.entries }
                    .filter {
                        val normalized = TextNormalizer.stripMarks(it.name).uppercase(Locale.ROOT)
                        DeportesWtActivity.sportsPattern.containsMatchIn(normalized)
                    }

                for (group in deportesFallback) {
                    addSection(names, sections, group.name, group.streams)
                }
            }

            activity.categories = sections

            val density = activity.cardsView.layoutParams
            val sec = sections.size
            // The card area doubles above five sections: six sections give dp(624), five or fewer
            // give dp(312).
            val sec2 = activity.controller.dp(if (sec > 5) 624 else 312)
            density.height = sec2
            activity.cardsView.layoutParams = density

            activity.cardsAdapter.setItems(sections)

            if (sections.isNotEmpty()) {
                // The section named currentCategoryName wins. Otherwise focusFirst clamps the
                // previous selectedCategory into 0..size-1 (selected 7 with 3 sections gives 2);
                // without focusFirst it is 0.
                var indexOfFirst = sections.indexOfFirst { it.first == DeportesWtActivity.currentCategoryName }
                if (indexOfFirst < 0) {
                    indexOfFirst = if (focusFirst) {
                        val clamp0 = activity.selectedCategory
                        val u2 = sections.size - 1
                        val index = if (u2 >= 0) u2 else 0
                        clamp0.coerceIn(0, index)
                    } else 0
                }

                activity.selectCategory(indexOfFirst, false)
                // When focusFirst is set and a view already holds focus, the delayed
                // scroll-and-focus is skipped, so focus is not moved away from it.
                if (focusFirst && activity.currentFocus != null) return

                val indexFinal = indexOfFirst
                CommonUtils2.scrollAndFocusLater(activity.cardsView, indexFinal, 10)
            } else {
                // With no sections, the stream list is cleared, the no-sports message is shown and
                // focus goes to the refresh button.
                activity.setStreams(emptyList())
                activity.emptyView.text = activity.getString(R.string.wt_sin_deportes)
                activity.emptyView.visibility = View.VISIBLE
                activity.refreshButton.requestFocus()
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine actually stops instead of being reported
            // as a connection error.
            throw error
        } catch (e: Exception) {
            // Other failures change the screen only when no streams are shown: the no-connection
            // text appears and a RetryAction runs after 6000 ms.
            if (activity.streams.isEmpty()) {
                activity.emptyView.text = activity.getString(R.string.no_connection)
                activity.emptyView.visibility = View.VISIBLE
                activity.handler.postDelayed(RetryAction(activity, 1), 6000L)
            }
        } finally {
            // Runs after success, early return, failure and cancellation alike, so refreshing
            // never stays true.
            activity.refreshing = false
        }
    }

    companion object {
        /** What DeportesWtActivity.refresh gets: the sports sections and, by stream id, the game each of their channels shows. */
        class SportsData(
            @JvmField val categories: List<Pair<String, List<LiveStream>>>,
            @JvmField val statusMap: Map<Long, Topic>,
        )

        /**
         * The refresh of DeportesWtActivity, without touching the screen: the sections as load()
         * builds them ("eve"/"dep" groups, else every non-adult entry whose name matches
         * [pattern]), then the games (SportsHelper.fetchWithTimeout) matched to their channels:
         * a game in progress wins over one starting within 24 hours. A disabled service gives no
         * sections; any other failure keeps what the screen shows.
         */
        suspend fun loadHybrid(activity: DeportesWtActivity, pattern: Regex): SportsData = try {
            val config = ApiRepository.fetchRemoteConfig()
            if (!config.enabled) {
                SportsData(emptyList(), emptyMap())
            } else {
                val provider = CategoryListLoader2.loadCategories(activity.settings, false)
                val favnames = activity.settings.favorites.toSet()
                @Suppress("UNCHECKED_CAST")
                val allChannels = withContext(Dispatchers.IO) {
                    buildLayout(activity.settings, config, provider.provCats as List<LiveCategory>, provider.canales as List<LiveStream>,
                        (provider.extras ?: emptyList<Any>()) as List<Pair<String, LiveStream>>, favnames as Set<Long>)
                }
                val sections = ArrayList<Pair<String, List<LiveStream>>>()
                val names = HashSet<String>()
                for (group in allChannels.filter { it.key == "eve" || it.key == "dep" }) {
                    for (entry in group.entries) addSection(names, sections, entry.name, entry.streams)
                }
                if (sections.isEmpty()) {
                    allChannels.filter { it.key != "adu" }.flatMap { it.entries }
                        .filter { pattern.containsMatchIn(TextNormalizer.stripMarks(it.name).uppercase(Locale.ROOT)) }
                        .forEach { addSection(names, sections, it.name, it.streams) }
                }
                // Its return value is not used; the games are built from
                // SportsSchedule.defaultSignals.
                SportsHelper.fetchWithTimeout()
                val games = SportsSchedule.defaultSignals.map { SportsSchedule.gameFromSchedule(it) }
                val schedule = withContext(Dispatchers.Default) {
                    // ChannelFilter gets every stream from all sections, one per streamId.
                    SportsHelper.buildSchedule(games, ChannelFilter(sections.flatMap { it.second }.distinctBy { it.streamId }), SportsHelper.frequentTeams(activity))
                }
                // In the map sum, liveByStream entries replace upcomingByStream entries with the
                // same stream id, so a live game wins.
                SportsData(sections, schedule.upcomingByStream + schedule.liveByStream)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (e: Exception) {
            // On failure the caller gets back what the activity already holds, so a refresh does
            // not blank the screen.
            SportsData(activity.categories, activity.streamStatusMap)
        }

        /**
         * Appends (name, list) only once per name, compared upper-cased: after "Futbol", a later
         * "FUTBOL" is dropped and the first list stays.
         */
        fun addSection(names: HashSet<String>, sections: ArrayList<Pair<String, List<LiveStream>>>, rawName: String, list: List<LiveStream>) {
            val name = CategoryListLoader2.normalizeCategoryName(rawName)
            // Blank names and names containing "═" are never added.
            if (name.isEmpty() || name.contains("═")) return
            
            if (!list.isNotEmpty()) return
            // These two labels are compared against the raw name, before normalization.
            if (rawName == "🔥  Más vistos" || rawName == "⭐  Favoritos") return
            if (names.add(name.uppercase(Locale.ROOT))) {
                sections += name to list
            }
        }
    }
}
