/*
 * Builds and caches the grouped live channel list. loadCategories fetches streams, categories and
 * extra keyed entries, drops hidden names and, when the adult filter is on, adult-keyword names.
 * It then builds groups in three passes: API categories with their matching extras, extras whose
 * header matches no category, and event sub-groups. Calls are serialized by a mutex, and each
 * result is stored in one of two slots chosen by adultView.
 */
package app.core

import com.lantatix.canales.EventosHoyActivity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CategoryCache {
    /**
     * Serializes loadCategories, so a second concurrent caller waits and then finds the cache
     * already filled by the first caller.
     */
    private val mutex = Mutex()

    class CategoryResult(
        val accountName: String,
        val timestampMs: Long,
        val flagged: Boolean,
        val groups: List<AdultEntry>,
    )

    /**
     * Volatile so that a result written under the lock is visible to threads that read this field
     * directly.
     */
    @JvmField @Volatile
    var lastResult: StreamIndex? = null

    /** Separate cache for the adult view, where the adult filter is not applied. */
    @JvmField @Volatile
    var lastResultAdult: StreamIndex? = null

    suspend fun loadCategories(
        settings: SettingsStore,
        forceRefresh: Boolean = false,
        adultView: Boolean = false,
    ): StreamIndex = mutex.withLock {
        val account = settings.user + "@" + HostCache.host
        // The adult view forces flagged to false, so it never filters adult keywords and keeps its
        // own cache slot.
        val flagged =
            if (adultView) false else AdultContentFilter.isAdultFilterEnabled(settings)
        val now = System.currentTimeMillis()

        val cacheRef = if (adultView) lastResultAdult else lastResult
        // Cached result is reused for 15 minutes for the same account and filter state
        val cached = cacheRef?.takeIf {
            // A result stamped at t=0 is reused at t=899999 ms but refetched at t=900000 ms, or at
            // once if the account or filter state differs.
            !forceRefresh &&
                it.accountName == account &&
                it.flagged == flagged &&
                (now - it.timestampMs) < 900_000L
        }
        if (cached != null) return cached

        // ── 1. Fetch all API data ──────────────────────────────────────
        val streams  = ApiRepository.getLiveStreams(settings.user, settings.pass)
        val cats     = ApiRepository.getLiveCategories(settings.user, settings.pass)
        // The fallback is only consulted when fetchExtras returns null, and two nulls give an
        // empty list.
        val cachedKeys = (ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras()).orEmpty()

        // ── 2. Hidden categories and key split ──────────────────────────
        val hidden = settings.getHiddenCategories()

        // As used below, first holds (header, channel) pairs and second holds the event groups for
        // group 3.
        val sorted = splitFreeSources(cachedKeys) { flagged && AdultContentFilter.containsAdultKeyword(it) }
        val mergedKeys   = sorted.first

        // ── Group 1: Hierarchical (API) ──────────────────────────────
        val streamsByCategoryId = streams.groupBy { it.categoryId }
        // Headers are trimmed and upper-cased here, so a header " Sports " matches the category
        // "sports".
        val keysByHeader = mergedKeys
            .groupBy { it.first.trim().uppercase() }

        val grouped = mutableListOf<AdultEntry>()

        for (cat in cats) {
            val name = cat.categoryName.trim()
            if (flagged && AdultContentFilter.containsAdultKeyword(name)) continue
            val upperName = name.uppercase()
            // The hidden set is compared against upper-cased names, so its entries match only in
            // upper case.
            if (upperName in hidden) continue

            val keysForCat  = keysByHeader[upperName].orEmpty().map { it.second }
            val streamsForCat = streamsByCategoryId[cat.categoryId].orEmpty()

            // Extras come before API streams within a category, and a category left with no
            // channels is dropped.
            val allCh = (keysForCat + streamsForCat).let { list ->
                if (!flagged) list
                else list.filterNot { AdultContentFilter.containsAdultKeyword(it.name) }
            }
            if (allCh.isNotEmpty()) grouped.add(AdultEntry(name, allCh))
        }

        // ── Group 2: Non-hierarchical ────────────────────────────────
        // Keys whose header doesn't match any known category
        val knownUpperHeaders = cats.map { it.categoryName.trim().uppercase() }.toSet()

        val nonHierarchicalKeys = mergedKeys
            .filter { it.first.isNotBlank() && it.first.trim().uppercase() !in knownUpperHeaders }
            .filter { !flagged || !AdultContentFilter.containsAdultKeyword(it.first) }

        // These are grouped by the trimmed header with its case kept, so "News" and "NEWS" become
        // two separate groups.
        val nonHierGrouped = nonHierarchicalKeys.groupBy { (eventName, _) -> eventName.trim() }
        for ((eventName, pairs) in nonHierGrouped) {
            val channels = pairs.map { it.second }
            grouped.add(AdultEntry(eventName, channels))
        }

        // ── Group 3: Event sub-groups ─────────────────────────────────
        for (eventGroup in sorted.second) {
            for ((name, keys) in eventGroup.categories) {
                if (keys.isEmpty()) continue
                // Event "Liga" with sub-group "Hoy" gives the label "Liga Hoy", while a blank
                // event name gives just "Hoy".
                val label = if (eventGroup.name.isBlank()) name else "${eventGroup.name} $name"
                grouped.add(AdultEntry(label, keys))
            }
        }

        StreamIndex(
            account,
            now,
            flagged,
            ArrayList(grouped),
        ).also {
            if (adultView) lastResultAdult = it else lastResult = it
        }
    }

    /**
     * Uses no cache and no lock. Extras are fetched only if no category name matched, and there is
     * no fallback source here.
     */
    suspend fun hasAdultCategory(settings: SettingsStore): Boolean {
        val cats = ApiRepository.getLiveCategories(settings.user, settings.pass)
        if (cats.any { AdultContentFilter.containsAdultKeyword(it.categoryName) }) return true
        val keys = ApiRepository.fetchExtras().orEmpty()
        return keys.any { (name, _) ->
            AdultContentFilter.containsAdultKeyword(name)
        }
    }

    /**
     * Returns the groups of [result] whose names are event categories,
     * passed through [StreamFactory.filterVodItems].
     */
    @JvmStatic fun filterAdultCategories(result: StreamIndex): List<AdultEntry> =
        StreamFactory.filterVodItems(
            result.groups.filterIsInstance<AdultEntry>().filter { StreamFactory.isEventoCategory(it.name) }
        ) { it.name }
}
