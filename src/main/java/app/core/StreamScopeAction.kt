package app.core

import com.lantatix.canales.model.LiveStream

/** Hands [stream] to [onLoaded]; posted to the main thread once the channel's guide is cached. */
class StreamScopeAction(private val onLoaded: (LiveStream) -> Unit, private val stream: LiveStream) : Runnable {
    override fun run() {
        onLoaded(stream)
    }
}
