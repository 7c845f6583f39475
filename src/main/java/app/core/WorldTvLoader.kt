/*
 * Fetches the remote config, saves any new host, and when the config is enabled loads categories
 * on the IO dispatcher. It then filters and dedupes them, builds a flat channel list, and fills
 * the chips with a favorites chip first. Finally it selects a chip and scrolls to it. When the
 * config is disabled, everything is cleared and the block message is shown. On error it schedules
 * a reload only if no channels are showing, and loading is always cleared at the end.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.TvWtActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the remote configuration and the World TV categories, fills the
 * category chips and selects a category.
 */
class WorldTvLoader(
    private val activity: TvWtActivity,
    private val restoreSelection: Boolean,
) {
    suspend fun load() {
        // Cancellation is rethrown. Any other exception falls through to the retry branch, and
        // finally clears loading on every path.
        try {
            // ── Read config ──
            val config = ApiRepository.fetchRemoteConfig()

            // Update host if returned by backend
            val newHost = config.host.trim()
            // A blank or unchanged host is ignored. A new one is written to both HostCache and
            // prefs.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                activity.prefs.setHost(newHost)
            }

            if (config.enabled) {
                val baseCats = CategoryListLoader2.loadCategories(activity.prefs, restoreSelection)
                // The favorites are copied into a set before being handed to the background fetch.
                val safeFavorites = activity.prefs.favorites.toSet()

                // ── Background: fetch categories ──
                @Suppress("UNCHECKED_CAST")
                val fetched = withContext(Dispatchers.IO,
                    TvWtLoadCoroutine(activity, config, baseCats, safeFavorites, null) as suspend CoroutineScope.() -> List<ChannelGroup16>)

                // Deduplicate categories by normalized name
                val dedupCats = mutableListOf<Pair<String, List<LiveStream>>>()
                // Category dedupe compares the uppercased normalized name, and the first
                // occurrence wins. For example, "Sports" then "SPORTS" keeps only the first.
                // Groups keyed "adu", the two named pseudo-categories, empty stream lists, blank
                // names and names starting with the marker character are all skipped first.
                val seenCats = mutableSetOf<String>()
                for (cat in fetched) {
                    if (cat.key == "adu") continue
                    for (pair in cat.entries) {
                        if (pair.name == "\uD83D\uDD25  Más vistos") continue
                        if (pair.name == "⭐  Favoritos") continue
                        if (pair.streams.isEmpty()) continue
                        val norm = CategoryListLoader2.normalizeCategoryName(pair.name)
                        if (norm.isEmpty()) continue
                        if (norm.startsWith("\u2550")) continue
                        val upper = norm.uppercase()
                        if (seenCats.add(upper)) {
                            dedupCats.add(Pair(norm, pair.streams))
                        }
                    }
                }

                // Flat channel list (deduped by streamId)
                val allChannels = mutableListOf<LiveStream>()
                for (pair in dedupCats) {
                    allChannels.addAll(pair.second)
                }
                val dedupChannels = mutableListOf<LiveStream>()
                // The same stream can appear in several categories. Only its first copy by
                // streamId goes into allStreams.
                val seenIds = mutableSetOf<Long>()
                for (ch in allChannels) {
                    if (seenIds.add(ch.streamId)) {
                        dedupChannels.add(ch)
                    }
                }
                activity.allStreams =dedupChannels

                // Prepend favorites chip
                val favLabel = activity.getString(R.string.wt_favoritos)
                // The favorites chip always sits at index 0 with an empty list, so real categories
                // start at index 1.
                val directo = listOf(Pair(favLabel, emptyList<LiveStream>())) + dedupCats
                activity.categories =directo

                // Update chips
                activity.chipsAd.setItems(directo.map { it.first })

                // Auto-select last category
                val lastIdx = directo.indexOfFirst { it.first == TvWtActivity.lastCategory }
                // With favorites plus three categories: if lastCategory matches index 2, index 2
                // is chosen. If it is not found (-1) or matches favorites (0), index 1 is chosen,
                // or 0 when only favorites exists. An in-range selectedChip overrides this only
                // when restoreSelection is true.
                var selectIdx = if (lastIdx > 0) lastIdx else if (directo.size > 1) 1 else 0
                if (activity.selectedChip >= 0 &&
                    activity.selectedChip < directo.size && restoreSelection
                ) {
                    selectIdx = activity.selectedChip
                }

                TvWtActivity.onChipSelected(activity, selectIdx, false)

                // Keep the current focus when the selection is restored
                val focused = activity.getCurrentFocus()
                // When restoring, if focus is on some view other than the key handler's target
                // view, the method returns before scrolling the chips.
                if (focused != null &&
                    focused !== activity.getKeyHandler().targetView && restoreSelection) {
                    return
                }
                activity.scrollChipsToSelection()

            } else {
                // Block message
                activity.categories = emptyList()
                // Categories, chips and channels are all emptied before the block message replaces
                // them.
                activity.chipsAd.setItems(emptyList<String>())
                activity.setChannels(emptyList())
                activity.showEmptyMessage(config.blockMessage)
            }

        } catch (e: CancellationException) {
            throw e // respetar contrato de cancelación
        } catch (e: Exception) {
            // Retry on error if no channels loaded
            if (activity.currentStreams.isEmpty()) {
                activity.showEmptyMessage(activity.getString(R.string.no_connection))
                activity.handler.postDelayed({
                    activity.loadChannels(true)

                }, 6000)
            }
        } finally {
            activity.loading = false
        }
    }
}
