/*
 * Loads the live categories and streams for the activity, builds the channel list in two passes,
 * and then chooses a stream to play. Categories are first filtered by the hidden set and the adult
 * filter. A background fetch of extras starts at the beginning and is awaited later, either fully
 * or with a time limit; its final result decides whether reloadChannels runs. Both list passes run
 * on the main dispatcher, using snapshots of the activity's favorites, hidden ids, mappings and
 * pinned ids. Any failure other than cancellation is swallowed; only a reload then stops playback
 * and shows an error text.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun VivoFacilActivity.loadLiveChannels(scope: CoroutineScope, reload: Boolean) {
    try {
        // This runs alongside the category and stream requests that follow. On the non-reload path
        // with a mode other than LLENO, the function returns before awaiting it.
        val latestStreamsDeferred = scope.async { ApiRepository.fetchExtras() }
        val allCategories = ApiRepository.getLiveCategories(
            prefs.user,
            prefs.pass
        )
        val adultFilterEnabled = AdultContentFilter.isAdultFilterEnabled(prefs)
        val adultFilter = AdultContentFilter.getFilterState(prefs)
        val hiddenSet = prefs.hiddenCategories
        // Categories whose trimmed name starts with "═" are separators and are always kept.
        val categoryMap = allCategories.map {
            it.categoryId to it.categoryName
        }.filter { (_, name) ->
            if (!name.trim().startsWith("\u2550")) {
                val upper = name.uppercase()
                // The name is uppercased before the lookup, so only uppercase entries in hiddenSet
                // can match.
                if (upper in hiddenSet) return@filter false
                if (adultFilter(name)) return@filter false
            }
            true
        }
        val filteredIds = categoryMap.map { it.first }.toSet()
        val config = ApiRepository.getLiveStreams(
            prefs.user,
            prefs.pass
        )
        if (reload) prepareStreams(config, filteredIds, adultFilterEnabled)
        // Maps each kept category's trimmed name to its position in the filtered list. For
        // example, kept names ["A", " B "] give {A=0, B=1}. If two trimmed names are the same,
        // associate keeps the last index.
        val favIndexById = categoryMap.withIndex().associate { (index, pair) -> pair.second.trim() to index }
        setCategoryOrder(favIndexById)
        val options = listOptions
        val user = prefs.user
        val password = prefs.pass
        // Categories are fetched again on IO without the filter, so every category gets a section
        // mapping, not only the kept ones.
        val liveSectionByCatId = CategoryBuilder.mapSectionByCategory(
            withContext(Dispatchers.IO) { ApiRepository.getLiveCategories(user, password) }
                .map { it.categoryId to it.categoryName }
        )
        // An empty stored list leaves the current favoriteIds unchanged.
        readFavoriteIds().takeIf { it.isNotEmpty() }?.let { favoriteIds = it }
        restoreSelection(currentSelection())
        // These copies are taken before switching to Main, so the loader works on fixed values.
        val hiddenCats = excludedIds.toSet()
        val mapping = idMapping.toMap()
        val favoritesSnapshot = favoriteIds
        val pinned = pinnedIds
        val pairedEPG = withContext(Dispatchers.Main) {
            ChannelListLoader.load(
                categoryMap,
                adultFilterEnabled,
                options,
                liveSectionByCatId,
                hiddenCats,
                mapping,
                favoritesSnapshot,
                pinned,
                config,
                filteredIds
            )
        }
        // Unless this is a reload or the mode is LLENO, the first pass is final: the selection is
        // cleared and the rebuild below is skipped.
        if (!reload && listMode != ListMode.LLENO) {
            selectedPosition = -1
            refreshList()
            return
        }
        // Without a cached list, wait for the fresh one (limited to 3 s unless lastStream < -1).
        val cachedCleanEPG = if (reload) {
            // If the timeout expires, the null result is passed to the builder as it is.
            ApiRepository.fetchFallbackExtras()
                ?: if (prefs.lastStream < -1L) {
                    latestStreamsDeferred.await()
                } else {
                    withTimeoutOrNull(3000L) { latestStreamsDeferred.await() }
                }
        } else {
            latestStreamsDeferred.await()
        }
        val groups = groupList
        val grouped = groupByCategory
        val hiddenNow = excludedIds.toSet()
        val mappingNow = idMapping.toMap()
        val favoritesNow = favoriteIds
        val pinnedNow = pinnedIds
        // Two favorites values reach the builder: the one taken before the first pass and the
        // current one.
        val freshResult = withContext(Dispatchers.Main) {
            ChannelListBuilder.build(
                cachedCleanEPG,
                groups,
                this@loadLiveChannels,
                allCategories,
                config,
                pairedEPG,
                favoritesNow,
                favoritesSnapshot,
                hiddenNow,
                mappingNow,
                pinnedNow,
                grouped
            )
        }
        channelGroups = freshResult.channelGroups
        categoryTitles = freshResult.categoryTitles
        streamsById = freshResult.streamsById
        showSections(freshResult.sections)
        updateAdapters()
        cargando.visibility = View.GONE
        showContent()
        if (!reload) {
            val activeStream = currentStream
            if (activeStream != null) {
                // If the active stream's id is not in streamPositions, currentPosition becomes
                // null and the current channel is left as it was.
                currentPosition = streamPositions[activeStream.streamId]
                val indices = currentPosition
                if (indices != null) {
                    setCurrentChannel(sections[indices.first].channels[indices.second].stream)
                }
            }
            return
        }
        // The intent's stream_id extra takes priority, and prefs.lastStream is used only when no
        // stream matches that id.
        var targetStream = streamsById[intent.getLongExtra("stream_id", -1L)]
        if (targetStream == null) {
            targetStream = streamsById[prefs.lastStream]
        }
        if (targetStream != null) {
            startStream(targetStream)
        } else {
            // Playback is stopped only when something is loaded, then the default channel is
            // selected.
            if (playbackItem != null) {
                playingStream = null
                player?.stop()
            }
            selectChannel(defaultChannel, false)
        }
        // Reload when the fresh list differs from the one just shown.
        val latestResult = latestStreamsDeferred.await()
        // A null result never triggers a reload. Otherwise, the result is compared by equality
        // with the value used for the build just shown.
        if (latestResult != null && latestResult != cachedCleanEPG) {
            selectedPosition = -1
            reloadChannels()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not handled as a failed load.
        throw e
    } catch (e: Exception) {
        if (reload) {
            playingStream = null
            // With keepPlayback set, the player keeps running even though playingStream is
            // cleared.
            if (!keepPlayback) {
                player?.stop()
            }
            cargando.setText(R.string.home_update_fail)
        }
    }
}
