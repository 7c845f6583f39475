package app.core

import android.widget.Toast
import com.lantatix.canales.temas.rqtv.FichaPeliRq
import com.ziontv.tv.R

/**
 * Loads the "more for you" list of FichaPeliRq: the films of the same group in the catalog. The
 * list is kept in extraItems (an empty one counts as loaded) and shown in the related panel.
 */
suspend fun loadItemsTask(activity: FichaPeliRq) {
    val catalog = try {
        ContentRepository.loadCatalog(activity.prefs)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    // Without a catalog only a no-connection toast is shown, and the next click tries again.
    if (catalog == null) return Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show()
    val items: List<Any> = ContentRepository.getRelatedItems(catalog, activity.item.id)
    activity.extraItems = items
    activity.showRelatedItems(items)
}

/** Coroutine body that MovieDetailAction launches to load the related items. */
class LoadItemsTask(private val activity: FichaPeliRq, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadItemsTask(activity)
}
