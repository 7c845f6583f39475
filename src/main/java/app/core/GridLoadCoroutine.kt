package app.core

import android.view.View
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RejillaFlujoActivity.load(q: String, done: (() -> Unit)?, base: List<Movie>) {
    val list = withContext(Dispatchers.IO) { filterResults(base, q) }
    items = list
    rowIndex = 0
    val cargados = list.mapCV(5)
    val a = rvRej.adapter
    if (a is MovieListAdapter) (a as? MovieListAdapter)?.setItems(cargados) else rvRej.adapter = MovieListAdapter(
        cargados, { handleClick(it) }, { handleFocus(it) }, { }
    );
    rvRej.scrollToPosition(0)
    total.text = when {
        isPersonalMode || isMoreMode -> getString(R.string.fj_total_fmt, list.size)
        spareIndex > 0   -> getString(R.string.fj_anio_fmt, spareIndex, list.size)
        else             -> ""
    }
    vacio.text = getString(if (q.length >= 2) R.string.fj_sin_resultados else R.string.fj_sin_nada)
    vacio.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    if (done != null) rvRej.post { done() }
}

/** Coroutine body launched by [RejillaFlujoActivity.filtrar]: fills the grid for [q] from [base]. */
class FlowGridLoader(
    private val activity: RejillaFlujoActivity,
    private val q: String,
    private val done: (() -> Unit)?,
    private val base: List<Movie>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.load(q, done, base)
}
