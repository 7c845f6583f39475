package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.columnas.TvColumnasActivity
import kotlinx.coroutines.CoroutineScope

/** Records a view of the column screen's channel (TvColumnasTask kind 0). Any failure is ignored. */
class LifecycleScopeTask(
    private val activity: TvColumnasActivity,
    private val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (_: Exception) { /* best effort */ }
    }
}
