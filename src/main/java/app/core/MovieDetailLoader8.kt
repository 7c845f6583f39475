/*
 * Fills a movie detail screen from the VOD info call, then fills gaps from a MediaHelper metadata
 * lookup. The second pass replaces the backdrop, genres, synopsis, year, duration and rating only
 * where the API left them missing, blank or zero.
 */
package app.core

import coil.load
import com.lantatix.canales.temas.netflix.MovieDetailActivity

private suspend fun MovieDetailActivity.loadMovieDetails() {
    val user = prefs.user
    val pass = prefs.pass
    val detail = ApiRepository.getVodInfo(user, pass, contentId).info

    playerLauncher.updateAndLaunch(
        contentName,
        detail?.youtubeTrailer?.trim(),
        detail?.tmdbId,
        detail?.releaseDate
    )

    // The year is used only when the first four characters of releaseDate are all digits, so
    // "2019-05-01" gives "2019"; otherwise the year comes from the title.
    val apiYear = detail?.releaseDate?.take(4)?.takeIf { it.isNotEmpty() && it.all { ch -> ch.isDigit() } }
        ?: MediaHelper.extractYear(contentName)
    val apiRating = detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
    val apiDuration = detail?.duration?.let {
        // "1:45:00" gives 1*60+45 = 105, and a lone "95" gives 95. Non-numeric parts are dropped
        // before the count.
        val parts = it.split(":").mapNotNull { p -> p.toIntOrNull() }
        when {
            parts.size >= 2 -> parts[0] * 60 + parts[1]
            parts.isNotEmpty() -> parts[0]
            else -> 0
        }
    } ?: 0
    f.showGenres(detail?.genre?.split(",", "/").orEmpty())
    f.showMetadata(apiYear, apiDuration, apiRating, showFavorite = true)
    f.synopsisView.text = detail?.plot.orEmpty()
    (detail?.backdrop ?: detail?.movieImage)?.let { url ->
        f.backdropView.load(url)
    }

    val meta = MediaHelper.loadMediaDetails("movie", detail?.tmdbId, contentName, apiYear)
    f.showTitleAndLogo(contentName, meta.logoPath)
    if (!meta.background.isNullOrBlank() && detail?.backdrop == null) {
        f.backdropView.load(meta.background)
    }
    if (detail?.genre.isNullOrBlank()) f.showGenres(meta.genres)
    if (f.synopsisView.text.isNullOrBlank()) f.synopsisView.text = meta.synopsis
    f.showMetadata(
        apiYear.ifBlank { meta.releaseYear },
        apiDuration.takeIf { it > 0 } ?: meta.runtime,
        apiRating.takeIf { it > 0.0 } ?: meta.rating,
        showFavorite = true
    )
    f.showActors(meta.actors)
}
