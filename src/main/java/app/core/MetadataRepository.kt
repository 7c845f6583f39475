/*
 * Loads the details of a movie or series into a MovieInfo3 and keeps each result in a process-wide
 * cache. loadDetails asks the backend for VOD or series info using the media's size as the id. If
 * the backdrop, synopsis or genre is still blank, it queries MediaHelper by cleaned title, TMDB id
 * and year, and fills only the blank fields. applyRating parses the backend rating into a shared
 * DoubleRef, and splitTags turns a free-form tag string into at most three distinct labels.
 */
package app.core

import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.VodInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

object MetadataRepository {

    /**
     * Keyed as built in loadDetails. Only successful loads are stored, so a failed load is tried
     * again on the next call; two concurrent calls for one key may both load, and the last write
     * stays.
     */
    val cache = ConcurrentHashMap<Long, MovieInfo3>()

    /**
     * Splits on comma, slash, middle dot or pipe, trims, then drops blanks and duplicates and
     * keeps the first three. "Drama / Action, Drama | War · Crime" gives Drama, Action, War, and
     * null gives an empty list.
     */
    fun splitTags(value: String?): List<String> {
        val normalized = value.orEmpty()
        return normalized
            .split(",", "/", "·", "|")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(3)
    }

    private fun applyRating(rawRating: String?, rating: kotlin.jvm.internal.Ref.DoubleRef) {
        val raw = rawRating ?: return
        // Accepts a decimal comma, so "7,5" becomes 7.5; text that doesn't parse leaves the rating
        // unchanged.
        val numeric = raw.replace(',', '.').toDoubleOrNull() ?: return
        // Zero or negative values keep the previous rating, which starts as media.rating.
        if (numeric > 0.0) rating.element = numeric
    }

    /**
     * Loads the details of a movie or series from the backend. If the backdrop,
     * synopsis or genre is missing, fills the gaps from the metadata service.
     * Returns null for index 2 or on failure; results are cached.
     */
    suspend fun loadDetails(prefs: SettingsStore, media: MediaFile): MovieInfo3? {
        if (media.index == 2) return null
        // Packs type and id into one key, so a series and a movie with the same id don't collide
        // while ids stay below ten billion; for example, index 1 and size 42 give 10_000_000_042.
        val key = media.index.toLong() * 10_000_000_000L + media.size
        cache[key]?.let { return it }

        val type = media.index
        // Index 1 is a series; anything else is a VOD movie.
        val isSeries = type == 1
        val rating = kotlin.jvm.internal.Ref.DoubleRef()
        val existingRating = media.rating
        rating.element = existingRating

        return try {
            var synopsis = ""
            var genres = ""
            var releaseDate = ""
            var durationMinutes = 0
            var background = ""
            var year = ""
            var tmdbId: String? = null
            var director = ""
            var actors = ""
            var certification = ""

            if (isSeries) {
                // The cast throws ClassCastException if the result is not SeriesInfo, and the
                // outer catch turns that into null.
                val series = ApiRepository.getSeriesInfo(prefs.user, prefs.pass, media.size) as SeriesInfo
                val info = series.info
                synopsis = info?.plot.orEmpty()
                genres = info?.genre.orEmpty()
                releaseDate = info?.releaseDate.orEmpty()
                year = releaseDate.trim().take(4)
                // Takes the first backdrop path that is not blank.
                background = info?.backdropPath?.firstOrNull { !it.isNullOrBlank() }.orEmpty()
                tmdbId = info?.tmdbId
                director = ""
                actors = info?.cast.orEmpty()
                certification = ""
                info?.rating?.let { applyRating(it, rating) }
            } else {
                val vod = ApiRepository.getVodInfo(prefs.user, prefs.pass, media.size) as VodInfo
                val info = vod.info
                synopsis = info?.plot.orEmpty()
                genres = info?.genre.orEmpty()
                releaseDate = info?.releaseDate.orEmpty()
                year = releaseDate.trim().take(4)
                durationMinutes = CommonUtils.parseDurationMinutes(info?.duration)
                background = info?.backdrop.orEmpty()
                tmdbId = info?.tmdbId
                director = info?.director.orEmpty()
                actors = info?.cast.orEmpty()
                info?.youtubeTrailer
                certification = ""
                info?.rating?.let { applyRating(it, rating) }
            }

            if (year.isBlank()) {
                // When the release date gives no year, a positive media.type serves as the year.
                val fallbackYear = media.type
                year = if (fallbackYear > 0) fallbackYear.toString() else ""
            }

            // The service is asked only when at least one of these three is blank. Its values then
            // fill blank fields only, except certification, which it always sets.
            if (background.isBlank() || synopsis.isBlank() || genres.isBlank()) {
                val tmdbType = if (isSeries) "tv" else "movie"
                val clean = TitleCleaner3.cleanTitle(media.name)
                val details = try {
                    MediaHelper.loadMediaDetails(
                        type = tmdbType,
                        tmdbId = tmdbId,
                        streamName = clean,
                        knownYear = year,
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation propagates instead of being treated
                    // as a lookup failure; any other error just skips the fill-in.
                    throw e
                } catch (_: Exception) {
                    null
                }
                if (details != null) {
                    if (background.isBlank()) background = details.background
                    if (synopsis.isBlank()) synopsis = details.synopsis
                    if (genres.isBlank()) genres = details.genres.joinToString(", ")
                    if (durationMinutes <= 0) durationMinutes = details.runtime
                    if (year.isBlank()) year = details.releaseYear
                    if (rating.element <= 0.0) rating.element = details.rating
                    certification = details.ageRating
                    if (actors.isBlank()) {
                        // Keeps at most the first four actor names.
                        actors = details.actors.take(4).joinToString(", ", transform = { it.name })
                    }
                }
            }

            val info = MovieInfo3(
                synopsis = synopsis.trim(),
                genre = genres,
                year = year,
                minutes = durationMinutes,
                background = background,
                rating = certification,
                director = director.trim(),
                actors = actors.trim(),
            )
            cache[key] = info
            info
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }
}
