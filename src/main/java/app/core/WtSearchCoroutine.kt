package app.core

import com.lantatix.canales.temas.worldtv.BuscarWtActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/** Carga las secciones del buscador WT y repite la búsqueda pendiente;
 *  si falla, lo indica en el subtítulo. */
suspend fun BuscarWtActivity.runWtSearch() {
    try {
        allItems = BuscarWtActivity.buildSections(this)
        // Reruns a query typed before the sections finished loading.
        if (query.isNotBlank()) search(query)
    } catch (e: CancellationException) {
        // Rethrown so cancellation is not reported as a lost connection.
        throw e
    } catch (e: Exception) {
        sub.text = getString(R.string.no_connection)
    }
}
