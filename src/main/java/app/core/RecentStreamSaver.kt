/*
 * Reports a stream to the repository with the device code, the stream's id and name, the given
 * source and "auto". Any exception other than cancellation is swallowed, so a failed report never
 * reaches the caller, while cancellation is rethrown to end the coroutine.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.crvck.TvCrvckActivity
import java.util.concurrent.CancellationException

class RecentStreamSaver {

    private val activity: TvCrvckActivity
    private val stream: LiveStream
    private val source: String

    constructor(
        activity: TvCrvckActivity,
        stream: LiveStream,
        source: String
    ) {
        this.activity = activity
        this.stream = stream
        this.source = source
    }

    suspend fun run(): Unit {
        run {
            try {
                val user = activity.prefs.getDeviceCode()
                ApiRepository.reportStream(user, stream.streamId, stream.name, source, "auto")
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                // best effort
            }
        }
    }
}
