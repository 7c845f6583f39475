package com.lantatix.canales

/**
 * Reference to [MusicaActivity.opcionesVideo] for an Activity.
 */
class VideoOpcionesReferencia(
    private val activity: MusicaActivity
) : Function1<MusicVideo, Unit> {
    /**
     * Behaves exactly like KaraokeOpcionesReferencia; both call opcionesVideo.
     */
    override fun invoke(p0: MusicVideo) {
        activity.opcionesVideo(p0)
    }
}
