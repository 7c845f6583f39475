/*
 * Builds display details for a movie or series entry, caching each result by entry index and size.
 * Data from the account's info endpoint comes first. A second lookup through MediaHelper runs only
 * when background, synopsis or genres are missing, and each field is filled separately. The result
 * carries a subtitle made of title, at most two genres and year.
 */
package app.core

import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.model.VodInfo
import com.lantatix.canales.model.VodInfoDetail

object DetailCache2 {
    @JvmField val cache = HashMap<String, MediaDetails>()

    suspend fun loadDetails(
        settings: SettingsStore,
        entry: FileEntry3,
        movieTitle: String,
        seriesTitle: String,
    ): MediaDetails {
        // The index is part of the key, so a movie and a series sharing a size value get separate
        // entries.
        val key = "${entry.index}:${entry.size}"
        synchronized(cache) { cache[key] }?.let { return it }

        // Index 1 takes the series branch; any other index is treated as a movie.
        val details = if (entry.index != 1) {
            val detail = ApiRepository.getVodInfo(settings.user, settings.pass, entry.size).info
            val background = detail?.backdrop?.takeUnless(String::isBlank).orEmpty()
            val synopsis = detail?.plot.orEmpty().trim()
            val genres = ArrayList<String>().also { parts ->
                detail?.genre.orEmpty().split(",", "/", "\u00B7", "|").forEach { UiHelpers.addTrimmedText(it, parts) }
            }.filterNot(String::isBlank)
            // A release date such as "2019-05-03" yields "2019"; a positive entry.flags is the
            // fallback.
            var year = detail?.releaseDate.orEmpty().take(4)
            if (year.isBlank()) {
                year = if (entry.flags > 0) entry.flags.toString() else ""
            }
            // The second lookup is skipped only when all three fields are present.
            val tmdbDetails = if (
                background.isBlank() || synopsis.isBlank() || genres.isEmpty()
            ) {
                MediaHelper.loadMediaDetails(
                    type = "movie",
                    tmdbId = detail?.tmdbId,
                    streamName = entry.name,
                    knownYear = year,
                )
            } else {
                null
            }
            val mergedBackground = background.ifBlank { tmdbDetails?.background.orEmpty() }
            val mergedSynopsis = synopsis.ifBlank { tmdbDetails?.synopsis.orEmpty() }
            val mergedGenres = genres.ifEmpty { tmdbDetails?.genres.orEmpty() }
            // Only the movie branch takes the year from the second lookup.
            year = year.ifBlank { tmdbDetails?.releaseYear.orEmpty().take(4) }
            detail?.youtubeTrailer?.trim()
            MediaDetails(
                mergedBackground.ifBlank { detail?.movieImage.orEmpty() },
                mergedSynopsis,
                listOf(movieTitle, mergedGenres.take(2).joinToString(" \u00B7 "), year).filterNot(String::isBlank).joinToString(" \u00B7 "),
                mergedGenres,
            )
        } else {
            val detail = ApiRepository.getSeriesInfo(settings.user, settings.pass, entry.size).info
            val genres = ArrayList<String>().also { parts ->
                detail?.genre.orEmpty().split(",", "/", "\u00B7", "|").forEach { UiHelpers.addTrimmedText(it, parts) }
            }.filterNot(String::isBlank)
            // Only the first backdrop path is used.
            val imageBackground = detail?.backdropPath?.firstOrNull()?.takeUnless(String::isBlank).orEmpty()
            val imageSynopsis = detail?.plot.orEmpty().trim()
            val needsTmdb = imageBackground.isBlank() || imageSynopsis.isBlank() || genres.isEmpty()
            val tmdbDetails = if (needsTmdb) {
                MediaHelper.loadMediaDetails("tv", detail?.tmdbId, entry.name, "")
            } else {
                null
            }
            val background = imageBackground.ifBlank { tmdbDetails?.background.orEmpty() }
            val synopsis = imageSynopsis.ifBlank { tmdbDetails?.synopsis.orEmpty() }
            val mergedGenres = genres.ifEmpty { tmdbDetails?.genres.orEmpty() }
            // Unlike movies, a series year never comes from the second lookup.
            var year = detail?.releaseDate.orEmpty().take(4)
            if (year.isBlank()) {
                year = if (entry.flags > 0) entry.flags.toString() else ""
            }
            MediaDetails(
                background,
                synopsis,
                listOf(seriesTitle, mergedGenres.take(2).joinToString(" \u00B7 "), year).filterNot(String::isBlank).joinToString(" \u00B7 "),
                mergedGenres,
            )
        }
        // Stored only after a successful build; exceptions from the lookups propagate and leave
        // nothing cached.
        synchronized(cache) { cache[key] = details }
        return details
    }
}
