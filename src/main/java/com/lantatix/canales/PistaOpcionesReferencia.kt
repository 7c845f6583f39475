package com.lantatix.canales

/**
 * Reference to [MusicaActivity.opcionesPista] for an Activity.
 */
class PistaOpcionesReferencia(
    private val activity: MusicaActivity
) : Function1<MusicTrack, Unit> {
    override fun invoke(it: MusicTrack) {
        // Forwards the track unchanged to opcionesPista on the held activity.
        activity.opcionesPista(it)
    }
}
