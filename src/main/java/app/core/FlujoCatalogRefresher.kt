package app.core

import android.view.View
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of CatalogoFlujoActivity's load: the flujo catalogue of the screen's mode, its
 * featured items as the carousel and its category sections as the rows. Position 0 of the list is
 * the carousel and the rows follow, as selectRow counts them.
 */
class FlujoCatalogRefresher(
    private val activity: CatalogoFlujoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val a = activity
        try {
            val catalog = CatalogLoader4.loadCatalog(a.prefs)
            // The carousel items as the screen keeps them (the same entry as a RecommendationItem).
            a.heroItems = CatalogLoader4.browseItems(a.mode, catalog).map {
                FileEntry5(it.kind, it.id, it.title, it.artwork, it.ratio, it.mimeType, it.order, it.path, it.size)
            }
            a.carouselIndex = a.carouselIndex.coerceIn(0, (a.heroItems.size - 1).coerceAtLeast(0))
            a.rows = CatalogLoader4.sectionsFor(a.mode, catalog)
            a.lastPrefs = a.buildPrefsKey()
            a.spinner.visibility = View.GONE
            val empty = a.rows.isEmpty() && a.heroItems.isEmpty()
            a.emptyText.setText(R.string.fj_sin_nada)
            a.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
            val items: List<Any> = listOf<Any>(a.heroItems) + a.rows
            a.rowsList.adapter = MovieListAdapter(items, FlowCardFactory(a, 0), FlujoRowBinder(a),
                { item: Any? -> if (item is ActorGroup) 0 else 1 })
            if (!empty) a.selectRow(if (a.heroItems.isEmpty()) 1 else 0, 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            a.spinner.visibility = View.GONE
            a.emptyText.setText(R.string.no_connection)
            a.emptyText.visibility = View.VISIBLE
        }
    }
}
