package app.core

import android.view.View
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun RejillaFlujoActivity.load(q: String, done: ResultSupplier?, base: List<RecommendationItem>) {
    // A query of two or more characters (already accent-stripped and lower-cased) keeps the items
    // whose title contains it; a shorter one shows the column as it is.
    val list = withContext(Dispatchers.IO) {
        val byQuery = if (q.length >= 2) base.filter { AccentStripper.stripAccents(it.title).lowercase(Locale.ROOT).contains(q) } else base
        // A year picked in the filter (kept in the item's size) narrows the list further.
        val matched = if (spareIndex > 0) byQuery.filter { it.size == spareIndex } else byQuery
        // The grid cells show the entries as the flujo screens keep them.
        matched.map { FileEntry5(it.kind, it.id, it.title, it.artwork, it.ratio, it.mimeType, it.order, it.path, it.size) }
    }
    gridItems = list
    focusedColumn = 0
    // Each adapter item is one grid row of five entries.
    val cargados = list.chunked(5)
    val a = rvRej.adapter
    if (a is MovieListAdapter) a.setItems(cargados) else rvRej.adapter = MovieListAdapter(
        cargados, RejillaViewFactory(this, 1), FlowGridBinder(1, this)
    )
    rvRej.scrollToPosition(0)
    statusText.text = when {
        isPersonalMode() || isMoreMode() -> getString(R.string.fj_total_fmt, list.size)
        spareIndex > 0 -> getString(R.string.fj_anio_fmt, spareIndex, list.size)
        else -> ""
    }
    emptyText.text = getString(if (q.length >= 2) R.string.fj_sin_resultados else R.string.fj_sin_nada)
    emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    if (done != null) rvRej.post { done.invoke() }
}

/** Coroutine body launched by [RejillaFlujoActivity.filtrar]: fills the grid for [q] from [base]. */
class FlowGridLoader(
    private val activity: RejillaFlujoActivity,
    private val q: String,
    private val done: ResultSupplier?,
    private val base: List<RecommendationItem>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.load(q, done, base)
}
