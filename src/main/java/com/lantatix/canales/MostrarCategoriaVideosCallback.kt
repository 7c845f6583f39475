/*
 * Forwards a chosen video to the activity's opcionesVideo.
 */
package com.lantatix.canales

class MostrarCategoriaVideosCallback(
    receiver: MusicaActivity,
) : (MusicVideo) -> Unit {
    private val receiver = receiver
    override fun invoke(p1: MusicVideo) {
        receiver.opcionesVideo(p1)
    }
}
