package com.lantatix.canales

/**
 * Reference to [MusicaActivity.opcionesVideo] for an Activity.
 */
class KaraokeOpcionesReferencia(
    private val activity: MusicaActivity
) : Function1<MusicVideo, Unit> {
    /**
     * Holds the activity strongly for as long as this handler lives.
     */
    override fun invoke(p0: MusicVideo) {
        activity.opcionesVideo(p0)
    }
}
