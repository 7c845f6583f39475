package app.core

import com.lantatix.canales.temas.original.MusEo

/** Skips to the next queued track after a playback error (posted by MusEo's player listener). */
class NextTrackTask(private val eo: MusEo) : Runnable {
    override fun run() {
        eo.queue.next(true, true)?.let(eo::tocar) ?: eo.refreshUi()
    }
}
