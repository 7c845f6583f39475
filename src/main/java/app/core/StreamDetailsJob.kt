package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xciptv.TvXciptvActivity

/**
 * Loads the programme details (now and next) of the selected stream into the xciptv live screen,
 * as playStream does for a new channel.
 */
class StreamDetailsJob(
    private val activity: TvXciptvActivity,
    private val stream: LiveStream,
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvXciptvActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    override suspend fun invoke(scope: CoroutineScope) {
        refreshEpg(activity, stream, "SIGUE", stream.name.trim(), "AHORA")
    }
}
