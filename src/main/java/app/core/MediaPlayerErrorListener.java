/*
 * Error callback that releases the failed MediaPlayer and clears the shared introPlayer reference
 * when it points at that player. Every kind value takes the same path.
 */
package app.core;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;

    public MediaPlayerErrorListener(int i) {
        this.kind = i;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.release();
                // The identity check leaves introPlayer alone if it already holds a different
                // player.
                if (NetflixStyle.introPlayer == mediaPlayer) {
                    NetflixStyle.introPlayer = null;
                }
                // Returning true reports the error as handled, so MediaPlayer does not go on to
                // call its completion listener.
                return true;
            default:
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.release();
                if (NetflixStyle.introPlayer == mediaPlayer) {
                    NetflixStyle.introPlayer = null;
                }
                return true;
        }
    }
}
