/*
 * Builds and caches a filtered movie and series catalog from the API, and offers helpers that
 * slice lists into home-screen rows. loadCatalog fetches VOD and series categories and streams,
 * then drops blocked or adult categories and titles. It wraps the result in a MovieCatalogSnapshot
 * held in the companion object. The other methods only read the lists passed to them. The cache
 * fields and the mutex live in the companion, so every instance shares one snapshot and loads run
 * one at a time.
 */
package app.core

import android.content.Context
import com.ziontv.tv.R
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

class CatalogLoader8 {

    /**
     * The whole load runs under loadMutex, and the cache check sits inside the lock. A caller that
     * waited on another load therefore finds the fresh snapshot and returns it instead of fetching
     * again.
     */
    suspend fun loadCatalog(prefs: SettingsStore): MovieCatalogSnapshot = loadMutex.withLock {
        val adultFilterEnabled = AdultContentFilter.isAdultFilterEnabled(prefs)
        val blockedCategoryTokens = prefs.hiddenCategories
        // The key changes whenever the user, host, adult flag or hidden-category set changes. The
        // set takes part only through its hashCode.
        val currentCacheKey = prefs.user + "@" + HostCache.host + "|" + adultFilterEnabled + "|" + blockedCategoryTokens.hashCode()
        val cachedResult = cachedSnapshot
        // Reuse the cached catalog for 15 minutes as long as account, host and filters are unchanged
        if (cachedResult != null && cacheKey == currentCacheKey && System.currentTimeMillis() - cacheTimestamp < 15 * 60_000L) {
            return cachedResult
        }

        val userParam = prefs.user
        val passwordParam = prefs.pass

        val rawVodCategories = ApiRepository.getVodCategories(userParam, passwordParam)
        val allowedVodCategories = rawVodCategories.filter { isAllowedCategory(it.categoryName, blockedCategoryTokens, adultFilterEnabled) }
        // Streams are kept only if their category id is in this set. With the adult filter on,
        // each stream's own name is checked again as well.
        val allowedVodCategoryIds = allowedVodCategories.map { it.categoryId }.toSet()
        val rawVodStreams = ApiRepository.getVodStreams(userParam, passwordParam)
        val movieFiles = rawVodStreams
            .filter { it.categoryId in allowedVodCategoryIds && !(adultFilterEnabled && AdultContentFilter.containsAdultKeyword(it.name)) }
            .map { stream ->
                MediaFile2(0, stream.vodId, stream.name, stream.poster,
                    stream.ratingRaw?.toDouble() ?: 0.0, stream.categoryId ?: "",
                    stream.addedRaw?.toLongOrNull() ?: stream.vodId.toLong(),
                    stream.ext, TitleCleaner3.extractYear(stream.name) ?: 0)
            }

        val rawSeriesCategories = ApiRepository.getSeriesCategories(userParam, passwordParam)
        val allowedSeriesCategories = rawSeriesCategories.filter { isAllowedCategory(it.categoryName, blockedCategoryTokens, adultFilterEnabled) }
        val allowedSeriesCategoryIds = allowedSeriesCategories.map { it.categoryId }.toSet()
        val rawSeriesStreams = ApiRepository.getSeries(userParam, passwordParam)
        val seriesFiles = rawSeriesStreams
            .filter { it.categoryId in allowedSeriesCategoryIds && !(adultFilterEnabled && AdultContentFilter.containsAdultKeyword(it.name)) }
            .map { s ->
                MediaFile2(1, s.seriesId, s.name, s.cover,
                    s.ratingRaw?.toDouble() ?: 0.0, s.categoryId ?: "",
                    s.lastModifiedRaw?.toLongOrNull() ?: s.seriesId.toLong(),
                    "", TitleCleaner3.extractYear(s.name) ?: 0)
            }

        val movieCategories = allowedVodCategories.map { Pair(it.categoryId, it.categoryName.trim()) }
        val seriesCategories = allowedSeriesCategories.map { Pair(it.categoryId, it.categoryName.trim()) }

        // The snapshot, its key and the load time are written together while the mutex is still
        // held.
        val snapshot = MovieCatalogSnapshot(ArrayList(movieCategories), movieFiles, ArrayList(seriesCategories), ArrayList(seriesFiles))
        cachedSnapshot = snapshot
        cacheKey = currentCacheKey
        cacheTimestamp = System.currentTimeMillis()
        snapshot
    }

    /**
     * Names are trimmed and upper-cased with Locale.ROOT before the lookup, so " Kids " matches
     * only a stored token "KIDS". Tokens in the set must already be in that form.
     */
    fun isAllowedCategory(name: String, blockedTokens: Set<String>, adultFilterEnabled: Boolean): Boolean {
        if (adultFilterEnabled && AdultContentFilter.containsAdultKeyword(name)) {
            return false
        }
        return name.trim().uppercase(Locale.ROOT) !in blockedTokens
    }

