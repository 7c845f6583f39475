/*
 * Shows the detail page for one movie. onCreate reads the id, name and file extension from the
 * intent and closes at once when no id is given. Otherwise it builds the layout, the four action
 * buttons and the breadcrumb through the base class. Details and the backdrop check load in two
 * coroutines, and bindInfo later fills in the metadata line and the synopsis. onResume relabels
 * the first button and shows the start-over button only when a saved position exists.
 */
package com.lantatix.canales.temas.original

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.backdropCheckCoroutine
import app.core.FichaActivityBase
import app.core.FilmDetailCallback
import app.core.MovieDetailLoader
import app.core.SettingsStore
import app.core.ActivityTaskRunner
import app.core.ViewStyler
import app.core.ThemeManager
import app.core.GenreUtils

/**
 * Ficha de película.
 * Botones: Ver ahora · Desde el inicio · Trailer · Mi lista.
 * Foco inicial en "Ver ahora".
 */
class FichaPeliEo : FichaActivityBase() {

    /**
     * -1 means no id was given; onCreate finishes on any negative value.
     */
    @JvmField var movieId = -1L
    @JvmField var extension = "mp4"

    lateinit var ver: TextView
    lateinit var inicio: TextView
    @JvmField val myListState = ActivityTaskRunner(this, false)

    /**
     * Membership is read from prefs for the current movieId.
     */
    override fun isInList() = prefs.isMovieInMyList(movieId)
    override fun getFirstFocus(): TextView = ver

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        sizer = ViewStyler(this)
        prefs = SettingsStore(this)

        movieId = intent.getLongExtra("id", -1L)
        itemName = intent.getStringExtra("name").orEmpty()
        extension = intent.getStringExtra("ext") ?: "mp4"
        // Returns before any view exists, so nothing below runs without a valid id.
        if (movieId < 0L) { finish(); return }

        val root = buildLayout()

        // Título + breadcrumb
        title.text = GenreUtils.stripYearSuffix(itemName)
        bar.updatePath(
            getString(R.string.eo_pelis_series),
            listOf(getString(R.string.eo_pelis_series), GenreUtils.stripYearSuffix(itemName))
        )

        // Each FilmDetailCallback index ties a button to its action; only the first button is
        // passed true.
        ver = addButton(getString(R.string.eo_ver_ahora), true, FilmDetailCallback(this, 0))
        inicio = addButton(getString(R.string.eo_desde_inicio), false, FilmDetailCallback(this, 1))
        addButton(getString(R.string.eo_trailer), false, FilmDetailCallback(this, 2))
        listButton = addButton("", false, FilmDetailCallback(this, 3))
        setKickText(movieId, 0)

        loadBackground(intent.getStringExtra("poster"))

        setContentView(root)
        ver.requestFocus()

        lifecycleScope.launch { MovieDetailLoader(this@FichaPeliEo).load() }
        lifecycleScope.launch { backdropCheckCoroutine(this@FichaPeliEo) }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so after playback the label switches to continue watching and
        // the start-over button appears.
        val hasPosition = prefs.getMoviePosition(movieId) > 0L
        ver.text = getString(if (hasPosition) R.string.eo_seguir_viendo else R.string.eo_ver_ahora)
        inicio.visibility = if (hasPosition) View.VISIBLE else View.GONE
    }

    /**
     * Flips this movie's entry under the mylist_movies key.
     */
    fun toggleList(): Boolean = prefs.toggleInList("mylist_movies", movieId)

    companion object {
        const val NO_FLAGS = 0
        // Línea de metadatos (puntuación, duración, hasta 3 géneros) y sinopsis.
        @JvmStatic
        fun bindInfo(
            eo: FichaPeliEo,
            title: String?,
            rating: Double,
            minutes: Int,
            year: String?,
            genres: List<String>,
            plot: String
        ) {
            // A rating of 0 or less becomes null. Runtime formats as "2 h 15 min" for 135 minutes,
            // "45 min" for 45, and an empty string for 0. Only the first three genres are kept.
            // String.format uses the default locale, so the rating may show a decimal comma.
            eo.setMeta(
                listOf(
                    title,
                    rating.takeIf { it > 0.0 }?.let { String.format("\u2605 %.1f", it) },
                    year,
                    if (minutes <= 0) ""
                    else if (minutes < 60) "$minutes min"
                    else String.format("%d h %02d min", minutes / 60, minutes % 60),
                    genres.take(3).joinToString(", ")
                )
            )
            // A blank plot shows the no-synopsis string instead.
            eo.description.text = if (plot.isBlank()) eo.getString(R.string.eo_sin_sinopsis) else plot
        }
    }
}
