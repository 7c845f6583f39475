package com.lantatix.canales.temas.appletv

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.CatalogRepository
import app.core.DefaultCallbacks
import app.core.DetailActivity
import app.core.ListViews
import app.core.MovieDetailAction
import app.core.MovieDetailLoader
import app.core.RelatedItemAction
import app.core.RelatedItemBinder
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

    var movieId: Long = -1
    var movieName: String = ""
    var fileExtension: String = "mp4"

    lateinit var ver: LinearLayout
    lateinit var mas: FrameLayout
    lateinit var inicio: FrameLayout
    var relatedList: RecyclerView? = null
    val focusHelper = ActivityTaskRunner(this, false)

    // Desplaza la ficha hasta la lista de relacionados y selecciona el primer elemento.
    override fun loadContent() {
        // Nothing happens when no related items were found, since the list is only created for a
        // non-empty result.
        val list = relatedList ?: return
        scrollView.smoothScrollTo(0, (list.parent as View).top - sizes.pxValue(40))
        ListViews.selectPosition(list, 0)
    }

    // Carga los relacionados desde el catálogo y muestra los datos de la película.
    suspend fun showDetails(genres: List<String>, releaseDate: String, director: String?) {
        val catalog = try {
            CatalogRepository.load(prefs)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other load failure just
            // leaves the film with no related list.
            throw e
        } catch (e: Exception) {
            null
        }
        val source = catalog?.moviesById?.value?.get(movieId)?.source
        val related = if (catalog == null || source == null) {
            emptyList()
        } else {
            withContext(Dispatchers.IO, RelatedMoviesQuery(catalog, source, this))
        }
        if (related.isNotEmpty()) {
            val onScroll = MovieDetailAction(this, 4)
            val list = ListViews.create(4, this, true)
            list.setPadding(sizes.pxValue(40), sizes.pxValue(10), sizes.pxValue(60), sizes.pxValue(12))
            list.adapter = StreamListAdapter(
                related, RelatedItemBinder(this, 17),
                RelatedItemAction(this, onScroll, related, 0), DefaultCallbacks.NONE
            )
            relatedList = list
            addSection(getString(R.string.at_relacionados), list, 0)
        }
        showInfoRows(listOf(
            getString(R.string.at_estreno) to releaseDate,
            getString(R.string.at_genero) to genres.take(3).joinToString(", "),
            getString(R.string.at_direccion) to (director ?: "").trim(),
            getString(R.string.at_duracion) to
                (infoLabel.text.toString().split("  \u00b7  ").getOrNull(1) ?: "")
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        movieId = intent.getLongExtra("id", -1)
        movieName = intent.getStringExtra("name") ?: ""
        fileExtension = intent.getStringExtra("ext") ?: "mp4"
        val posterUrl = intent.getStringExtra("poster")

        // A missing "id" extra reads as -1, so the screen closes before any layout is built.
        if (movieId < 0) { finish(); return }

        buildLayout(movieName, posterUrl)
        typeLabel.setText(getString(R.string.at_pelicula))

        // Acciones
        ver = sizes.rowWithIcon(
            getString(R.string.at_reproducir), R.drawable.at_ic_play, 13f, 34,
            1715947335, MovieDetailAction(this, 0)
        ).also { addButton(it, sizes.getWrapSize()) }

        mas = sizes.frameButton(R.drawable.at_ic_mas, MovieDetailAction(this, 1))
            .also { addButton(it, sizes.pxValue(30)) }
        inicio = sizes.frameButton(R.drawable.at_ic_desde_inicio, MovieDetailAction(this, 2))
            .also { addButton(it, sizes.pxValue(30)) }
        addButton(sizes.frameButton(R.drawable.at_ic_trailer, MovieDetailAction(this, 3)),
            sizes.pxValue(30))

        // Metadatos y relacionados
        lifecycleScope.launch(block = MovieDetailLoader(this))
    }

    override fun onResume() {
        super.onResume()
        // Botones según el progreso guardado
        val hasProgress = prefs.getMoviePosition(movieId) > 0
        sizes.setPillText(ver, getString(
            if (hasProgress) R.string.at_reanudar else R.string.at_reproducir))
        inicio.setVisibility(if (hasProgress) View.VISIBLE else View.GONE)
        sizes.setCircleIcon(mas,
            if (prefs.isMovieInMyList(movieId)) R.drawable.at_ic_check else R.drawable.at_ic_mas)

        val current = currentFocus
        // Focus goes to the play button only when nothing is focused or the focused view is
        // hidden, for example the start-over button after progress is cleared.
        if (current == null || !current.isShown) ver.requestFocus()
    }
}
