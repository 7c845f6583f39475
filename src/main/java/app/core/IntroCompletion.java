package app.core;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completion listener of the Netflix style intro sound: the finished player is released and, if
 * it is still the current one, NetflixStyle.introPlayer is cleared (as MediaPlayerErrorListener
 * does on an error).
 */
public final class IntroCompletion implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public IntroCompletion(int i) {
        this.kind = i;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNull(mediaPlayer);
        mediaPlayer.release();
        if (NetflixStyle.introPlayer == mediaPlayer) {
            NetflixStyle.introPlayer = null;
        }
    }
}
