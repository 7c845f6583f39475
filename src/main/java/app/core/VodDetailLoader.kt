/*
 * Loads a movie's detail screen. It fetches the VOD info from the API and fills the view's rating,
 * year, genres, synopsis, artwork, director and cast, then queries MediaHelper only when some of
 * those fields are missing, merging its values into the gaps. load wraps the whole path, so any
 * non-cancellation failure falls back to a year parsed from the title.
 */
package app.core

import android.widget.ImageView
import com.lantatix.canales.temas.xuper.FichaPeliXuper
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class VodDetailLoader(private val p: FichaPeliXuper) {

    // Carga la ficha de la película; si algo falla, muestra solo el año y la sinopsis vacía.
    suspend fun load() {
        try {
            loadVod()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation stops the load instead of showing the fallback.
            throw e
        } catch (e: Exception) {
            showFallbackYear()
        }
    }

    // Pide la info del VOD, la pinta y completa con TMDB lo que falte.
    private suspend fun loadVod() {
        val pr = p.prefs()
        val vod = ApiRepository.getVodInfo(pr.user, pr.pass, p.movieId)
        val i = vod.info
        p.keyHandler.updateAndLaunch(p.title, i?.youtubeTrailer?.trim(), i?.tmdbId, i?.releaseDate)
        // A full date is kept, so the view shows up to 10 characters while the lookup uses 4, e.g.
        // "2019-05-24" shows as is and searches "2019".
        var year = i?.releaseDate?.trim().orEmpty()
            .ifBlank { TitleCleaner3.extractYear(p.title)?.toString().orEmpty() }
        // A comma decimal such as "7,5" parses as 7.5; unparseable text gives 0.0, which counts as
        // missing below.
        val rating = i?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        val genres = p.splitGenres(i?.genre)
        val syn = (i?.plot ?: "").trim()
        val fmtDt = StreamDetailView.formatDuration(i?.duration)
        val art = (i?.backdrop ?: i?.movieImage)?.takeIf { it.isNotBlank() }
        loadImageIfPresent(p.artView, art)
        p.setRating(rating)
        p.setYear(year.take(10), fmtDt)
        p.setGenres(genres)
        p.setSynopsis(syn)
        p.setLabeledText(R.string.xp_director, p.directorView, i?.director)
        p.setLabeledText(R.string.xp_actores, p.actorsView, i?.cast)
        // Only i.backdrop is checked here, so a movie with just movieImage still triggers the
        // lookup.
        if (year.isNotBlank() && rating > 0.0 && genres.isNotEmpty() && syn.isNotBlank() && !i?.backdrop.isNullOrBlank()) return
        // Si falta algún dato, se completa con TMDB.
        val md = MediaHelper.loadMediaDetails("movie", i?.tmdbId, p.title, year.take(4))
        val fYear = year.ifBlank { md.releaseYear }
        val fRating = if (rating > 0.0) rating else md.rating
        val fGenres = genres.ifEmpty { md.genres }
        val fSyn = syn.ifBlank { md.synopsis }
        // A runtime of 0 leaves the duration empty rather than formatting "0".
        val fDt = fmtDt.orEmpty().ifBlank { if (md.runtime > 0) StreamDetailView.formatDuration(md.runtime.toString()).orEmpty() else "" }
        if (i?.backdrop.isNullOrBlank() && md.background.isNotBlank()) loadImageIfPresent(p.artView, md.background)
        if (i?.cast.isNullOrBlank() && md.actors.isNotEmpty()) p.setLabeledText(R.string.xp_actores, p.actorsView, md.actors.take(4).joinToString(", ") { it.name })
        p.setRating(fRating)
        p.setYear(fYear.take(10), fDt)
        p.setGenres(fGenres)
        p.setSynopsis(fSyn)
    }

    // Sin datos: año sacado del título y sinopsis vacía.
    private fun showFallbackYear() {
        p.setYear(TitleCleaner3.extractYear(p.title)?.toString().orEmpty())
        p.setSynopsis("")
    }

    private fun loadImageIfPresent(target: ImageView, url: String?) {
        val ctx = target.context
        val req = coil.request.ImageRequest.Builder(ctx).apply {
            // A null url returns from the method before any request is queued.
            data(url ?: return)
            target(target)
            crossfade(true)
        }
        coil.Coil.imageLoader(ctx).enqueue(req.build())
    }
}
