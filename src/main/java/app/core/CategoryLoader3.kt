package app.core

import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * After a short delay, loads the details for [item] off the main thread,
 * then binds them into the screen. Failures are ignored.
 */
internal suspend fun loadCategoryDetails(activity: CategoriaCineActivity, item: ContentItem) {
    try {
        // If the job is cancelled during this delay, no load starts.
        delay(350L)
        val details = withContext(Dispatchers.IO) {
            CatalogRepository.loadCategoryDetails(activity.prefs, item)
        }
        activity.bindDetails(item, details)
    } catch (e: CancellationException) {
        // Cancellation is rethrown. Other errors leave the screen unchanged.
        throw e
    } catch (e: Exception) {
        // ignored
    }
}
