/*
 * Caches one live-TV catalog for the current user and host for up to 15 minutes, then filters it
 * for display. `loadCatalog` runs under a mutex, so concurrent callers are serialized. A caller
 * that arrives after another has refreshed gets that fresh cached copy and does not fetch again.
 * `filterCatalog` reads only the catalog it is given and the settings, so it can run outside the
 * lock on any catalog returned earlier.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object LiveCatalogRepository {
    /**
     * Volatile so readers outside the mutex see the latest catalog; writes happen only inside
     * `loadCatalog` while it holds the lock.
     */
    @Volatile
    @JvmField var cachedCatalog: AccountData? = null

    val mutex = Mutex()

    suspend fun loadCatalog(prefs: SettingsStore, forceRefresh: Boolean): AccountData {
        return mutex.withLock {
            val currentAccount = prefs.getUser() + "@" + HostCache.host
            val now = System.currentTimeMillis()
            cachedCatalog?.let { cached ->
                if (!forceRefresh && cached.accountName == currentAccount && now - cached.timestamp < 15 * 60 * 1000) {
                    return@withLock cached
                }
            }

            val streams = ApiRepository.getLiveStreams(
                prefs.getUser(),
                prefs.getPass()
            )
            val categories = ApiRepository.getLiveCategories(
                prefs.getUser(),
                prefs.getPass()
            )
            // If both extras calls return null the guide is an empty list, so the catalog is still
            // built and cached.
            val guide = ApiRepository.fetchExtras()
                ?: ApiRepository.fetchFallbackExtras()
                ?: emptyList()

            val catalog = AccountData(
                currentAccount,
                now,
                categories,
                streams,
                guide
            )
            cachedCatalog = catalog
            catalog
        }
    }

    @JvmStatic
    fun filterCatalog(prefs: SettingsStore, catalog: AccountData): List<LiveStream> {
        val adultFilterEnabled = AdultContentFilter.isAdultFilterEnabled(prefs)
        val hiddenCategories = prefs.getHiddenCategories()

        val allowedCategories = catalog.providerCategories
            .filter { category ->
                if (adultFilterEnabled && AdultContentFilter.containsAdultKeyword(category.categoryName)) return@filter false
                // The category key is uppercased before the lookup, so entries in the hidden set
                // match only if they are stored uppercase.
                TextFormat.categoryKey(category).uppercase() !in hiddenCategories
            }
            .map { it.categoryId }
            .toSet()

        val liveStreams = catalog.channels.filter { channel ->
            if ((channel.categoryId ?: "") !in allowedCategories) return@filter false
            if (adultFilterEnabled && AdultContentFilter.containsAdultKeyword(channel.name)) return@filter false
            true
        }

        // Guide entries are pairs of category name and channel, and they bypass the
        // hidden-category check; only the adult filter applies to them.
        val guideStreams = catalog.guide
            .filter { (categoryName, channel) ->
                if (adultFilterEnabled && (AdultContentFilter.containsAdultKeyword(categoryName) || AdultContentFilter.containsAdultKeyword(channel.name))) return@filter false
                true
            }
            .map { it.second }

        // `distinctBy` keeps the first occurrence, so a live stream wins over a guide entry with
        // the same `streamId`.
        return (liveStreams + guideStreams)
            .distinctBy { it.streamId }
    }
}
