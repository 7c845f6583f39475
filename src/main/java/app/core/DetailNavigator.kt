/*
 * Sends a selected item to a series or movie detail screen, or to a player, by packing its fields
 * into intent extras whose keys differ per kind. loadDetails merges the server's info for an item
 * with MediaHelper's external lookup, keeping server values wherever they are non-blank or
 * positive, and memoises the result in a shared map. styleButton gives a view a rounded background
 * and text colour that react to focus.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.lantatix.canales.SeriesDetailActivity
import java.io.IOException

object DetailNavigator {

    /**
     * Keyed by "s" or "m" plus the item id, so a series and a movie with the same id get separate
     * entries; this object only ever adds entries.
     */
    val cache = HashMap<String, ContentDetails>()

    /** Abre la ficha de la serie o de la película; la actividad la resuelve ThemeManager. */
    @JvmStatic
    fun openDetail(a: Activity, it: ContentItem) {
        // Series and movies use different extra keys (series_id versus id), and only movies carry
        // ext.
        if (it.isSeries) {
            val i = Intent(a, ThemeManager.resolveActivityClass(a, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java))
            i.putExtra("series_id", it.id)
            i.putExtra("series_name", it.name)
            i.putExtra("series_poster", it.poster)
            a.startActivity(i); return
        }
        val i = Intent(a, ThemeManager.resolveActivityClass(a, DetailKind.FICHA_PELI, MovieDetailActivity::class.java))
        i.putExtra("id", it.id)
        i.putExtra("name", it.name)
        i.putExtra("poster", it.poster)
        i.putExtra("ext", it.ext)
        a.startActivity(i)
    }

    /** The same for a catalogue tile: position 1 is a series, 0 a movie (CatalogRepository4). */
    @JvmStatic
    fun openDetail(a: Activity, it: VodItem) =
        openDetail(a, ContentItem(it.position == 1, it.length, it.name, it.subtitle, 0.0, "", it.extension))

    @JvmStatic
    fun isLoggedIn(c: Context): Boolean =
        ThemeManager.resolveTheme(SettingsStore(c)).isLoggedIn

    @JvmStatic
    fun openPlayer(a: Activity, prefs: SettingsStore, it: ContentItem) {
        // Series have no single stream, so they go to their detail screen instead.
        if (it.isSeries) { openDetail(a, it); return }
        val i = Intent(a, LifecycleScopes.playerActivityClass())
        i.putExtra("url", HostCache.buildMovieUrl(prefs.user, prefs.pass,
            it.id, it.ext.orEmpty()))
        i.putExtra("title", it.name)
        i.putExtra("id", it.id)
        i.putExtra("kind", "movie")
        a.startActivity(i)
    }

    /** Estilo de botón que cambia en foco (fondo blanco, texto negro, redondos). */
    @JvmStatic
    fun styleButton(view: TextView, dp: Float) {
        // Converts dp to pixels, e.g. 8 dp at density 2.0 gives a 16 px corner radius.
        val r = dp * view.resources.displayMetrics.density
        val sel = StateListDrawable()
        fun roundFill(color: Int) = GradientDrawable().apply {
            setColor(color); cornerRadius = r
        }
        // StateListDrawable picks the first state set that matches, so focused and pressed must
        // come before the empty set, which matches everything and acts as the fallback.
        sel.addState(intArrayOf(android.R.attr.state_focused), roundFill(0xFFFFFFFF.toInt()))
        sel.addState(intArrayOf(android.R.attr.state_pressed), roundFill(0xFFFFFFFF.toInt()))
        sel.addState(intArrayOf(), roundFill(0x33FFFFFF))
        view.background = sel
        // Text is black when focused or pressed, matching the white background of those states.
        val states = arrayOf(intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_pressed), intArrayOf())
        view.setTextColor(ColorStateList(states,
            intArrayOf(0xFF000000.toInt(), 0xFF000000.toInt(), 0xFFFFFFFF.toInt())))
    }

    /** Ficha ampliada: datos del servidor completados con la búsqueda externa; se guarda en caché. */
    @Throws(IOException::class)
    suspend fun loadDetails(hk: SettingsStore, p: ContentItem): ContentDetails {
        val cacheKey = (if (p.isSeries) "s" else "m") + p.id
        cache[cacheKey]?.let { return it }
        var year = MediaHelper.extractYear(p.name)
        var rating = p.rating
        var cover = ""
        var backdrop: String
        val plot: String
        val genre: String
        val tmdb: String?
        var minutes = 0
        if (!p.isSeries) {
            val info = ApiRepository.getVodInfo(hk.user, hk.pass, p.id).info
            backdrop = info?.backdrop.orEmpty()
            cover = info?.movieImage.orEmpty()
            plot = info?.plot.orEmpty()
            // Solo se acepta un año de 4 cifras al inicio de la fecha
            info?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all { c -> c.isDigit() } }?.let { year = it }
            // Accepts a decimal comma, so "7,5" becomes 7.5; zero, negative or unparsable ratings
            // keep the item's own rating.
            info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { rating = it }
            genre = info?.genre.orEmpty()
            minutes = parseMinutes(info?.duration)
            tmdb = info?.tmdbId
        } else {
            val info = ApiRepository.getSeriesInfo(hk.user, hk.pass, p.id).info
            // Primer fondo no vacío
            backdrop = info?.backdropPath?.firstOrNull { !it.isBlank() }.orEmpty()
            cover = info?.cover.orEmpty()
            plot = info?.plot.orEmpty()
            info?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all { c -> c.isDigit() } }?.let { year = it }
            info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { rating = it }
            genre = info?.genre.orEmpty()
            tmdb = info?.tmdbId
        }
        // Called for both kinds even when the server data is complete; tmdb may be null, and the
        // name and year are passed alongside it.
        val found = MediaHelper.loadMediaDetails(if (p.isSeries) "tv" else "movie", tmdb, p.name, year)
        // Los huecos se completan con la búsqueda externa
        if (backdrop.isBlank()) backdrop = found.background
        // The backdrop is preferred, then the server cover, so image is blank only when all three
        // sources are blank.
        val image = if (backdrop.isBlank()) cover else backdrop
        val fullPlot = if (plot.isBlank()) found.synopsis else plot
        val fullYear = if (year.isBlank()) found.releaseYear else year
        // Written as a negation so that a NaN rating also falls back to the lookup's rating.
        val fullRating = if (!(rating > 0.0)) found.rating else rating
        // e.g. "Drama, Action / Crime" becomes Drama and Action, joined below as "Drama · Action".
        val genres = genre.split(",", "/", "|").map { it.trim() }.filter { !it.isBlank() }.take(2)
        val genreText = (if (genres.isEmpty()) found.genres.take(2) else genres).joinToString(" \u00b7 ")
        // Series never set minutes, so they always take the lookup's runtime, as do movies whose
        // duration parsed to zero.
        val runtime = if (minutes <= 0) found.runtime else minutes
        val detail = ContentDetails(image, found.logoPath, fullPlot, fullYear, fullRating,
            genreText, runtime)
        cache[cacheKey] = detail
        return detail
    }

    /** Minutos de una duración "h:mm[:ss]"; si no tiene ese formato, se usan solo sus cifras. */
    @JvmStatic
    fun parseMinutes(duration: String?): Int {
        val dur = duration?.trim() ?: ""
        if (dur.isBlank()) return 0
        // Non-numeric pieces are dropped before indexing, e.g. "1:45:00" gives 105, while
        // "1:xx:30" leaves 1 and 30 and gives 90.
        val parts = dur.split(":").mapNotNull { it.toIntOrNull() }
        if (parts.size >= 2) return parts[0] * 60 + parts[1]
        // Without two numeric parts all digits are run together, e.g. "95 min" gives 95, but "1h
        // 30m" gives 130.
        return dur.filter { it.isDigit() }.toIntOrNull() ?: 0
    }
}
