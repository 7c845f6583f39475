package app.core

import com.lantatix.canales.model.LiveStream

/**
 * Tells [onLoaded] that the guide of [stream] is now cached, by its stream id (the listeners,
 * such as the World TV player's and the sports rows', look the channel up by id). Posted to the
 * main thread.
 */
class StreamScopeAction(private val onLoaded: (Long) -> Unit, private val stream: LiveStream) : Runnable {
    override fun run() {
        onLoaded(stream.streamId)
    }
}
