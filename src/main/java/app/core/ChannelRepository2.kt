/*
 * Builds the grouped live-channel list for an account, and keeps one cached result for the default
 * view and one for the user view. loadChannelList first tries the matching cache. On a miss it
 * fetches streams, categories and extra pairs, then orders groups as API categories, then extra
 * tags not named by those categories, then section categories. clearCache drops both cached sets,
 * so the next call rebuilds.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ChannelRepository2 {

    @Volatile var defaultCache: ChannelGroupSet? = null
    @Volatile var userCache: ChannelGroupSet? = null
    @Volatile var cacheKeyHash: Int = 0
    /**
     * Held for the whole of loadChannelList, so concurrent callers wait and a later one can reuse
     * the result the earlier one cached instead of fetching again.
     */
    val dispatcher = Mutex()

    fun clearCache() {
        defaultCache = null
        userCache = null
    }

    suspend fun fetchChannels(settings: SettingsStore): ChannelGroupSet =
        loadChannelList(settings, forceRefresh = false, userScope = false)

    suspend fun loadChannelList(
        settings: SettingsStore,
        forceRefresh: Boolean,
        userScope: Boolean
    ): ChannelGroupSet = dispatcher.withLock {
        val accountKey = "${settings.user}@${HostCache.host}"
        // The adult filter applies only to the default view; in the user view adultActive is
        // always false, which turns off every keyword check below.
        val adultActive = !userScope && AdultContentFilter.isAdultFilterEnabled(settings)
        val now = System.currentTimeMillis()
        val hidden = settings.getHiddenCategories()

        // A cached result is reused for 15 minutes while account, filter and hidden categories are unchanged
        val cached = if (userScope) userCache else defaultCache
        val reuse = cached?.takeIf {
            !forceRefresh &&
                it.account == accountKey &&
                it.active == adultActive &&
                now - it.id < 900000L &&
                cacheKeyHash == hidden.hashCode()
        }
        if (reuse != null) return@withLock reuse

        val streams = ApiRepository.getLiveStreams(settings.user, settings.pass)
        val mainCats = ApiRepository.getLiveCategories(settings.user, settings.pass)
        // The fallback is tried when the primary call yields null, and an empty list is used when
        // both yield null.
        val rawPairs = ApiRepository.fetchExtras()
            ?: ApiRepository.fetchFallbackExtras()
            ?: emptyList()
        val sections = splitFreeSources(rawPairs) { adultActive && AdultContentFilter.containsAdultKeyword(it) }

        val streamsByCategory = streams.groupBy { it.categoryId }
        // Tags are keyed trimmed and uppercased, so an extra tagged " news " merges into an API
        // category named "News".
        val sectionsByName = sections.first.groupBy { it.first.trim().uppercase() }

        val orderedGroups = ArrayList<CategoryGroup4>()
        for (cat in mainCats) {
            val catNorm = cat.categoryName.trim()
            if (adultActive && AdultContentFilter.containsAdultKeyword(catNorm)) continue
            if (catNorm.uppercase() in hidden) continue
            // Extra streams come before the category's own API streams, and a group left empty
            // after filtering is not added.
            val merged = (sectionsByName[catNorm.uppercase()].orEmpty().map { it.second } +
                streamsByCategory[cat.categoryId].orEmpty())
                .filterNot { adultActive && AdultContentFilter.containsAdultKeyword(it.name) }
            if (merged.isNotEmpty()) orderedGroups.add(CategoryGroup4(catNorm, merged))
        }
        val mainNames = mainCats.map { it.categoryName.trim().uppercase() }.toSet()
        val tagPairs = sections.first.filter { (tag, _) ->
            val key = tag.trim().uppercase()
            tag.isNotBlank() && key !in mainNames && key !in hidden &&
                !(adultActive && AdultContentFilter.containsAdultKeyword(tag))
        }
        // Leftover extras are grouped by trimmed tag in first-seen order; this key keeps case, so
        // "Sports" and "SPORTS" become separate groups.
        for ((tag, groupStreams) in tagPairs.groupBy { it.first.trim() }) {
            orderedGroups.add(CategoryGroup4(tag, groupStreams.map { it.second }))
        }
        for (section in sections.second) {
            for ((title, groupStreams) in section.categories) {
                if (groupStreams.isNotEmpty() &&
                    title.trim().uppercase() !in hidden
                ) {
                    orderedGroups.add(CategoryGroup4(title, groupStreams))
                }
            }
        }

        // Written only after every fetch has succeeded; if a call throws, the caches and hash keep
        // their previous values.
        cacheKeyHash = hidden.hashCode()
        val set = ChannelGroupSet(
            accountKey,
            now,
            adultActive,
            orderedGroups,
            CategoryPayload(mainCats, streams, rawPairs)
        )
        if (userScope) userCache = set else defaultCache = set
        set
    }
}
