/*
 * A decoder exception type whose constructors take a message, a message with a cause, or a cause
 * alone, each passed straight to DecoderException.
 */
package app.core;

import androidx.media3.decoder.DecoderException;

public final class MediaDecoderException extends DecoderException {
    public MediaDecoderException(String str) {
        super(str);
    }

    public MediaDecoderException(String str, Throwable th) {
        super(str, th);
    }

    public MediaDecoderException(Throwable th) {
        super(th);
    }
}
