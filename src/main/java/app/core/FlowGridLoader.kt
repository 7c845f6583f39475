package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

// region Carga principal

suspend fun RejillaFlujoActivity.loadFlowGrid() {
    try {
        catalog = CatalogLoader4.loadCatalog(prefs)

        girando.visibility = View.GONE

        reloadData()

        // Focus the search field when requested and present, otherwise the column list
        val search = searchInput
        if (intent.getBooleanExtra("fj_buscar", false) && search != null) {
            search.requestFocus()
        } else {
            val columns: RecyclerView = rvCol
            columns.scrollToPositionAndFocus(selectedColumn, 10)
        }
    } catch (e: CancellationException) {
        // Rethrow cancellation so the coroutine actually stops instead of showing the
        // no-connection message.
        throw e
    } catch (e: Exception) {
        // Any other failure still hides the spinner and shows the no-connection text in its place.
        girando.visibility = View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = View.VISIBLE
        (searchInput ?: rvCol).requestFocus()
    }
}

// endregion
