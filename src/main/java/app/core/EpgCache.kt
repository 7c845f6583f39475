/*
 * Loads and caches the film and series catalogue behind a mutex. Categories are dropped when
 * hidden or, with the adult filter on, when their names match an adult keyword. Streams are kept
 * only if their category survived. The helper functions read a loaded MovieSections2 without
 * fetching anything.
 */
package app.core

import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

/** The filtered film and series catalogue of the xciptv screens, kept until a filter or session change clears it. */
object EpgCache {
    /**
     * Concurrent load calls wait here. The first one fetches and fills the cache, and later
     * callers get that cached value instead of fetching again.
     */
    private val loadMutex = Mutex()

    /**
     * Volatile, so a null set from another thread is seen by the next load, which then fetches
     * again.
     */
    @JvmField @Volatile var cache: MovieSections2? = null

    /**
     * A filled cache is returned as is, even if config has changed since it was built.
     */
    suspend fun load(config: SettingsStore): MovieSections2 = loadMutex.withLock {
        cache ?: run {
            val adult = AdultContentFilter.isAdultFilterEnabled(config)
            val hidden = config.hiddenCategories
            // Names are trimmed and uppercased before the hidden check, so " news " matches a
            // hidden "NEWS". The keyword check uses the raw name.
            fun keep(name: String) = name.trim().uppercase(Locale.ROOT) !in hidden && !(adult && AdultContentFilter.containsAdultKeyword(name))
            val vodCats = ApiRepository.getVodCategories(config.user, config.pass).filter { keep(it.categoryName) }.map { it.categoryId to it.categoryName }
            val seriesCats = ApiRepository.getSeriesCategories(config.user, config.pass).filter { keep(it.categoryName) }.map { it.categoryId to it.categoryName }
            // Sets of the surviving category ids, used to filter the streams below.
            val vodIds = vodCats.mapTo(HashSet()) { it.first }
            val seriesIds = seriesCats.mapTo(HashSet()) { it.first }
            // A null category id counts as "" and a null rating as 0.0. addedRaw goes through
            // seconds: "1700000000123" is above the 100000000000 cutoff, so it becomes 1700000000.
            val movies = ApiRepository.getVodStreams(config.user, config.pass)
                .filter { (it.categoryId ?: "") in vodIds && !(adult && AdultContentFilter.containsAdultKeyword(it.name)) }
                .map { CatalogEntry(0, it.vodId, it.name, it.poster, it.ratingRaw ?: 0.0, it.categoryId ?: "", seconds(it.addedRaw), it.ext, year(it.name)) }
                .sortedByDescending { it.addedAt }
            // Series use type 1, the cover, the last-modified date and an empty extension, then
            // are sorted newest first like the films.
            val series = ApiRepository.getSeries(config.user, config.pass)
                .filter { (it.categoryId ?: "") in seriesIds && !(adult && AdultContentFilter.containsAdultKeyword(it.name)) }
                .map { CatalogEntry(1, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0, it.categoryId ?: "", seconds(it.lastModifiedRaw), "", year(it.name)) }
                .sortedByDescending { it.addedAt }
            // The result is stored in the cache before it is returned, while the lock is still
            // held.
            MovieSections2(ArrayList(vodCats), movies, ArrayList(seriesCats), ArrayList(series)).also { cache = it }
        }
    }

    /** The categories (id, name) and the entries of [mode] ("series" or films), newest first. */
    fun itemsWithCategories(mode: String, data: MovieSections2): Pair<List<Pair<String, String>>, List<CatalogEntry>> =
        if (mode == "series") data.series to data.history else data.favorites to data.movies

    /**
     * Drops the category list and keeps only the entries for that mode.
     */
    fun allItems(mode: String, data: MovieSections2): List<CatalogEntry> = itemsWithCategories(mode, data).second

    /** The live channels the sports screen matches its fixtures against. */
    suspend fun prefetchSportsChannels(activity: DeportesActivity): List<LiveStream> =
        LiveCatalog.filterLiveContent(activity.prefs, LiveCatalog.loadFiltered(activity.prefs))

    /** A panel date in seconds: the part before '.'; milliseconds become seconds; none is 0. */
    fun seconds(raw: String?): Long =
        raw?.trim()?.substringBefore('.')?.toLongOrNull()?.let { if (it > 100000000000L) it / 1000 else it } ?: 0L

    /**
     * Returns 0 when no year is extracted or the extracted text is not a number.
     */
    private fun year(name: String): Int = MediaHelper.extractYear(name).toIntOrNull() ?: 0
}
