package com.lantatix.canales

import androidx.media3.exoplayer.hls.HlsMediaSource
import app.core.AdultContentFilter
import app.core.BaseActivity
import app.core.ChannelGroup16
import app.core.ChannelLayout
import app.core.DownloadRetryRunnable
import app.core.FavoriteFilter
import app.core.Filter3
import app.core.FilterGroup
import app.core.ItemComparator
import app.core.LiveChannelAdapter
import app.core.MainBinding
import app.core.Pair2
import app.core.SettingsStore
import app.core.ShortcutRules
import app.core.StringUtils3
import app.core.TextFormat
import app.core.ThemeManager
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.Job

class MainActivity : BaseActivity() {

    var isLoading    = false
    var remoteConfig: RemoteConfig? = null
    var configLoaded = false
    var currentCategoryName: String? = null
    var currentStream: LiveStream? = null
    var currentStreamId = 0L
    var lastTimestamp = 0L


    lateinit var accessChecker: FavoriteFilter
    var categoryMode    = 0
    lateinit var focusTask   : DownloadRetryRunnable
    lateinit var refreshTask  : DownloadRetryRunnable
    lateinit var dismissTask  : DownloadRetryRunnable
    lateinit var retryRunnable: DownloadRetryRunnable
    lateinit var pendingRunnable: DownloadRetryRunnable

    var allStreams: List<LiveStream> = emptyList()
    var categoryPairs: List<Pair2<String, LiveStream>> = emptyList()
    var categories: List<LiveCategory> = emptyList()
    val favoriteIds = LinkedHashSet<Long>()
    val categoryOrder = LinkedHashMap<Any, Any>()

    lateinit var channelAdapter: LiveChannelAdapter
    lateinit var quickAdapter: LiveChannelAdapter
    var categories2 = listOf<Filter3>()
    var visibleStreams = listOf<FilterGroup>()
    var appVersion: String? = null

    val iconCache = HashMap<Int, String>()
    lateinit var hlsFactory: HlsMediaSource.Factory
    lateinit var categoryQuery: DownloadRetryRunnable
    lateinit var focusRunnable: DownloadRetryRunnable
    lateinit var binding: MainBinding
    lateinit var prefs: SettingsStore
    lateinit var alphaAnimator: Job
    lateinit var playJob: Job

    companion object {
        @JvmField @Volatile var isActive2 = false
        @JvmField @Volatile var cachedStreams: List<LiveStream> = emptyList()
    }

