/*
 * Shows a movie's detail screen in the Apple TV theme. onCreate reads the movie id, name,
 * extension and poster from the intent, closes the screen if the id is negative, builds the layout
 * and its four action buttons, and then starts MovieDetailLoader14 in the lifecycle scope.
 * showDetails suspends while it loads the related movies from the catalog, then adds a related
 * list if any were found and always adds the info section. onResume sets the button labels and
 * icons from saved progress and my-list state.
 */
package com.lantatix.canales.temas.appletv

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.CatalogRepository
import app.core.DetailActivity
import app.core.ViewFactory2
import app.core.RecyclerFactory
import app.core.MovieDetailAction3
import app.core.MovieDetailLoader14
import app.core.ItemBinder2
import app.core.ViewFactory3
import app.core.RelatedMoviesQuery
import app.core.StreamListAdapter
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ficha de película — tema Apple TV.
 */
class FichaPeliApple : DetailActivity() {

    companion object {
        const val defaultFlag: Int = 0
    }

    /**
     * -1 means no id was passed; onCreate finishes the screen when the id is negative.
     */
    var movieId: Long = -1
    var movieName: String = ""
    var fileExtension: String = "mp4"

    /**
     * These views are assigned in onCreate, and refreshButtons and onResume read them afterwards.
     */
    lateinit var ver: LinearLayout
    lateinit var mas: FrameLayout
    lateinit var inicio: FrameLayout
    /**
     * Stays null unless showDetails finds related movies; loadContent does nothing while it is
     * null.
     */
    var relatedList: RecyclerView? = null
    val focusHelper = ActivityTaskRunner(this, false)

    // Desplaza la ficha hasta la lista de relacionados y selecciona el primer elemento.
    override fun loadContent() {
        val list = relatedList ?: return
        // Stops pxValue(40) above the list's parent so the list is not flush with the top of the
        // scroll view.
        scroll.smoothScrollTo(0, (list.parent as View).top - p.pxValue(40))
        RecyclerFactory.focusPosition(list, 0)
    }

    // Carga los relacionados desde el catálogo y muestra los datos de la película.
    suspend fun showDetails(genres: List<String>, releaseDate: String, director: String?) {
        // Cancellation is rethrown so the coroutine can stop. Any other failure becomes null,
        // which leaves the related list empty, but the info section is still added.
        val catalog = try {
            CatalogRepository.fetchCatalog(prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // If any link in this lookup is missing, there is no group to match on, so no related
        // movies are shown.
        val source = catalog?.firstLazy?.value?.get(movieId)?.group
        val related = if (catalog == null || source == null) {
            emptyList()
        } else {
            // Runs the related-movie query off the main thread.
            withContext(Dispatchers.IO, RelatedMoviesQuery(catalog, source, this))
        }
        if (related.isNotEmpty()) {
            // Index 4 is used here; the action buttons use indexes 0 to 3.
            val onScroll = MovieDetailAction3(this, 4)
            val list = RecyclerFactory.create(4, this, true)
            list.setPadding(p.pxValue(40), p.pxValue(10), p.pxValue(60), p.pxValue(12))
            list.adapter = StreamListAdapter(
                related, ViewFactory3(this, 17),
                ItemBinder2(this, onScroll, related, 0)
            )
            relatedList = list
            addSection(getString(R.string.at_relacionados), list, 0)
        }
        // Only the first three genres are kept. The duration is the second field of tDatos split
        // on "  ·  ", so "2021  ·  1h 45m" gives "1h 45m". It is an empty string when there is no
        // separator.
        addInfoSection(listOf(
            getString(R.string.at_estreno) to releaseDate,
            getString(R.string.at_genero) to genres.take(3).joinToString(", "),
            getString(R.string.at_direccion) to (director ?: "").trim(),
            getString(R.string.at_duracion) to
                (tDatos.text.toString().split("  \u00b7  ").getOrNull(1) ?: "")
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        movieId = intent.getLongExtra("id", -1)
        movieName = intent.getStringExtra("name") ?: ""
        fileExtension = intent.getStringExtra("ext") ?: "mp4"
        val posterUrl = intent.getStringExtra("poster")

        // Returns before building the layout, so the lateinit buttons are never assigned.
        if (movieId < 0) { finish(); return }

        buildLayout(movieName, posterUrl)
        tTipo.setText(getString(R.string.at_pelicula))

        // Acciones
        ver = p.rowWithIcon(
            getString(R.string.at_reproducir), R.drawable.at_ic_play, 13f, 34,
            1715947335, MovieDetailAction3(this, 0)
        ).also { addButton(it, p.getWrapSize()) }

        mas = p.circleIconButton(R.drawable.at_ic_mas, MovieDetailAction3(this, 1))
            .also { addButton(it, p.pxValue(30)) }
        inicio = p.circleIconButton(R.drawable.at_ic_desde_inicio, MovieDetailAction3(this, 2))
            .also { addButton(it, p.pxValue(30)) }
        addButton(p.circleIconButton(R.drawable.at_ic_trailer, MovieDetailAction3(this, 3)),
            p.pxValue(30))

        // Metadatos y relacionados
        lifecycleScope.launch { MovieDetailLoader14(this@FichaPeliApple).load() }
    }

    override fun onResume() {
        super.onResume()
        refreshButtons()

        val current = currentFocus
        // Moves focus to the play button only when no visible view holds focus.
        if (current == null || !current.isShown) ver.requestFocus()
    }

    fun refreshButtons() {
        // Botones según el progreso guardado
        val hasProgress = prefs.getMoviePosition(movieId) > 0
        ViewFactory2.setPillText(ver, getString(
            if (hasProgress) R.string.at_reanudar else R.string.at_reproducir))
        inicio.setVisibility(if (hasProgress) View.VISIBLE else View.GONE)
        ViewFactory2.setCircleIcon(mas,
            if (prefs.isMovieInMyList(movieId)) R.drawable.at_ic_check else R.drawable.at_ic_mas)
    }
}
