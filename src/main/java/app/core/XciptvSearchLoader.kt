package app.core

import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity
import java.util.concurrent.CancellationException

class XciptvSearchLoader(
    private val activity: BuscadorXciptvActivity
) {

    suspend fun run() {
        // A failed EPG load does not skip the catalog load; every failure except cancellation is ignored.
        try {
            EpgCache.load(activity.prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
        }
        try {
            LiveCatalog.loadFiltered(activity.prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}
