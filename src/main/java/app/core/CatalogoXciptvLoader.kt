package app.core

import android.view.View
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class CatalogoXciptvLoader(private val activity: CatalogoXciptvActivity) {

    suspend fun load() {
        try {
            val catalog = EpgCache.load(activity.prefs)
            activity.catalog = catalog
            activity.girando.visibility = View.GONE
            activity.loadCatalog(true)
            MediaHelpers.scrollToPositionSafely(activity.rvCol, activity.columnIndex, delayMillis = 10)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            activity.bBuscar.requestFocus()
        }
    }
}
