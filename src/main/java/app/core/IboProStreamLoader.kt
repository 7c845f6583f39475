package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibopro.TvIboProActivity

class IboProStreamLoader(
    private val activity: TvIboProActivity,
    private val stream: LiveStream
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvIboProActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * Any exception from recording the view is swallowed, so the caller never sees it.
     */
    suspend fun load() {
        try {
            ChannelLayout.recordView(
                activity,
                activity.prefs,
                stream.streamId
            )
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