    /**
     * Only files rated 6.5 or more qualify. On equal ratings the newer lastModified comes first,
     * and at most 40 are returned.
     */
    fun topRated(files: ArrayList<MediaFile2>): List<MediaFile2> =
        files.filter { it.ratio >= 6.5 }
            .sortedWith(compareByDescending<MediaFile2> { it.ratio }.thenByDescending { it.lastModified })
            .take(40)

    // History keys are a type prefix followed by the numeric id
    fun recentFromHistory(keys: List<String>, prefix: Char, files: ArrayList<MediaFile2>): List<MediaFile2> {
        // Files are indexed by their size value, and the numeric part of each key is matched
        // against it. A later file with the same value replaces an earlier one. Keys with another
        // prefix, an unparsable number or no match are dropped, and history order is kept for up
        // to 30 entries.
        val filesById = files.associateBy { it.size }
        return keys
            .filter { it.firstOrNull() == prefix }
            .mapNotNull { key -> key.drop(1).toLongOrNull()?.let { filesById[it] } }
            .take(30)
    }

    /**
     * Names go through normalizeTitle before matching, so a name such as "Documentales" matches
     * through \bDOCU once upper-cased.
     */
    fun hasDocumentaries(snapshot: MovieCatalogSnapshot): Boolean =
        (snapshot.seriesList as List<Pair<String, String>>).any { docuPattern.containsMatchIn(normalizeTitle(it.second)) } ||
            (snapshot.channelList as List<Pair<String, String>>).any { docuPattern.containsMatchIn(normalizeTitle(it.second)) }

    fun normalizeTitle(text: String): String = TextNormalizer.stripMarks(text).uppercase(Locale.ROOT)

    fun buildSectionLabels(context: Context): SectionLabels = SectionLabels(
        continueWatching = context.getString(R.string.rd_recien_vistas),
        featured = context.getString(R.string.rd_top_tendencias),
        recommended = context.getString(R.string.rd_top_favoritas),
        recent = context.getString(R.string.rd_estrenos),
        ranked = context.getString(R.string.rd_ultimas),
        seriesRanked = context.getString(R.string.rd_ultimos_caps),
        matching = context.getString(R.string.rd_4k),
        favoriteMovies = context.getString(R.string.rd_res_peliculas),
        favoriteSeries = context.getString(R.string.rd_res_series),
    )

    fun groupByCategory(
        categories: ArrayList<Pair<String, String>>,
        files: List<MediaFile2>,
        accept: (String) -> Boolean,
    ): ArrayList<NamedList> {
        // Files are sorted newest first before grouping, and groupBy keeps that order, so each row
        // lists its newest items first. Grouping uses each file's mimeType value, which is
        // compared with the category ids.
        val filesByCategory = files.sortedWith(compareByDescending<MediaFile2> { it.lastModified }).groupBy { it.mimeType }
        val sections = ArrayList<NamedList>()
        // Rows follow the order of the categories list. accept receives the normalized name, and
        // categories with no files are skipped.
        for ((categoryId, categoryName) in categories.filter { accept(normalizeTitle(it.second)) }) {
            val items = filesByCategory[categoryId]?.takeIf { it.isNotEmpty() } ?: continue
            sections.add(NamedList(categoryName, items))
        }
        return sections
    }

    fun trending(files: ArrayList<MediaFile2>): List<MediaFile2> {
        // Only the 300 most recent files compete, ranked by rating with the newer first on ties.
        // An older, highly rated title drops out once 300 newer ones exist.
        val latest = files.sortedWith(compareByDescending<MediaFile2> { it.lastModified }).take(300)
        return latest
            .sortedWith(compareByDescending<MediaFile2> { it.ratio }.thenByDescending { it.lastModified })
            .take(40)
    }

    companion object {
        @Volatile
        var cachedSnapshot: MovieCatalogSnapshot? = null

        @Volatile
        var cacheTimestamp = 0L
        val instance = CatalogLoader8()
        val loadMutex = Mutex()

        @Volatile
        var cacheKey = ""
        /**
         * Matches a word starting with DOCU, the whole words DOC or DOCS, or DOCUMENTAL or
         * DOCUMENTARY anywhere in the name.
         */
        val docuPattern = Regex("\\bDOCU|\\bDOCS?\\b|DOCUMENTAL|DOCUMENTARY")
        val uhdPattern = Regex("\\b4K\\b|\\bUHD\\b|2160")
    }
}
