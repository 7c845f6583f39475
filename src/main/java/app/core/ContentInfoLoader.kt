/*
 * Builds and caches detail records for catalog items and formats them into a one-line subtitle.
 * fetchInfo checks the shared cache first. On a miss it loads series or movie info from
 * ApiRepository and fills gaps from MediaHelper.loadMediaDetails. It then falls back to the item's
 * own cover or image and stores the result under cacheKey. buildSubtitle reads only the record it
 * is handed, so callers normally pass the result of getCached or fetchInfo.
 */
package app.core

import android.content.Context
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

object ContentInfoLoader {

    /**
     * Reads lock too: with access order on, a lookup changes the entry order. Up to 64 entries,
     * keyed by cacheKey.
     */
    val cache = object : LinkedHashMap<String, MovieInfo4>(64, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, MovieInfo4>?) = size > 64
    }

    /** "s<id>" for series, "m<id>" for movies. */
    fun cacheKey(item: CatalogItem3): String = (if (item.type == 1) "s" else "m") + item.id

    /**
     * Trims, then parses as Long: " 42 " gives true, while null, "", "abc", "0" and "-3" all give
     * false.
     */
    fun isPositiveId(s: String?): Boolean {
        val n = s?.trim()?.toLongOrNull() ?: 0L
        return n > 0L
    }

    fun getCached(item: CatalogItem3): MovieInfo4? = synchronized(cache) { cache[cacheKey(item)] }

    /**
     * Each part is added only when it is present and positive, so the result can be an empty
     * string. For example, year "2019", score 7.46, 135 minutes and genres [Drama, Crime, War]
     * give "2019  ·  ★ 7.5  ·  2 h 15 min  ·  Drama  ·  Crime".
     */
    fun buildSubtitle(context: Context, item: CatalogItem3, info: MovieInfo4?): String {
        val parts = mutableListOf<String>()
        // Fetched info wins over the catalog item, and an item year of 0 counts as missing.
        val year = info?.year?.takeIf { !it.isBlank() } ?: item.year.takeIf { it > 0 }?.toString()
        year?.let { parts += it }
        val score = info?.score?.takeIf { it > 0.0 } ?: item.rating.takeIf { it > 0.0 }
        // String.format uses the default locale, so the decimal mark may be a comma.
        score?.let { parts += String.format("★ %.1f", it) }
        if (item.type == 1) {
            info?.duration?.takeIf { it > 0 }?.let {
                parts += context.resources.getQuantityString(R.plurals.eo_temporadas, it, it)
            }
        } else {
            info?.count?.takeIf { it > 0 }?.let { mins ->
                val dur = if (mins < 60) "$mins min" else String.format("%d h %02d min", mins / 60, mins % 60)
                if (dur.isNotBlank()) parts += dur
            }
        }
        info?.genres?.let { if (it.isNotEmpty()) parts += it.take(2) }
        return parts.joinToString("  ·  ")
    }

    suspend fun fetchInfo(settings: SettingsStore, item: CatalogItem3): MovieInfo4? {
        // The cache lookup and the later store are separate locked steps, so the network work runs
        // without holding the lock.
        getCached(item)?.let { return it }
        return try {
            val info = if (item.type == 1) {
                val r = ApiRepository.getSeriesInfo(settings.user, settings.pass, item.id)
                val d = r.info
                val tmdb = d?.tmdbId
                val tmdbOk = isPositiveId(tmdb)
                var backdrop = d?.backdropPath?.firstOrNull { !it.isNullOrBlank() }.orEmpty()
                var synopsis = d?.plot?.trim().orEmpty()
                var genres: List<String> = DetailsRepository.splitGenres(d?.genre)
                // Keeps only the first four characters, so "2019-05-01" becomes "2019".
                var year = d?.releaseDate?.trim().orEmpty().take(4)
                if (year.isBlank()) year = item.year.takeIf { it > 0 }?.toString().orEmpty()
                // Commas are turned into dots so that "7,5" parses. An unparseable or missing
                // value falls back to the item's rating.
                var rating = d?.rating?.replace(',', '.')?.toDoubleOrNull() ?: item.rating
                // Fill in missing details when a TMDB id is known or artwork/synopsis is missing
                if (tmdbOk || backdrop.isBlank() || synopsis.isBlank()) {
                    val td = MediaHelper.loadMediaDetails("tv", tmdb, item.name, year)
                    // With a valid id, a non-blank looked-up background replaces even an existing
                    // backdrop. Otherwise it is used only when none was found.
                    if (td.background.isNotBlank() && (tmdbOk || backdrop.isBlank())) backdrop = td.background
                    if (synopsis.isBlank()) synopsis = td.synopsis
                    if (genres.isEmpty()) genres = td.genres
                    if (year.isBlank()) year = td.releaseYear
                    if (rating <= 0.0) rating = td.rating
                }
                if (backdrop.isBlank()) backdrop = d?.cover?.orEmpty().orEmpty()
                // Counts the map entries whose episode list is non-empty, so a season key with no
                // episodes is not counted.
                val epCount = run { val eps = r.episodes ?: emptyMap(); if (eps.isEmpty()) 0 else eps.values.count { it.isNotEmpty() } }
                // duration == número de temporadas para series
                MovieInfo4(backdrop, synopsis, genres, 0, year, epCount, rating)
            } else {
                val r = ApiRepository.getVodInfo(settings.user, settings.pass, item.id)
                val d = r.info
                val tmdb = d?.tmdbId
                val tmdbOk = isPositiveId(tmdb)
                var backdrop = d?.backdrop?.takeIf { it.isNotBlank() }.orEmpty()
                var synopsis = d?.plot?.trim().orEmpty()
                var genres: List<String> = DetailsRepository.splitGenres(d?.genre)
                var year = d?.releaseDate?.trim().orEmpty().take(4)
                if (year.isBlank()) year = item.year.takeIf { it > 0 }?.toString().orEmpty()
                var minutes = CommonUtils.parseDurationMinutes(d?.duration)
                var rating = d?.rating?.replace(',', '.')?.toDoubleOrNull() ?: item.rating
                // Fill in missing details when a TMDB id is known or artwork/synopsis is missing
                if (tmdbOk || backdrop.isBlank() || synopsis.isBlank()) {
                    val td = MediaHelper.loadMediaDetails("movie", tmdb, item.name, year)
                    if (td.background.isNotBlank() && (tmdbOk || backdrop.isBlank())) backdrop = td.background
                    if (synopsis.isBlank()) synopsis = td.synopsis
                    if (genres.isEmpty()) genres = td.genres
                    if (year.isBlank()) year = td.releaseYear
                    if (minutes <= 0) minutes = td.runtime
                    if (rating <= 0.0) rating = td.rating
                }
                if (backdrop.isBlank()) backdrop = d?.movieImage.orEmpty()
                MovieInfo4(backdrop, synopsis, genres, minutes, year, 0, rating)
            }
            synchronized(cache) { cache[cacheKey(item)] = info }
            info
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Other failures return null and cache nothing, so a later call tries again.
            null
        }
    }
}
