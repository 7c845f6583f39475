/*
 * Loads live categories and streams through ApiRepository, drops hidden and adult categories, and
 * builds the activity's section and channel lists before choosing a stream. A background
 * fetchExtras call starts first and is awaited later, either fully or with a timeout.
 * SectionListBuilder output feeds ChannelListBuilder, both on the main dispatcher, and the result
 * is pushed into the activity before any stream lookup. Errors other than cancellation are
 * swallowed, and only a refresh shows a failure message.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import com.ziontv.tv.R
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class LiveCategoryLoader(
    private val activity: VivoFacilActivity,
    private val refresh: Boolean
) {

    suspend fun load(scope: CoroutineScope) {
    try {
        // This fetch runs alongside the requests below and may be awaited several times, each
        // getting the same completed result.
        val streamsDeferred = scope.async { ApiRepository.fetchExtras() }
        val categories = ApiRepository.getLiveCategories(
            activity.prefs.user,
            activity.prefs.pass
        )
        val hideAdult = AdultContentFilter.isAdultFilterEnabled(activity.prefs)
        val isAdultCategory = AdultContentFilter.getFilterState(activity.prefs)
        val hiddenCategoryIds = activity.prefs.hiddenCategories
        // Separators are kept first, then names are uppercased with Locale.ROOT for the hidden
        // check, so "Sports" is dropped when "SPORTS" is stored; only the remaining names reach
        // isAdultCategory.
        val filteredPairs = categories.map { it.categoryId to it.categoryName }.filterNot { 
            val name = it.second
            // Separator entries are always kept
            val isSeparator = name.trim().startsWith("═")
            if (isSeparator) return@filterNot false
            val inHidden = name.uppercase(Locale.ROOT) in hiddenCategoryIds
            if (inHidden) return@filterNot true
            isAdultCategory(name)
        }
        // These are the IDs of kept categories, passed on to playback and both builders.
        val categoryIds = filteredPairs.map { it.first }.toSet()
        val streams = ApiRepository.getLiveStreams(
            activity.prefs.user,
            activity.prefs.pass
        )
        if (refresh) activity.playRequestedStream(streams, categoryIds, hideAdult)
        // Category name -> position in the filtered list
        activity.categoryPositions = filteredPairs.withIndex()
            .associate { (index, pair) -> pair.second.trim() to index }
        val frontCategoryJson = activity.parseSectionsJson()
        val (user2, pass2) = activity.prefs.user to activity.prefs.pass
        // Categories are fetched again on IO with the credentials captured above, and this
        // unfiltered list feeds mapSectionByCategory.
        val liveCategories2 = withContext(Dispatchers.IO) {
            ApiRepository.getLiveCategories(user2, pass2)
        }
        val sectionsFrontCategories = CategoryBuilder.mapSectionByCategory(
            liveCategories2.map { it.categoryId to it.categoryName }
        )
        // Stored search results replace the current ones only when non-empty.
        activity.loadSearchResults().takeIf { it.isNotEmpty() }?.let { activity.searchResults = it }
        activity.applyViewOrder(activity.loadViewOrder())
        // toSet and toMap give the builder fixed copies taken before the switch to Main.
        val expandedGroups = activity.expandedGroups.toSet()
        val sectionCounts = activity.sectionCounts.toMap()
        val searchResults = activity.searchResults
        val viewOrderList = activity.viewOrderList
        val channels = withContext(Dispatchers.Main) {
            SectionListBuilder(
                filteredPairs,
                hideAdult,
                frontCategoryJson,
                sectionsFrontCategories,
                expandedGroups,
                sectionCounts,
                searchResults,
                viewOrderList,
                streams,
                categoryIds
            ).build()
        }
        // Without refresh, the build goes on only when loadState is LLENO; otherwise focus is
        // cleared with -1 and reloadPlaylist takes over.
        if (!refresh && activity.loadState != LoadState.LLENO) {
            activity.focusedPosition = -1
            activity.reloadPlaylist()
            return
        }
        // With refresh, a non-null fetchFallbackExtras result wins; otherwise, if prefs.lastStream
        // is at least -1, the wait is capped at 3000 ms, so epg can be null.
        val epg = if (!refresh) streamsDeferred.await() else {
            ApiRepository.fetchFallbackExtras()
                ?: if (activity.prefs.lastStream >= -1L)
                    withTimeoutOrNull(3000L) { streamsDeferred.await() }
                else streamsDeferred.await()
        }
        val epgData = epg
        val streamsData = activity.streamList
        val expandedGroupsData = activity.showExpanded
        val expandedGroupsData2 = activity.expandedGroups.toSet()
        val sectionCountsData = activity.sectionCounts.toMap()
        val searchResultsData = activity.searchResults
        val viewOrderListData = activity.viewOrderList
        val channelsData = withContext(Dispatchers.Main) {
            ChannelListBuilder(
                epgData,
                streamsData,
                activity,
                categories,
                streams,
                channels,
                searchResultsData,
                searchResults,
                expandedGroupsData2,
                sectionCountsData,
                viewOrderListData,
                expandedGroupsData
            ).build()
        }
        // groupIndex and sections are set here before the lookups below read them.
        activity.setChannelList(channelsData.channelList)
        activity.setActiveCategory(channelsData.activeCategory)
        activity.groupIndex = channelsData.streamsById
        activity.buildSections(channelsData.sections)
        activity.indexStreamPositions()
        activity.cargando.visibility = View.GONE
        activity.buildGrid()
        // A non-refresh load restores the last stream and position, then returns without opening a
        // stream.
        if (!refresh) {
            val lastStream = activity.lastStream
            if (lastStream != null) {
                val index = activity.getStreamIndex()
                activity.setStreamFilter(index[lastStream.streamId])
                val lastPosition = activity.lastPosition
                if (lastPosition != null) {
                    activity.setFilteredStreams(activity.sections[lastPosition.first].items[lastPosition.second].stream)
                }
            }
            return
        }
        // Stream choice falls back from the intent's "stream_id" (default -1) to prefs.lastStream,
        // then to the first item of any section whose id is not "adu".
        var stream = activity.groupIndex[activity.intent.getLongExtra(
            "stream_id",
            -1L
        )] ?: activity.groupIndex[activity.prefs.lastStream]
        if (stream == null) stream = activity.sections.filterNot { it.id == "adu" }.asSequence()
            .map { it.items }.flatMap { it }.map { it.stream }.firstOrNull()
        if (stream != null) {
            activity.openStream(stream)
            activity.selectSection(activity.lastPosition?.first ?: activity.defaultSectionIndex(), false)
        } else {
            // With nothing to open, playback of a current URL is stopped and the default section
            // selected.
            if (activity.getCurrentStreamUrl() != null) {
                activity.resumeStreamUrl = null
                activity.player?.stopPlayback()
            }
            activity.selectSection(activity.defaultSectionIndex(), false)
        }
        // Reload once more if the background fetch brought a different list
        val latest = streamsDeferred.await()
        if (latest != null && latest != epg) {
            activity.focusedPosition = -1
            activity.refreshChannels()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (refresh) {
            activity.resumeStreamUrl = null
            // The player is left running while playbackLocked is set.
            if (!activity.playbackLocked) activity.player?.stopPlayback()
            activity.cargando.setText(R.string.home_update_fail)
        }
    }
  }
}
