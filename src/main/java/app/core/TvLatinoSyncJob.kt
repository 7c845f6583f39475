/*
 * Records a view of the stream's id through ChannelLayout with the activity's prefs, and discards
 * any Exception the call throws; the completion argument is unused.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity

class TvLatinoSyncJob(
    val activity: TvLatinoActivity,
    val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (ignored: Exception) {
        }
    }
}
