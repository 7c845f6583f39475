package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The live channels of the current account (provider categories and streams plus the free
 * sources), kept per user and host for 15 minutes. Setting [cache] to null forces a refetch.
 */
object ChannelRepo {
    private const val TTL_MS = 15 * 60 * 1000L
    private val mutex = Mutex()

    @JvmField @Volatile var cache: AccountChannels? = null

    /** The cached account while it is the same user and host and still fresh; otherwise a new fetch that is cached. */
    suspend fun loadAccount(prefs: SettingsStore, forceRefresh: Boolean): AccountChannels = mutex.withLock {
        val key = "${prefs.getUser()}@${HostCache.host}"
        val cached = cache
        if (cached != null && !forceRefresh && cached.account == key &&
            System.currentTimeMillis() - cached.lastUpdate < TTL_MS) {
            return@withLock cached
        }
        fetchAccount(prefs, saveCache = true)
    }

    /** Fetches categories, streams and free sources; the result replaces the cache only when saveCache is set. */
    suspend fun fetchAccount(prefs: SettingsStore, saveCache: Boolean): AccountChannels {
        val user = prefs.getUser()
        val pass = prefs.getPass()
        val now = System.currentTimeMillis()
        val categories = ApiRepository.getLiveCategories(user, pass)
        val streams = ApiRepository.getLiveStreams(user, pass)
        // The free sources fall back to the second source, then to none.
        val extras = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()
        val account = AccountChannels("$user@${HostCache.host}", now, categories, streams, extras)
        if (saveCache) cache = account
        return account
    }

    /**
     * One playable list: the provider's streams in category order, then the free-source streams,
     * each stream id once. Hidden categories (matched by upper-cased name) are left out, and with
     * the adult filter on, adult categories and channels too.
     */
    @Suppress("UNCHECKED_CAST")
    fun mergeAccount(prefs: SettingsStore, account: AccountChannels): List<LiveStream> {
        val adult = AdultContentFilter.isAdultFilterEnabled(prefs)
        val hidden = prefs.getHiddenCategories()
        val categories = account.providerCategories as List<LiveCategory>
        val byCategory = (account.channels as List<LiveStream>).groupBy { it.categoryId }
        val merged = ArrayList<LiveStream>()
        for (category in categories) {
            val name = category.categoryName.trim()
            if (name.uppercase() in hidden) continue
            if (adult && AdultContentFilter.containsAdultKeyword(name)) continue
            byCategory[category.categoryId]?.let { merged.addAll(it) }
        }
        val extras = (account.favorites ?: emptyList<Any>()) as List<Pair<String, LiveStream>>
        for ((group, stream) in extras) {
            if (adult && AdultContentFilter.containsAdultKeyword(group)) continue
            merged.add(stream)
        }
        val seen = HashSet<Long>()
        return merged.filter { !(adult && AdultContentFilter.containsAdultKeyword(it.name)) && seen.add(it.streamId) }
    }

    /** The channels the search looks through: the same merged list. */
    @JvmStatic
    fun loadChannels(prefs: SettingsStore, account: AccountChannels): List<LiveStream> = mergeAccount(prefs, account)
}
