package app.core

import com.lantatix.canales.temas.elite.BuscarEl
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Búsqueda en vivo: espera delayMs antes de buscar y luego muestra los resultados.
suspend fun elSearchLoader(delayMs: Long, owner: BuscarEl, query: String) {
    // delay is cancellable, so a job cancelled while still waiting never runs the search.
    delay(delayMs)
    val results = withContext(Dispatchers.IO) { searchEliteResults(query, owner) }
    owner.results = results
    // Selection always restarts at the first result; an empty result also leaves results mode.
    owner.selectedResult = 0
    if (results.isEmpty()) owner.resultsMode = false
    owner.vacio.text = if (results.isEmpty()) owner.getString(R.string.el_no_encontrados) else ""
    owner.refreshResults()
}

/** The indexed titles of [owner] whose normalized, lower-cased title contains the query. */
private fun searchEliteResults(query: String, owner: BuscarEl): List<MediaFileInfo> {
    val needle = TextNormalizer.stripMarks(query).lowercase().trim()
    return owner.allResults.filter { TextNormalizer.stripMarks(it.name).lowercase().contains(needle) }
}
