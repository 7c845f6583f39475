/*
 * A Media3 DecoderException subtype that takes a message and an optional cause and passes both
 * straight to the parent.
 */
package app.core;

import androidx.media3.decoder.DecoderException;

public final class PlaybackDecoderException extends DecoderException {
    public PlaybackDecoderException(String str) {
        super(str);
    }

    public PlaybackDecoderException(String str, Throwable th) {
        super(str, th);
    }
}
