package com.lantatix.canales.temas.xdgo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUiUtils
import app.core.CatalogRepository4
import app.core.DetailScreen
import app.core.ItemAdapter4
import app.core.loadMovieDetail
import app.core.ItemBinder5
import app.core.MediaUtils
import app.core.VodItem
import app.core.SettingsStore
import app.core.SortComparator5
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import app.core.ViewFactory3
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Ficha de detalles para una película de VOD, con recomendaciones de
 * películas del mismo género.
 */
class FichaPeliXdgo : DetailScreen() {

    /** Identificador de la película. */
    @JvmField var movieId: Long = -1L

    /** Nombre recibido en el Intent, sin limpiar. */
    var rawName: String = ""

    /** Extensión del contenedor usado por la URL de reproducción. */
    @JvmField var ext: String = "mp4"

    /** Botón extra «Desde el inicio», visible solo si hay progreso guardado. */
    private lateinit var inicio: TextView
    private lateinit var tSimilares: TextView
    private lateinit var similares: RecyclerView

    /**
     * Recomputed on every read, so it reflects list changes made from other screens.
     */
    override fun isFavorite(): Boolean = prefs.isMovieInMyList(movieId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        ui = ViewFactory2(this, 3)
        prefs = SettingsStore(this)

        // Carga de parámetros desde el Intent
        movieId = intent.getLongExtra("id", -1L)
        rawName = intent.getStringExtra("name") ?: ""
        ext = intent.getStringExtra("ext") ?: "mp4"

        // A missing or negative id closes the screen before any view is built. Because finish() is
        // called inside onCreate, onResume never runs, so the lateinit views are never read.
        if (movieId < 0) {
            finish()
            return
        }

        val poster = intent.getStringExtra("poster")
        val cleanedName = TitleCleaner3.cleanTitle(rawName)

        // Armazón base de la ficha
        setContentView(buildDetailView(poster, cleanedName))

        // 1. Botón extra
        inicio = createActionButton(R.drawable.xd_ic_desde_inicio, getString(R.string.xd_desde_inicio), {
            MediaUtils.openMovie(
                activity = this,
                prefs = prefs,
                id = movieId,
                name = rawName,
                ext = ext,
                fromStart = true
            )
        })
        // The button is moved to index 1 so it sits right after the first button in the row.
        // Removing a view that is not a child does nothing.
        botones.removeView(inicio)
        botones.addView(inicio, 1)

        // 2. Sección dinámica de películas similares
        tSimilares = ui.textViewCore(getString(R.string.xd_pelis_similares), 10f, Color.WHITE, true, 1).apply {
            isAllCaps = true
            // Hidden until loadSimilares finds at least one match. With no matches, the section
            // never appears.
            visibility = View.GONE
        }
        abajo.addView(tSimilares, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize))

        similares = AppUiUtils.createListRecyclerView(4, this, true).apply {
            setPadding(ui.pxValue(2), ui.pxValue(6), ui.pxValue(40), ui.pxValue(6))
            clipToPadding = false
            visibility = View.GONE
        }
        abajo.addView(similares, LinearLayout.LayoutParams(ui.fillSize, ui.pxValue(132)).apply {
            topMargin = ui.pxValue(6)
        })

        updateFavoriteButton()
        iniciar.requestFocus()

        // Carga asíncrona de los detalles; al terminar, las películas similares
        lifecycleScope.launch {
            loadMovieDetail(this@FichaPeliXdgo)
        }
    }

    /**
     * Lógica reactiva al despertar. Actualiza el foco visual y reinicializa el texto de reanudación.
     */
    override fun onResume() {
        super.onResume()
        // Any saved position above 0 counts as progress. That switches the label to «continuar»
        // and shows «Desde el inicio».
        val resume = prefs.getMoviePosition(movieId) > 0
        iniciar.text = getString(if (resume) R.string.xd_continuar else R.string.xd_reproducir)
        inicio.visibility = if (resume) View.VISIBLE else View.GONE

        val focused = currentFocus
        // Hiding inicio can leave focus on a view that is no longer shown, so focus goes back to
        // play.
        if (focused == null || !focused.isShown) {
            iniciar.requestFocus()
        }
    }

    /**
     * Alterna la película en «Mi lista».
     */
    override fun isPlayable(): Boolean = prefs.toggleInList("mylist_movies", movieId)

    /**
     * Motor de reproducción lanzado por defecto con el botón estándar.
     */
    override fun onContentClick() {
        MediaUtils.openMovie(
            activity = this,
            prefs = prefs,
            id = movieId,
            name = rawName,
            ext = ext,
            fromStart = false
        )
    }

    /** The action buttons now shown, in row order; up from the similar row goes to the last one. */
    fun visibleButtons(): List<View> =
        (0 until botones.childCount).map { botones.getChildAt(it) }.filter { it.visibility == View.VISIBLE }

    override fun onBottomReached(): Boolean {
        // Returning false leaves the bottom-edge handling to the caller when there is nothing to
        // move to.
        if ((similares.adapter?.itemCount ?: 0) == 0) return false
        AppUiUtils.requestFocusOrScroll(similares, 0, 10)
        return true
    }

    suspend fun onDetailsLoaded() = loadSimilares()

    private suspend fun loadSimilares() {
        val cached = CatalogRepository4.cachedCatalog
        // The cached catalog is used when present. Otherwise it is loaded, and any load failure
        // ends here with the section left hidden.
        val catalog = cached ?: try {
            CatalogRepository4.loadCatalog(prefs)
        } catch (e: CancellationException) {
            // Rethrown so cancelling lifecycleScope still stops the coroutine instead of being
            // swallowed by the generic catch.
            throw e
        } catch (_: Exception) {
            null
        } ?: return

        // If this movie is not in the catalog, its genre is unknown, so no recommendations are
        // shown.
        @Suppress("UNCHECKED_CAST")
        val movies = catalog.movies as List<VodItem>
        val current = movies.find { it.length == movieId } ?: return

        // Same genre only, excluding this movie and duplicate ids, sorted, then capped at 24.
        val similaresItems = movies
            .filter { it.description == current.description && it.length != movieId }
            .distinctBy { it.length }
            .sortedWith(SortComparator5(28))
            .take(24)

        if (similaresItems.isNotEmpty()) {
            tSimilares.visibility = View.VISIBLE
            similares.visibility = View.VISIBLE
            similares.adapter = ItemAdapter4(
                similaresItems,
                ViewFactory3(this, 24),
                ItemBinder5(this, 3, similaresItems)
            )
        }
    }

    /**
     * Transforma una cadena de duración [s] a un formato legible "HH:MM:00".
     */
    fun formatDuration(s: String?): String {
        val trimmed = s?.trim() ?: ""
        if (trimmed.isEmpty() || trimmed.contains(':')) return trimmed
        val seconds = trimmed.trim().let { str ->
            if (str.isEmpty()) 0
            else {
                val parts = str.split(":").mapNotNull { it.trim().toIntOrNull() }
                if (parts.size >= 2 && str.contains(':')) {
                    (parts[0] * 60) + parts[1] + if (parts.size >= 3 && parts[2] >= 30) 1 else 0
                } else {
                    Regex("""\d+""").find(str)?.value?.toIntOrNull() ?: 0
                }
            }
        }
        if (seconds <= 0) return ""
        return String.format("%02d:%02d:00", seconds / 60, seconds % 60)
    }
}
