package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

internal object LiveStreamRepository2 {
    @JvmField
    val lock = Mutex()

    @Volatile
    @JvmField
    var cachedCatalog: ChannelResponse? = null

    suspend fun loadCatalog(prefs: SettingsStore, forceRefresh: Boolean): ChannelResponse {
        // The lock serializes loads, so a caller waiting behind a fetch finds the new cache
        // instead of fetching again.
        return lock.withLock {
            val user = prefs.user
            val pass = prefs.pass
            val cacheKey = "$user@${HostCache.host}"
            val now = System.currentTimeMillis()

            // Function to check if cache is valid
            fun getValidCache(): ChannelResponse? {
                val cached = cachedCatalog
                // A hit needs no forced refresh, the same user@host key, and an age under 15
                // minutes (900,000 ms), so switching account or host always refetches.
                return if (cached != null && !forceRefresh && cached.key == cacheKey && now - cached.timestamp < 15 * 60 * 1000) {
                    cached
                } else {
                    null
                }
            }

            // Return cached catalog if valid
            getValidCache()?.let { return@withLock it }

            // Fetch new catalog
            val streams = ApiRepository.getLiveStreams(user, pass)
            val categories = ApiRepository.getLiveCategories(user, pass)

            // Null from both pair sources gives an empty list rather than failing the load.
            val particular = ApiRepository.fetchExtras()
                ?: ApiRepository.fetchFallbackExtras()
                ?: emptyList()

            val response = ChannelResponse(
                key = cacheKey,
                timestamp = now,
                streams = streams,
                categories = categories,
                pairs = particular
            )

            cachedCatalog = response
            response
        }
    }

    // Filters the channel list based on categories and adult content settings
    fun filterStreams(prefs: SettingsStore, response: ChannelResponse): List<LiveStream> {
        val blockAdult = AdultContentFilter.isAdultFilterEnabled(prefs)
        val currentHiddenList = prefs.getHiddenCategories()
        val validCategories = response.categories.filter { category ->
            val blocked = blockAdult && AdultContentFilter.containsAdultKeyword(category.categoryName)
            // Hidden names are compared uppercased with Locale.ROOT, so entries must be stored
            // uppercase.
            !blocked && !currentHiddenList.contains(category.formatCategory().uppercase(Locale.ROOT))
        }.mapTo(mutableSetOf()) { it.categoryId }

        val validStreams = response.streams
            .asSequence()
            .filter { validCategories.contains(it.categoryId.orEmpty()) }
            .filterNot { blockAdult && AdultContentFilter.containsAdultKeyword(it.name) }
            .toList()

        val validParticular = response.pairs
            .asSequence()
            .filterNot { (category, stream) ->
                blockAdult && (AdultContentFilter.containsAdultKeyword(category) || AdultContentFilter.containsAdultKeyword(stream.name))
            }
            .map { it.second }
            .toList()

        // distinctBy keeps the first occurrence, so regular streams win over pair streams with the
        // same id.
        return (validStreams + validParticular)
            .distinctBy { it.streamId }
    }
}
