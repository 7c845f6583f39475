/*
 * Loads a series' server details into the screen, turning them into ordered seasons, genres, cast,
 * images and a rating. Fields the server leaves empty are filled from a TMDB lookup. Any failure
 * except cancellation instead clears the details and shows a toast, and a refresh is scheduled
 * either way.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.temas.flujo.FichaSerieFlujo
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException

class SeriesDetailLoader2(private val flow: FichaSerieFlujo) {
    suspend fun load() {
        try {
            loadDetails()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showNoConnection()
        }
        // This is skipped on cancellation, since the rethrow above leaves load first.
        flow.scheduleRefresh(1, flow.seriesId)
    }

    private suspend fun loadDetails() {
        val info = ApiRepository.getSeriesInfo(flow.prefs.user, flow.prefs.pass, flow.seriesId)
        val d = info.info
        // Comma decimals are accepted, so "7,5" becomes 7.5, and missing or unparsable ratings
        // become 0.0.
        val rating = d?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        // Seasons sort by numeric key, with non-numeric keys counting as 0. Within a season,
        // episodes keep the first of each duplicate id and sort by the whole part of their raw
        // number ("3.0" gives 3), with unparsable numbers first and ties broken by id. Empty
        // seasons are dropped.
        flow.seasons = info.episodes.orEmpty().entries
            .sortedWith(compareBy {
                it.key.toIntOrNull() ?: 0
            })
            .map { s ->
                s.key to s.value
                    .distinctBy {
                        it.id
                    }
                    .sortedWith(compareBy(
                        {
                            it.episodeNumRaw?.toString()?.substringBefore('.')
                                ?.toIntOrNull()
                        }, {
                            it.id
                        }))
            }
            .filter {
                (_, eps) ->
                eps.isNotEmpty()
            }
        val movieGenres = flow.parseGenres(d?.genre)
        val cast = d?.cast.orEmpty().split(",").map {
            it.trim()
        }.filter {
            it.isNotBlank()
        }
        d?.cover?.takeIf {
            it.isNotBlank()
        }?.let {
            loadImage(flow.portada, it, w = 240, h = 340)
        }
        d?.backdropPath?.firstOrNull {
            it.isNotBlank()
        }?.let {
            loadImage(flow.backdrop(), it)
        }
        flow.bindDetails(movieGenres, "", cast, d?.plot.orEmpty(), rating)
        flow.girando.visibility = View.GONE
        // The resume target's second value is integer-divided by 10, so 25 gives 2. With no
        // target, season 0 and 0 are passed.
        val durSeason = flow.findResumeTarget()
        flow.selectSeason(durSeason?.first
            ?: 0,
            (durSeason?.second
                ?: 0) / 10)
        flow.refreshPlayButton()
        // The TMDB lookup only runs when the server left some detail out.
        if (!d?.plot.isNullOrBlank() &&
            movieGenres.isNotEmpty() &&
            rating > 0.0 &&
            !d?.backdropPath.isNullOrEmpty()
        ) return
        val def =
            MediaHelper.loadMediaDetails("tv", d?.tmdbId, flow.genreText, "")
        // Each server field is kept when present, and the lookup's value is used only when that
        // field is empty, blank or zero.
        flow.bindDetails(movieGenres.ifEmpty { def.genres },
            "",
            cast.ifEmpty { def.actors.map { it.name } },
            d?.plot.orEmpty().ifBlank { def.synopsis },
            if (rating > 0.0) rating else def.rating)
        if (d?.backdropPath.isNullOrEmpty() && def.background.isNotBlank()) loadImage(flow.backdrop(),
            def.background)
    }

    private fun showNoConnection() {
        flow.girando.visibility = View.GONE
        flow.bindDetails(emptyList(), "", emptyList(), "", 0.0)
        Toast.makeText(flow, R.string.no_connection, Toast.LENGTH_LONG).show()
    }

    private fun loadImage(v: ImageView, url: String?, w: Int? = null, h: Int? = null) {
        val l = v.context.imageLoader
        l.enqueue(ImageRequest.Builder(v.context)
            .data(url)
            .target(v)
            .crossfade(true)
            .apply {
                // Size is set only when both dimensions are given.
                if (w != null && h != null) size(w, h)
            }
            .build())
    }
}
