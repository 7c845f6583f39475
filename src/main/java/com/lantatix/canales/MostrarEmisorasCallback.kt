/*
 * Forwards a chosen live stream to the activity's opcionesEmisora handler.
 */
package com.lantatix.canales

import com.lantatix.canales.model.LiveStream

class MostrarEmisorasCallback(
    receiver: MusicaActivity,
) : (LiveStream) -> Unit {
    private val receiver = receiver
    override fun invoke(p1: LiveStream) {
        receiver.opcionesEmisora(p1)
    }
}
