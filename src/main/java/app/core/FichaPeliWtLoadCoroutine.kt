package app.core

import com.lantatix.canales.temas.worldtv.FichaPeliWt
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class FichaPeliWtLoadCoroutine(private val screen: FichaPeliWt) {
    suspend fun load() {
        // A load failure becomes null and the screen is still bound. Cancellation is rethrown so
        // the coroutine stops.
        val info = try {
            MetadataRepository.loadDetails(screen.prefs, screen.x)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            null
        }
        bindMovieAndNotify(info)
    }

    private fun bindMovieAndNotify(info: Any?) {
        val categoryName = StreamCatalog2.cache?.let { StreamCatalog2.findCategoryName(it, 0, screen.x.size) }
        // Info of any other type binds as null. A missing category name binds as an empty string.
        screen.bindMovie(info as? fyPlaceholder, categoryName ?: "")
        screen.statusBar().setMessage(screen.getString(R.string.wt_peli_cargada))
    }
}
