package app.core

import com.lantatix.canales.model.LiveStream

/** Alternate sources for a live stream that never got ready: each tryNext plays the next one until cancelled. */
class StreamFallback(private val sources: Iterator<LiveStream>, private val play: (LiveStream) -> Unit) {
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun tryNext(): Boolean {
        if (cancelled || !sources.hasNext()) return false
        play(sources.next())
        return true
    }
}
