package app.core

import android.view.View
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun RejillaFlujoActivity.load(q: String, done: (() -> Unit)?, base: List<Movie>) {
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
