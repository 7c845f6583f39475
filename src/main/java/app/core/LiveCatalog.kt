/*
 * Loads the live channel catalogue for the current account and filters it for display. A mutex
 * serialises loads, and a snapshot keyed by user and host is kept for 15 minutes.
 * `filterLiveContent` then takes that snapshot with the settings and returns the streams to show.
 * It drops adult matches when the adult filter is on, skips hidden categories for provider
 * streams, and appends extra streams after them.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

object LiveCatalog {
    /**
     * Serialises loads so concurrent callers never fetch at the same time; a caller that waited
     * then finds the snapshot the first one stored.
     */
    private val loadMutex = Mutex()

    /**
     * Setting this to null makes the next non-bypass load fetch again, because the reuse chain
     * then falls through to a new snapshot.
     */
    @Volatile var cachedLiveSnapshot: ChannelListSnapshot? = null

    suspend fun loadFiltered(config: SettingsStore): ChannelListSnapshot = loadFilteredCatalog(config, false)

    suspend fun loadFilteredCatalog(
        config: SettingsStore,
        bypass: Boolean,
    ): ChannelListSnapshot =
        loadMutex.withLock {
            // A change of user or of `HostCache.host` produces a different key, so the old
            // snapshot is not reused. For example, a snapshot stamped at 1,000,000 ms stays valid
            // while now is below 1,900,000.
            val accountName = "${config.user}@${HostCache.host}"
            val now = System.currentTimeMillis()

            // The snapshot is reused for 15 minutes for the same account.
            cachedLiveSnapshot
                ?.takeUnless { bypass }
                ?.takeIf { it.account == accountName && it.timestamp + 15 * 60_000L > now }
                ?: ChannelListSnapshot(
                    accountName,
                    now,
                    ApiRepository.getLiveCategories(config.user, config.pass),
                    ApiRepository.getLiveStreams(config.user, config.pass),
                    ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList<Any>(),
                ).also { cachedLiveSnapshot = it }
        }

    // Hidden categories are stored by trimmed name (compared uppercased).
    private fun categoryKey(category: LiveCategory): String = category.categoryName.trim()

    fun filterLiveContent(
        config: SettingsStore,
        data: ChannelListSnapshot,
    ): List<LiveStream> {
        val adultFilteringEnabled = AdultContentFilter.isAdultFilterEnabled(config)

        val hiddenCategories = config.hiddenCategories
        // Only ids of kept categories go into this set. The hidden check uppercases with
        // `Locale.ROOT`, so entries in `hiddenCategories` match only in that uppercase form.
        val filteredCategoryIds =
            (data.providerCategories as List<LiveCategory>)
                .filterNot { adultFilteringEnabled && AdultContentFilter.containsAdultKeyword(it.categoryName) }
                .filterNot { categoryKey(it).uppercase(Locale.ROOT) in hiddenCategories }
                .map { it.categoryId }
                .toSet()

        fun keep(s: LiveStream): Boolean {
            if (adultFilteringEnabled && AdultContentFilter.containsAdultKeyword(s.name)) return false
            return true
        }
        // A stream with a null `categoryId` is tested as the empty string, so it survives only if
        // a kept category has the id "".
        val fromProvider = (data.channels as List<LiveStream>).filter { (it.categoryId ?: "") in filteredCategoryIds && keep(it) }

        // Extras skip the category and hidden-name checks; when the adult filter is on, one is
        // dropped if either its label or its stream name has an adult keyword.
        val fromExtras =
            (data.extras as List<Pair<String, LiveStream>>)
                .filterNot {
                    adultFilteringEnabled &&
                        (
                            AdultContentFilter.containsAdultKeyword(it.first) ||
                                AdultContentFilter.containsAdultKeyword(it.second.name)
                        )
                }
                .map { it.second }

        // Provider streams come first, so on a duplicate `streamId` the provider entry is kept and
        // the extra is dropped, with order preserved.
        return (fromProvider + fromExtras)
            .distinctBy { it.streamId }
    }
}
