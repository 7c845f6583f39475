package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.FiltroXuperActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class FiltroXuperLoadCoroutine(private val activity: FiltroXuperActivity) {
    suspend fun load() {
        try {
            // The catalog must be set before types are populated and applied.
            activity.catalog = CatalogLoader3.loadCatalog(activity.prefs)
            activity.girando.visibility = View.GONE
            activity.populateTypes()
            activity.applyType(activity.selectedType)
            focusItemAt(activity.filaTipo, 0)
        } catch (ce: CancellationException) {
            // Rethrown so cancellation does not show the no-connection message.
            throw ce
        } catch (ignored: Exception) {
            // The spinner is hidden on both success and failure.
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
