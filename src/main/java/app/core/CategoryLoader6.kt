/*
 * Builds the channel groups shown for the current account and caches them for 15 minutes per user,
 * host and adult-filter setting. A mutex serializes every load. On a cache miss it fetches live
 * streams, live categories and extra sources, then splits the extras into flat (category, stream)
 * pairs and custom sections. API categories are merged with matching flat pairs. Flat pairs under
 * unknown categories form their own groups, and custom sections are appended last before the
 * result is stored in the cache.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CategoryLoader6 {
    /**
     * Callers that arrive during a fetch wait here, then usually get the result the first caller
     * just cached.
     */
    private val mutex = Mutex()
    /**
     * Volatile, so a read outside the lock sees the newest result.
     */
    @Volatile var cache: HotPicksResult? = null

    suspend fun load(settings: SettingsStore): HotPicksResult = loadCategories(settings, force = false)

    /**
     * With force set, the cache check is skipped, but the fresh result still replaces the cache.
     */
    suspend fun loadCategories(settings: SettingsStore, force: Boolean): HotPicksResult = mutex.withLock {
        val user = settings.getUser()
        // Switching either the user or the host changes the key, so the cached result no longer
        // matches.
        val key  = "$user@${HostCache.host}"
        val adultEnabled = AdultContentFilter.isAdultFilterEnabled(settings)
        val now  = System.currentTimeMillis()

        // The cached result is reused for the same account and adult setting for 15 minutes
        val cached = cache?.takeIf { !force && it.key == key && it.adult == adultEnabled && now - it.time < 15 * 60_000L }
        // This returns from the withLock block, so the lock is released.
        if (cached != null) return@withLock cached

        val pass = settings.getPass()
        val flatStreams = ApiRepository.getLiveStreams(user, pass)
        val apiCategories = ApiRepository.getLiveCategories(user, pass)
        // The fallback extras are used when present; otherwise fetchExtras is used, and a null
        // from it becomes an empty list.
        val seriesCats = ApiRepository.fetchFallbackExtras() ?: ApiRepository.fetchExtras().orEmpty()
        val hiddenCategories = settings.getHiddenCategories()

        // The predicate is true only when the adult filter is on and the text has an adult
        // keyword; with the filter off it is always false.
        val (safeFlat, customCategories) = splitFreeSources(seriesCats) { adultEnabled && AdultContentFilter.containsAdultKeyword(it) }

        val streamsByCatId: Map<String?, List<com.lantatix.canales.model.LiveStream>> = flatStreams.groupBy { it.categoryId }
        // Keys are trimmed and upper-cased, so " News " in the extras matches the API category
        // "NEWS".
        val flatByCat: Map<String, List<Pair<String, LiveStream>>> = safeFlat.groupBy { it.first.trim().uppercase() }

        val groups = buildList {
            for (cat in apiCategories) {
                val name = cat.categoryName.trim()

                if (adultEnabled && AdultContentFilter.containsAdultKeyword(name)) continue

                // Hidden categories are matched against the upper-cased name, so they only match
                // if stored in upper case.
                if (name.uppercase() in hiddenCategories) continue

                val list = buildList {
                    // Flat entries come before the API streams of the same category id, and
                    // duplicates between the two are kept.
                    flatByCat[name.uppercase()]?.forEach { add(it.second) }
                    streamsByCatId[cat.categoryId]?.let { addAll(it) }
                }.let { stl -> if (adultEnabled) stl.filterNot { AdultContentFilter.containsAdultKeyword(it.name) } else stl }
                // A category left empty after filtering produces no group.
                if (list.isNotEmpty()) add(ChannelGroup10(name, list))
            }
            // Entries whose category is not known to the API form their own groups
            val api = apiCategories.mapTo(hashSetOf()) { it.categoryName.trim().uppercase() }
            // These groups keep the trimmed name's case, so "News" and "NEWS" become two separate
            // groups.
            safeFlat
                .filter { it.first.isNotBlank() && it.first.trim().uppercase() !in api }
                .filterNot { adultEnabled && AdultContentFilter.containsAdultKeyword(it.first) }
                .groupBy { it.first.trim() }
                .forEach { (groupName, pairs) -> add(ChannelGroup10(groupName, pairs.map { p -> p.second })) }
            // Custom section categories come after all other groups, and only non-empty ones are
            // added.
            customCategories.forEach { section ->
                section.categories.forEach { (cat, list) -> if (list.isNotEmpty()) add(ChannelGroup10(cat, list)) }
            }
        }

        val result = HotPicksResult(key, now, adultEnabled, groups, apiCategories, flatStreams, seriesCats)
        cache = result
        result
    }
}
