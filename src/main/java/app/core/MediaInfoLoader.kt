/*
 * Loads descriptive info for a media item and keeps it in a process-wide cache. loadInfo first
 * checks the cache. It then takes series or VOD details from ApiRepository and calls MediaHelper
 * only when background, synopsis or genres are still blank. Text fields go through MojibakeRepair,
 * and only non-null results are stored. getCachedInfo reads the same cache without loading
 * anything. splitValues breaks a delimited string into a few distinct values.
 */
package app.core

import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.model.VodInfoDetail
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

object MediaInfoLoader {

    /**
     * Entries are never removed, and two concurrent loads of one key may both fetch, with the
     * later put winning.
     */
    private val cache = ConcurrentHashMap<Long, MovieInfo>()

    /**
     * Uses the same key as loadInfo, so it returns null for type 2 and for items whose load failed
     * or has not run.
     */
    fun getCachedInfo(item: MediaFileInfo): MovieInfo? =
        cache[item.type * 10_000_000_000L + item.id]

    suspend fun loadInfo(store: SettingsStore, item: MediaFileInfo, loadedSeries: SeriesInfoDetail?): MovieInfo? {
        // Items of type 2 never get info and are never cached.
        if (item.type == 2) return null
        // Packs type and id into one key, e.g. type 3 and id 42 give 30_000_000_042.
        // Keys stay distinct only while id is below 10_000_000_000.
        val key = item.type * 10_000_000_000L + item.id
        cache[key]?.let { return it }

        val isSeries = item.type == 1
        var synopsis = ""; var genres = ""; var year = ""; var minutes = 0
        var rating = item.rating; var background = ""; var director = ""
        var actors = ""; var trailerUrl: String? = null; var tmdbId: String? = null; var ageRating = ""

        // Any failure outside the metadata lookup yields no info at all
        val result = try {
            if (isSeries) {
                // A series detail the caller already holds is reused, and the API is called only
                // when it is null.
                val series: SeriesInfoDetail? = loadedSeries
                    ?: ApiRepository.getSeriesInfo(store.user, store.pass, item.id).info
                if (series != null) {
                    synopsis = series.plot ?: ""; genres = series.genre ?: ""; year = (series.releaseDate ?: "").trim().take(4)
                    background = series.backdropPath?.firstOrNull { !it.isBlank() } ?: ""
                    tmdbId = series.tmdbId; actors = series.cast ?: ""
                    // A comma decimal such as "7,5" parses as 7.5, while zero, negative or
                    // unparsable values keep item.rating.
                    series.rating?.replace(',', '.')?.toDoubleOrNull()?.let { if (it > 0.0) rating = it }
                }
            } else {
                val vod: VodInfoDetail? =
                    ApiRepository.getVodInfo(store.user, store.pass, item.id).info
                // Runs even when vod is null, giving an empty year and whatever
                // parseDurationMinutes returns for null.
                year = (vod?.releaseDate ?: "").trim().take(4)
                minutes = CommonUtils.parseDurationMinutes(vod?.duration)
                if (vod != null) {
                    synopsis = vod.plot ?: ""; genres = vod.genre ?: ""
                    background = vod.backdrop ?: ""; director = vod.director ?: ""
                    actors = vod.cast ?: ""; trailerUrl = vod.youtubeTrailer; tmdbId = vod.tmdbId
                    vod.rating?.replace(',', '.')?.toDoubleOrNull()?.let { if (it > 0.0) rating = it }
                }
            }

            // A date like "2019-05-01" was already cut to "2019". the year field is used only when
            // positive.
            if (year.isBlank()) { year = if (item.year > 0) item.year.toString() else "" }

            // Once the fallback runs, it also fills minutes, year, rating and actors if they are
            // empty, and it always overwrites ageRating.
            if (background.isBlank() || synopsis.isBlank() || genres.isBlank()) {
                // A lookup error becomes null so the API data is still returned, and cancellation
                // is rethrown.
                val md = try {
                    MediaHelper.loadMediaDetails(if (isSeries) "tv" else "movie", tmdbId, MediaHelper.cleanTitle(item.name), year)
                } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
                if (md != null) {
                    if (background.isBlank()) background = md.background
                    if (synopsis.isBlank()) synopsis = md.synopsis
                    if (genres.isBlank()) genres = md.genres.joinToString(", ")
                    if (minutes <= 0) minutes = md.runtime
                    if (year.isBlank()) year = md.releaseYear
                    if (rating <= 0.0) rating = md.rating
                    ageRating = md.ageRating
                    if (actors.isBlank()) actors = md.actors.take(4).joinToString(", ") { it.name }
                }
            }

            MovieInfo(MojibakeRepair.repair(synopsis.trim()), MojibakeRepair.repair(genres), year, minutes, rating, background, ageRating, MojibakeRepair.repair(director.trim()), MojibakeRepair.repair(actors.trim()), trailerUrl, tmdbId)
        } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

        // Failed loads are not cached, so the next call tries again.
        if (result != null) cache[key] = result
        return result
    }

    /**
     * For example, "Drama / Action, Drama | War · Crime" gives Drama, Action and War, and null
     * gives an empty list.
     */
    fun splitValues(text: String?): List<String> =
        (text ?: "").split(",", "/", "·", "|")
            .map { it.trim() }
            .filter { !it.isBlank() }
            .distinct()
            .take(3)
}
