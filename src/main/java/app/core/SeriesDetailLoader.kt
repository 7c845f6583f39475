/*
 * Fills two series detail screens from the provider's series info, then fills the gaps from
 * MediaHelper.loadMediaDetails. loadSeriesDetail, on FichaSerieEo, orders the seasons and
 * episodes. It may play the next episode and close the screen instead of showing it. Otherwise it
 * binds the header twice, first with provider data and then with enriched data.
 * SeriesDetailLoader.load makes the same two passes for SeriesDetailActivity through DetailPanel
 * and the activity's screen. Both rethrow cancellation and turn other failures into a message on
 * screen.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.lantatix.canales.temas.original.FichaSerieEo
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * scope is used only to start the catalog fetch, which is never awaited.
 */
internal suspend fun FichaSerieEo.loadSeriesDetail(scope: CoroutineScope) {
    try {
        val seriesInfo = ApiRepository.getSeriesInfo(prefs.getUser(), prefs.getPass(), seriesId)
        val i = seriesInfo.info
        focusHandler.updateAndLaunch(TitleCleaner3.cleanTitle(itemName), null, i?.tmdbId, i?.releaseDate)
        // Season keys sort as numbers, and non-numeric keys count as 0, so "10","2","x" become
        // "x","2","10". Episodes are deduplicated by id and sorted by the whole part of
        // episodeNumRaw ("3.5" → 3, missing → 0), with an id of "0" placed after its ties. Seasons
        // left empty are dropped.
        seasons = (seriesInfo.episodes ?: kotlin.collections.emptyMap()).entries
                .sortedWith(compareBy { it.key.toIntOrNull() ?: 0 })
                .map { (season, list) ->
                    season to list.distinctBy { ep -> ep.id }
                            .sortedWith(compareBy<Episode> { ep -> ep.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0 }
                                    .thenBy { ep -> if (ep.id == "0") 1 else 0 })
                }.filter { it.second.isNotEmpty() }

        // The flag is cleared first, so a later load does not auto-play again. If no playable
        // episode is found, the screen is shown as usual.
        if (resumeRequested) {
            resumeRequested = false
            val nh = findNextEpisode()
            val episode = nh?.let { seasons[it.first].second[it.second] }
            if (episode != null && !episode.id.isNullOrBlank()) {
                playEpisode(episode)
                finish()
                return
            }
        }

        // A decimal comma parses too: "7,5" gives 7.5. A missing or unparsable rating gives 0.0,
        // which bindHeader hides and enrichment may replace.
        var rating = i?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        // "2019-04-01" gives "2019". A blank date falls back to a year found in itemName.
        var year = i?.releaseDate?.trim()?.take(4).orEmpty()
        if (year.isBlank()) {
            year = TitleCleaner3.extractYear(itemName)?.toString().orEmpty()
        }
        var genres: List<String> = GenreUtils.splitGenres(i?.genre).filterIsInstance<String>()
        var synopsis = i?.plot?.trim().orEmpty()
        seriesDescription = i?.backdropPath?.firstOrNull { !it.isNullOrBlank() }
        // With a positive TMDB id the background waits for enrichment. Without one, the provider
        // backdrop or the cover is shown at once.
        val initialHasId = ContentInfoLoader.isPositiveId(i?.tmdbId)
        if (!initialHasId) {
            loadBackground(seriesDescription ?: i?.cover)
        }

        loadingIndicator.visibility = View.GONE
        bindHeader(year, rating, genres, synopsis)

        // Fire-and-forget: a failed catalog fetch is ignored and does not affect this screen.
        if (CatalogRepository.cachedData == null) {
            scope.launch {
                try {
                    withContext(Dispatchers.IO) { CatalogRepository.fetchCatalog(prefs) }
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }

        if (seasons.isNotEmpty()) {
            // With no next episode, the first episode of the first season is selected.
            val firstEpisode = findNextEpisode() ?: (0 to 0)
            selectSeason(firstEpisode.first, firstEpisode.second)
            updatePlayButtonLabel()
            seasonButton.visibility = View.VISIBLE
        } else {
            playButton.visibility = View.GONE
        }

        // Enriched values replace only those still blank or zero.
        val enriched = MediaHelper.loadMediaDetails("tv", i?.tmdbId, itemName, year)
        if (rating <= 0.0) rating = enriched.rating
        if (genres.isEmpty()) genres = enriched.genres
        if (synopsis.isBlank()) synopsis = enriched.synopsis
        if (year.isBlank()) year = enriched.releaseYear

        // With a TMDB id, the enriched background is used, or the provider backdrop or cover if it
        // is blank. Without an id, it replaces the early background only when the provider gave no
        // backdrop.
        if (initialHasId && !enriched.background.isNullOrBlank()) {
            loadBackground(enriched.background)
        }
        if (seriesDescription == null && !enriched.background.isNullOrBlank()) {
            seriesDescription = enriched.background
            loadBackground(enriched.background)
        } else if (initialHasId && enriched.background.isNullOrBlank()) {
            loadBackground(seriesDescription ?: i?.cover)
        }
        bindHeader(year, rating, genres, synopsis)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any failure leaves the header with only the year from the title, and no play button.
        loadingIndicator.visibility = View.GONE
        val year = TitleCleaner3.extractYear(itemName)?.toString().orEmpty()
        bindHeader(year, 0.0, emptyList(), "")
        playButton.visibility = View.GONE
        DialogFactory.showToast(this@loadSeriesDetail, this@loadSeriesDetail.getString(R.string.no_connection))
    }
}

/**
 * The header line of the series screen (rating, year, up to three genres) and its synopsis, as
 * FichaPeliEo.bindInfo shows them for films; a blank synopsis shows the no-synopsis text.
 */
private fun FichaSerieEo.bindHeader(year: String, rating: Double, genres: List<String>, synopsis: String) {
    // A rating that is not positive becomes null instead of a starred value.
    setMeta(
        listOf(
            rating.takeIf { it > 0.0 }?.let { String.format("\u2605 %.1f", it) },
            year,
            genres.take(3).joinToString(", ")
        )
    )
    description.text = if (synopsis.isBlank()) getString(R.string.eo_sin_sinopsis) else synopsis
}

/**
 * Loads series info into SeriesDetailActivity, writing its posterUrl, episodes, seasons and
 * noEpisodesMessage.
 */
class SeriesDetailLoader(private val activity: SeriesDetailActivity) {

    suspend fun load() {
        try {
            val data = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
            val info = data.info

            // Backdrop del proveedor: la primera ruta no vacía
            info?.backdropPath?.firstOrNull { it.isNotBlank() }
                ?.let { activity.screen.loadBackdrop(it) }
            if (activity.posterUrl == null) activity.posterUrl = info?.cover

            // The year is kept only if the first four characters are all digits. "2019-05" gives
            // "2019", while "N/A" falls back to the year found in seriesName.
            val anio = info?.releaseDate?.take(4)?.takeIf { it.isNotEmpty() && it.all { c -> c.isDigit() } }
                ?: MediaHelper.extractYear(activity.seriesName)
            val rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            DetailPanel.updateDetails(activity.screen, anio, 0, rating, info?.genre ?: "", "", 32)
            activity.noEpisodesMessage = info?.plot ?: ""
            activity.screen.setCastAndDirector(info?.cast ?: "", "")
            // groupBy keeps the order in which each season first appears in the parsed episodes.
            val episodes = EpisodeParser.parse(data.episodes ?: emptyMap())
            activity.episodes = episodes
            val bySeason = episodes.groupBy { it.season }
            activity.seasons = bySeason.map { (season, items) -> Pair2(season, items) }

            // episodes and seasons must be set before updatePlayButton and renderSeasons read
            // them.
            activity.refreshOnResume = true
            activity.updatePlayButton()
            activity.renderSeasons()

            // Datos de TMDB
            val media = MediaHelper.loadMediaDetails("tv", info?.tmdbId, activity.seriesName, anio)

            activity.screen.setTitleAndLogo(TitleCleaner3.normalizeTitle(activity.seriesName), media.logoPath)
            // Sin backdrop del proveedor: el de TMDB o, si falta, la portada
            if (info?.backdropPath.isNullOrEmpty()) {
                activity.screen.loadBackdrop(media.background.ifBlank { info?.cover })
            }
            // The TMDB synopsis is used only when the provider gave no plot, and the play button
            // is refreshed for it.
            if (activity.noEpisodesMessage.isBlank()) { activity.noEpisodesMessage = media.synopsis; activity.updatePlayButton() }
            // Provider values win, and TMDB values fill only blank or zero ones.
            val finalYear = anio.ifBlank { media.releaseYear }
            val finalRating = if (rating > 0.0) rating else media.rating
            val finalGenre = info?.genre?.takeIf { it.isNotBlank() } ?: media.genres.joinToString(", ")
            DetailPanel.updateDetails(activity.screen, finalYear, 0, finalRating, finalGenre, media.ageRating, 0)
            if (info?.cast.isNullOrBlank()) {
                activity.screen.setCastAndDirector(media.actors.joinToString(", ") { it.name }, "")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Coroutine cancellation is this same class on the JVM, so it was rethrown above.
            // Every other Throwable becomes a message, with SeriesUnavailableException getting its
            // own text.
            activity.screen.getSynopsis().text = activity.getString(if (e is SeriesUnavailableException) R.string.series_unavailable else R.string.no_connection)
        }
    }
}
