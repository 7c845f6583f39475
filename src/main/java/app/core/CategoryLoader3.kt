package app.core

import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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
            ContentHelper.loadDetails(activity.prefs, item)
        }
        activity.bindDetails(item, details)
    } catch (e: CancellationException) {
        // Cancellation is rethrown. Other errors leave the screen unchanged.
        throw e
    } catch (e: Exception) {
        // ignored
    }
}

/** Coroutine body launched by the screen for one item; runs [loadCategoryDetails]. */
internal class CategoryLoader3(
    private val activity: CategoriaCineActivity,
    private val item: ContentItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCategoryDetails(activity, item)
}
