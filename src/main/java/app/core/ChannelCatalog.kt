/*
 * Keeps one cached channel catalog, keyed by user and host, and filters it for display.
 * fetchCatalog holds a mutex for the whole load, so concurrent callers wait and then reuse the
 * stored result. filtradoCanales works on any ChannelListData and applies the adult and
 * hidden-category rules to it.
 */
package app.core

import app.core.AdultContentFilter.containsAdultKeyword
import app.core.AdultContentFilter.isAdultFilterEnabled

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ChannelCatalog {
    private val mutex = Mutex()
    @JvmField @kotlin.concurrent.Volatile var cachedCatalog: ChannelListData? = null

    // Cached per account for 15 minutes unless forced.
    suspend fun fetchCatalog(prefs: SettingsStore, force: Boolean): ChannelListData = mutex.withLock {
        val cuenta = prefs.getUser() + "@" + HostCache.host
        val ahora  = System.currentTimeMillis()
        // Reuse needs no force, the same account key and an age under 900000 ms. For example, data
        // cached at 0 is reused up to 899999.
        cachedCatalog?.takeIf { !force && it.account == cuenta && ahora - it.timestamp < 15 * 60_000L }
            ?.let { return@withLock it }
        val canales = ApiRepository.getLiveStreams(prefs.getUser(), prefs.getPass())
        val cats    = ApiRepository.getLiveCategories(prefs.getUser(), prefs.getPass())
        val extras  = ApiRepository.fetchExtras()
        // The fallback is used only when fetchExtras returns null. An empty list from fetchExtras
        // is kept as it is.
        val ordered = extras ?: ApiRepository.fetchFallbackExtras() ?: emptyList()
        ChannelListData(cuenta, ahora, cats, canales, ordered).also { cachedCatalog = it }
    }

    suspend fun fetchCatalogDefault(prefs: SettingsStore) = fetchCatalog(prefs, false)

    @JvmStatic
    fun normalizeName(name: String): String {
        val clean = name.trim()
        // "★  News" trims, starts with a non-letter, and becomes "News". Without a double space
        // the whole string is kept, and empty input stays "".
        return if (clean.firstOrNull()?.isLetterOrDigit() == false) clean.substringAfter("  ").trim() else clean
    }

    fun filtradoCanales(prefs: SettingsStore, c: ChannelListData): ArrayList<LiveStream> {
        val adulto = isAdultFilterEnabled(prefs)
        val oculto = prefs.getHiddenCategories()
        val catP   = c.providerCategories.filter { if (adulto && containsAdultKeyword(it.categoryName)) false else TextFormat.categoryKey(it).uppercase() !in oculto }.map { it.categoryId }.toSet()
        // Extras skip the category check. distinctBy keeps the first item per streamId, so a
        // channel wins over an extra with the same id.
        return (c.channels.filter { it.categoryId.orEmpty() in catP && (!(adulto && containsAdultKeyword(it.name))) } + c.extras.filter { !(adulto && (containsAdultKeyword(it.first) || containsAdultKeyword(it.second.name))) }.map { it.second }).distinctBy { it.streamId }.toCollection(ArrayList())
    }
}
