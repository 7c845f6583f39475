/*
 * Builds a merged live-stream catalog from the API's streams and categories plus extra file
 * groups. It keeps one cached snapshot for the primary slot and one for the secondary slot. A
 * snapshot is reused while its account, adult-filter state and 15-minute age still match. The
 * mutex serialises loads, so concurrent callers wait and then reuse the snapshot the first one
 * stored.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object StreamCatalog4 {
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private val TTL_MS = 15 * 60 * 1000L
    private val mutex = Mutex()
    @Volatile var primaryCatalogCache: StreamCatalog3? = null
    @Volatile var secondaryCatalogCache: StreamCatalog3? = null

    suspend fun load(settings: SettingsStore): StreamCatalog3 =
        fetchCatalog(settings, forceRefresh = false, useSecondary = false)

    suspend fun fetchCatalog(
        settings: SettingsStore,
        forceRefresh: Boolean,
        useSecondary: Boolean
    ): StreamCatalog3 = mutex.withLock {
        // The key joins user and host, so changing either forces a rebuild.
        val account = "${settings.getUser()}@${HostCache.host}"
        // The adult filter is never applied to the secondary slot.
        val adultFilterActive = !useSecondary && AdultContentFilter.isAdultFilterEnabled(settings)
        val now = System.currentTimeMillis()
        // A cached catalog is reused for the same account and filter state while it is fresh.
        val current = if (useSecondary) secondaryCatalogCache else primaryCatalogCache
        // Example: a snapshot stamped at t is reused at t+899999 but rebuilt at t+900000.
        if (current != null && !forceRefresh &&
            current.account == account &&
            current.active == adultFilterActive &&
            now - current.stamp < TTL_MS) {
            return@withLock current
        }

        val streams = ApiRepository.getLiveStreams(settings.getUser(), settings.getPass())
        val categories = ApiRepository.getLiveCategories(settings.getUser(), settings.getPass())
        val fileGroups = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()

        val hiddenGroups = settings.getHiddenCategories()
        // The predicate is true only when the filter is active and the name contains an adult
        // keyword.
        val organized = splitFreeSources(fileGroups) { adultFilterActive && AdultContentFilter.containsAdultKeyword(it) }
        val groupedPairs = organized.first
        val uniquePairs = organized.second

        // The key is nullable so streams with a null categoryId still group together.
        val streamLookup = HashMap<String?, MutableList<LiveStream>>()
        streams.forEach { stream ->
            streamLookup.getOrPut(stream.categoryId) { ArrayList() }.add(stream)
        }

        // Keys are trimmed and uppercased so extra groups match API categories regardless of case
        // and surrounding spaces.
        val pairsByCategory = groupedPairs.groupBy { it.first.trim().uppercase() }

        val mergedGroups = ArrayList<CategoryGroup4>()
        categories.forEach { category ->
            val name = category.categoryName.trim()
            if (adultFilterActive && AdultContentFilter.containsAdultKeyword(name)) return@forEach
            // Hidden names are compared in uppercase, so the stored hidden set must hold uppercase
            // names.
            if (name.uppercase() in hiddenGroups) return@forEach

            val merged = ArrayList<LiveStream>()
            // Extra-file streams come before the API's own streams, and a category left with no
            // streams is dropped.
            pairsByCategory[name.uppercase()]?.forEach { merged.add(it.second) }
            streamLookup[category.categoryId]?.let { merged.addAll(it) }
            val filtered = if (adultFilterActive) {
                merged.filterNot { AdultContentFilter.containsAdultKeyword(it.name) }
            } else merged
            if (filtered.isNotEmpty()) mergedGroups.add(CategoryGroup4(name, filtered))
        }

        val categoryNames = categories.map { it.categoryName.trim().uppercase() }.toSet()
        val unmatchedPairs = groupedPairs.filter {
            // Pairs with a blank category name are dropped; the rest become groups of their own.
            it.first.isNotBlank() && it.first.trim().uppercase() !in categoryNames
        }
        val safeUnmatchedPairs = if (adultFilterActive) {
            unmatchedPairs.filterNot { AdultContentFilter.containsAdultKeyword(it.first) }
        } else unmatchedPairs

        // Grouping here keeps the original case, so "Sports" and "SPORTS" would form two separate
        // groups.
        val unmatchedByCategory = safeUnmatchedPairs.groupBy { it.first.trim() }
        unmatchedByCategory.forEach { (category, grouped) ->
            mergedGroups.add(CategoryGroup4(category, grouped.map { it.second }))
        }

        // These groups are appended last, with only empty lists skipped, after API categories and
        // unmatched pairs.
        uniquePairs.forEach { group ->
            group.categories.forEach { (categoryName, items) ->
                if (items.isNotEmpty()) mergedGroups.add(CategoryGroup4(categoryName, items))
            }
        }

        // The snapshot's stamp is the time the build began, which the freshness check above
        // measures from.
        val snapshot = StreamCatalog3(account, now, adultFilterActive, mergedGroups, categories, streams, fileGroups)
        if (useSecondary) {
            secondaryCatalogCache = snapshot
        } else {
            primaryCatalogCache = snapshot
        }
        snapshot
    }
}
