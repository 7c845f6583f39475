package app.core

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// region Carga principal

suspend fun RejillaFlujoActivity.loadFlowGrid() {
    try {
        catalog = CatalogLoader4.loadCatalog(prefs)

        loadingBar.visibility = View.GONE

        loadFlowItems()

        // Focus the search field when requested and present, otherwise the column list
        // searchInput exists only outside personal modes.
        val search: EditText? = if (isPersonalMode()) null else searchInput
        if (intent.getBooleanExtra("fj_buscar", false) && search != null) {
            search.requestFocus()
        } else {
            val columns: RecyclerView = rvCol
            RecyclerFactory.scrollToPosition(columns, selectedColumn, 10)
        }
    } catch (e: CancellationException) {
        // Rethrow cancellation so the coroutine actually stops instead of showing the
        // no-connection message.
        throw e
    } catch (e: Exception) {
        // Any other failure still hides the spinner and shows the no-connection text in its place.
        loadingBar.visibility = View.GONE
        emptyText.setText(R.string.no_connection)
        emptyText.visibility = View.VISIBLE
        ((if (isPersonalMode()) null else searchInput) ?: rvCol).requestFocus()
    }
}

// endregion

/** Coroutine body launched by [RejillaFlujoActivity] when it opens; runs [loadFlowGrid]. */
class GridLoadCoroutine(
    private val activity: RejillaFlujoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadFlowGrid()
}
