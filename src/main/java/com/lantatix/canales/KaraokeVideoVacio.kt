package com.lantatix.canales

/**
 * Lambda that does nothing with the given video.
 */
private object KaraokeVideoVacio : Function1<MusicVideo, Unit> {
    /**
     * Accepts any video and does nothing, so every call is a no-op.
     */
    override fun invoke(it: MusicVideo) {}
}
