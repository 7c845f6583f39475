/*
 * Fills the movie detail screen of the miarea theme from the VOD info API, then completes the
 * missing fields from a second lookup keyed by TMDB id, title and year. Metadata is bound twice,
 * first with the API values and then with the merged ones. Any failure other than cancellation
 * stops the load and leaves whatever was already shown. A small holder exposes this load and
 * reduces the trailer field to a video address.
 */
package app.core

import coil.load
import com.lantatix.canales.model.VodInfoDetail
import com.lantatix.canales.temas.miarea.FichaPeliMiarea
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun FichaPeliMiarea.loadMovieDetails() {
        var year = ""
        var rating = 0.0
        var duration = ""
        var plot = ""
        var cast = ""
        var vodInfo: VodInfoDetail? = null

        // All steps share one try, so a failure partway leaves the earlier views updated.
        try {
            val response = ApiRepository.getVodInfo(watchPrefs.user, watchPrefs.pass, itemId)
            vodInfo = response.info
            helper.updateAndLaunch(
                title,
                vodInfo?.youtubeTrailer?.trim(),
                vodInfo?.tmdbId,
                vodInfo?.releaseDate
            )

            // The year is taken from the release date only when its first four characters are
            // digits, so "2019-05-01" gives "2019". Otherwise it is extracted from the title, or
            // left empty.
            val yearField = vodInfo?.releaseDate?.take(4)
                ?.takeIf { it.length == 4 && it.all { c -> c.isDigit() } }
            year = yearField ?: TitleCleaner3.extractYear(title)?.toString().orEmpty()

            // Comma decimals are accepted, so "7,5" becomes 7.5, and unparseable text becomes 0.0.
            rating = vodInfo?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            duration = vodInfo?.duration?.takeIf { it.isNotBlank() }
                ?.let { formatDuration(it) } ?: ""
            plot = vodInfo?.plot.orEmpty().trim()
            cast = vodInfo?.cast.orEmpty().trim()

            // The backdrop is preferred, and the movie image is used only when the backdrop is
            // null.
            val imageSources = listOf(vodInfo?.backdrop, vodInfo?.movieImage)
            imageSources.firstNotNullOfOrNull { it }?.let { source ->
                backdrop.load(source) {
                    crossfade(false)
                }
            }

            bindMeta(year, rating, duration, vodInfo?.genre.orEmpty())
            plotText.text = plot
            detailsText.text = if (cast.isNotBlank()) getString(R.string.ma_reparto_fmt, cast) else ""

            // Completa con los datos de TMDB lo que la API no trajo
            val media = MediaHelper.loadMediaDetails("movie", vodInfo?.tmdbId, title, year)
            // A rating of zero or below is replaced by the looked-up rating.
            if (rating <= 0) rating = media.rating
            if (duration.isBlank() && media.runtime > 0) duration = "${media.runtime} min"
            if (plot.isBlank()) plotText.text = media.synopsis
            if (cast.isBlank() && media.actors.isNotEmpty()) {
                detailsText.text = getString(
                    R.string.ma_reparto_fmt,
                    media.actors.take(8).joinToString(", ") { it.name }
                )
            }
            // This runs only when the API backdrop was null, so it can replace a movie image
            // loaded above.
            if (vodInfo?.backdrop == null && media.background.isNotBlank()) {
                backdrop.load(media.background) { crossfade(false) }
            }
            bindMeta(
                year.ifBlank { media.releaseYear },
                rating,
                duration,
                vodInfo?.genre?.takeIf { it.isNotBlank() } ?: media.genres.joinToString(", ")
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, while every other failure is
            // swallowed.
            throw e
        } catch (e: Exception) {
            // Si la carga falla, la ficha queda como estaba.
        }
    }

/** The film screen of the miarea theme calls its detail load through this holder. */
object MovieDetailLoader5 {
    suspend fun load(activity: FichaPeliMiarea) = activity.loadMovieDetails()

    /**
     * The YouTube address of the film's trailer, from its youtube_trailer field (a bare video id
     * or a link, reduced to the id as CardHelper.openTrailer does); null when it has none.
     */
    suspend fun fetchTrailerUrl(settings: SettingsStore, itemId: Long): String? {
        val raw = ApiRepository.getVodInfo(settings.user, settings.pass, itemId).info?.youtubeTrailer
        if (raw.isNullOrBlank()) return null
        val videoId = raw.trim().substringAfter("v=").substringAfterLast("/")
            .substringBefore("&").substringBefore("?").substringBefore("#").trim()
        return if (videoId.isEmpty()) null else "https://www.youtube.com/watch?v=$videoId"
    }
}
