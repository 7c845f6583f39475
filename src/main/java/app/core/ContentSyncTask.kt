/*
 * Loads item details for a carousel screen. DetailsLoadJob is a suspend function object that
 * ignores its scope and completion argument and builds and runs a ContentSyncTask. That task's
 * sync hands the screen's rowsHolder and the entry to DetailsRepository.loadDetails.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ContentSyncTask(
    private val repository: HomeCarouselScreen,
    private val request: FileEntry,
) {
    suspend fun sync() {
        DetailsRepository.loadDetails(repository.rowsHolder, request)
    }
}

/** The coroutine body that HomeCarouselScreen.showItem launches on a details cache miss. */
class DetailsLoadJob(
    private val screen: HomeCarouselScreen,
    private val entry: FileEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ContentSyncTask(screen, entry).sync()
}