    fun rebuildSections() {

        val rc = remoteConfig
        // The country-grouped layout is only tried with a remote config and sections turned off;
        // if it yields one group or fewer (and ShortcutRules is not initialized), control falls
        // through to the flat category list below.
        if (rc != null && !isSeccionesEnabled()) {
            val ocultas = loadHiddenCategoryIds()
            // Once ShortcutRules is initialized the hidden ids are ignored, so every category and
            // stream enters the layout.
            val ocultasEf: Set<String> = if (ShortcutRules.initialized) emptySet() else ocultas
            val catVis = categories.filter { it.categoryId !in ocultasEf }
            val streamsVis = allStreams.filter { it.categoryId !in ocultasEf }
            val pairsVis = categoryPairs
            val favIdsSnap = favoriteIds.toSet()
            val countryGroups = ChannelLayout.buildLayout(prefs, rc, catVis, streamsVis, pairsVis, favIdsSnap, ChannelLayout.loadViewCounts(this), null, isCountryArrowShown(), isCountryArrowShown(), false)
                .filter { grp -> grp.entries.any { sec -> sec.streams.isNotEmpty() } }
            if (countryGroups.size > 1 || ShortcutRules.initialized) {
                val adultEnabled = prefs.getActiveProfile().enabled
                val adultGroup: ChannelGroup16? = if (adultEnabled) null else ChannelLayout.buildAdultLayoutGroup(prefs, categories, allStreams, categoryPairs)
                val allGroups = countryGroups + listOfNotNull(adultGroup)

                val favLabel = "★ " + getString(R.string.mode_fav)
                // Slot 0 is a placeholder for favorites; its channels are filled in only after the
                // visible stream ids are known.
                val secList = mutableListOf(Filter3(favLabel, emptyList<LiveStream>()))
                iconCache.clear()
                // "Most viewed" and "Favorites" sections get their slots only after all other sections
                val grpSecIdxs = allGroups.map { grp ->
                    grp.entries.map { sec ->
                        if (sec.name == "\uD83D\uDD25  M\u00e1s vistos" || sec.name == "\u2B50  Favoritos") {
                            -1
                        } else {
                            secList.add(Filter3(sec.name, sec.streams))
                            sec.label?.let { iconCache[secList.size - 1] = it }
                            secList.size - 1
                        }
                    }
                }
                val catStreamIndex = grpSecIdxs.toMutableList()
                allGroups.forEachIndexed { gi, grp ->
                    val gIdxs = grpSecIdxs[gi]
                    catStreamIndex[gi] = gIdxs.mapIndexed { si, realIdx ->
                        if (grp.entries[si].name == "\uD83D\uDD25  M\u00e1s vistos" || grp.entries[si].name == "\u2B50  Favoritos") {
                            secList.add(Filter3(grp.entries[si].name, grp.entries[si].streams))
                            secList.size - 1
                        } else realIdx
                    }
                }
                val catList = mutableListOf(FilterGroup(getString(R.string.menu_search), emptyList()))
                currentCategoryName = null
                allGroups.forEachIndexed { gi, grp ->
                        val displayTitle = grp.emoji + "  " + if (ocultas.isNotEmpty() && grp.key == "dep") "Deportes" else grp.title
                        // Without loaded config the adult group is listed with no section indices,
                        // and its title is kept in currentCategoryName.
                        val isActiveEntry = grp === adultGroup && !configLoaded
                        if (isActiveEntry) {
                            currentCategoryName = displayTitle
                            catList.add(FilterGroup(displayTitle, emptyList()))
                        } else {
                            val safeSecIdxs = catStreamIndex[gi]
                            val finalIdxs = safeSecIdxs
                                .filter { secIdx -> secList[secIdx].channels.isNotEmpty() || secList[secIdx].title == "\u2B50  Favoritos" }
                            if (finalIdxs.isNotEmpty()) {
                                catList.add(FilterGroup(displayTitle, finalIdxs))
                            }
                        }
                }
                insertLiveEventsItem(catList, ocultas)
                if (ThemeManager.resolveTheme(prefs).id() == "estilo-zion") {
                    // Inserted at index 1, after the search entry; it points at the favorites slot
                    // 0.
                    catList.add(1, FilterGroup(getString(R.string.group_favorites), listOf(0)))
                }
                categories2 = secList
                visibleStreams = catList

                // Slot 0 is still empty here, so it adds no ids even when the theme entry
                // references it.
                val grpIdxs = visibleStreams
                    .flatMap { g -> g.channels }
                val chNames = grpIdxs
                    .flatMap { categories2[it].channels }
                    .map { it.streamId }
                    .toSet()
                // Favorites keep only streams that are reachable through some visible section.
                val withFavorites = categories2.toMutableList()
                withFavorites[0] = Filter3(
                    withFavorites[0].title,
                    getOrderedStreams().filter { favoriteIds.contains(it.streamId) && StringUtils3.matchesIds(it, chNames) }
                )
                categories2 = withFavorites
                accessChecker.ids = chNames
                // cachedStreams is written before isActive2 is raised, so a reader that sees the
                // flag also sees this list.
                cachedStreams = getOrderedStreams().filter { StringUtils3.matchesIds(it, chNames) }
                isActive2 = true
                return
            }
        }

        currentCategoryName = null

        val adultEnabled = AdultContentFilter.isEnabled(prefs)

        var ocultasEf: Set<String> = emptySet()
        if (!isSeccionesEnabled()) {
            val ocultas = loadHiddenCategoryIds()
            val labels: List<String> = if (isCountryArrowShown()) {
                categories.filter { ChannelLayout.isLidomName(it.categoryName) }.map { it.categoryId }
            } else {
                emptyList<String>()
            }
            // With the country arrow shown, categories whose name passes isLidomName are hidden
            // along with the stored hidden ids.
            ocultasEf = ocultas + labels
        }

        // Labels like "Group » Name" keep only the part after the separator
        val renamedPairs = categoryPairs.map { pair ->
            var label = pair.first
            // The separator is 3 characters long: "Group » Name" becomes "Name", and "Group » "
            // becomes "OTROS".
            val sep = label.indexOf(" » ")
            if (sep >= 0) {
                label = label.substring(sep + 3).trim()
                if (label.isEmpty()) {
                    label = "OTROS"
                }
            }
            Pair2(label, pair.second)
        }

        val catNames = categories.associate { it.categoryId to it.categoryName }

        // If a stream appears in several pairs, the last label wins.
        val stId2Country = renamedPairs.associate { it.second.streamId to it.first }

        val catGroups: Map<String, List<LiveStream>> = allStreams.groupBy { it.categoryId }

        // Keyed by trimmed uppercase label so it matches the uppercased category display name.
        val catPrefGrps: Map<String, List<Pair2<String, LiveStream>>> = renamedPairs
            .groupBy { it.first.trim().uppercase() }

        val order = getOrderedStreams()
        val topStreams = order
            .filter { it.streamId in favoriteIds && it.categoryId !in ocultasEf }
            .filter { !adultEnabled || !AdultContentFilter.containsAdultKeyword(
                TextFormat.lookupName(it, stId2Country) ?: catNames[it.categoryId]) }

        val newCategories = mutableListOf(
            Filter3("★ " + getString(R.string.mode_fav), topStreams)
        )

        val prio = prefs.getIdList2()

        val orderedCategories = if (prefs.isCategoriesAz()) {
            categories.sortedWith(ItemComparator(3))
        } else categories

        for (cat in orderedCategories) {
            val disp = TextFormat.formatCategoryName(cat)
            if (adultEnabled && AdultContentFilter.containsAdultKeyword(disp)) continue
            // Names in the priority list and hidden category ids get no entry here.
            if (disp.uppercase() in prio || cat.categoryId in ocultasEf) continue

            val prefixStreams = catPrefGrps[disp.uppercase()]?.map { it.second } ?: emptyList()
            // This local allStreams shadows the property. Label-matched streams come first, then
            // the category's own streams.
            val allStreams = prefixStreams + (catGroups[cat.categoryId] ?: emptyList())
            if (allStreams.isNotEmpty()) {
                newCategories.add(Filter3(disp, allStreams))
            }
        }

        val knownNames = categories.map { TextFormat.formatCategoryName(it).uppercase() }.toSet()
        // Labels matching no category become extra categories, appended in first-seen order.
        val newCategories2 = renamedPairs.filter { pair ->
            !pair.first.isBlank() && pair.first.trim().uppercase() !in knownNames
        }
        val filteredNewCat = newCategories2
            .filter { !adultEnabled || !AdultContentFilter.containsAdultKeyword(it.first) }
            .filter { pair -> pair.first.trim().uppercase() !in prio }
        // Grouping uses the trimmed label with its case intact, so "News" and "NEWS" form two
        // entries.
        val grouped = filteredNewCat.groupBy { it.first.trim() }
        for ((prefix, pairs) in grouped) {
            newCategories.add(Filter3(prefix, pairs.map { it.second }))
        }

        categories2 = newCategories

        buildSections()
        val realIds = visibleStreams
            .flatMap { it.channels }
            .filter { it != 0 }
            .flatMap { categories2[it].channels }
            .map { it.streamId }
            .toSet()

        val withFavorites = categories2.toMutableList()
        withFavorites[0] = Filter3(
            withFavorites[0].title,
            topStreams.filter { StringUtils3.matchesIds(it, realIds) }
        )
        categories2 = withFavorites

        accessChecker.ids = realIds
        cachedStreams = getOrderedStreams().filter { StringUtils3.matchesIds(it, realIds) }
        isActive2 = true
    }

}
