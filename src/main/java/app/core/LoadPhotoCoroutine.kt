package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun RowsScreen.loadPhotoCoroutine(s: MediaFileInfo): Unit {
    MediaUtils.delayCoroutine(260)
    val info: MovieInfo? = MediaInfoLoader.loadInfo(prefs, s, null)
    // Details are bound even when no info was loaded.
    bindDetails(s, info)
    // Falls back to the item's own image when there is no usable backdrop
    posterView.loadImage(info?.background?.let { if (it.isBlank()) null else it } ?: s.poster)
}

/** Coroutine body that RowsScreen launches to load the details and backdrop of the focused item. */
class LoadPhotoCoroutine(
    private val screen: RowsScreen,
    private val item: MediaFileInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.loadPhotoCoroutine(item)
}
