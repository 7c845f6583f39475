/*
 * Loads the catalog for FiltroXuperActivity, assigning it before populateTypes and applyType run,
 * then scrolls the type row back to its start. Failures other than cancellation hide the progress
 * bar and show the no-connection message. Cancellation is rethrown.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.FiltroXuperActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class FiltroXuperLoadCoroutine(private val activity: FiltroXuperActivity) {
    suspend fun load() {
        try {
            activity.catalog = CatalogLoader3.loadCatalog(activity.presenter)
            activity.progressBar.visibility = View.GONE
            activity.populateTypes()
            activity.applyType(activity.selectedType)
            RecyclerFactory.scrollToPosition(activity.tipoRow, 0)
        } catch (ce: CancellationException) {
            throw ce
        } catch (ignored: Exception) {
            activity.progressBar.visibility = View.GONE
            activity.messageView.setText(R.string.no_connection)
            activity.messageView.visibility = View.VISIBLE
        }
    }
}
