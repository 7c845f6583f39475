/*
 * A decoder failure whose message names the codec by its label and, where available, keeps
 * MediaCodec's diagnostic text.
 */
package app.core;

import android.media.MediaCodec;

import androidx.media3.decoder.DecoderException;

@SuppressWarnings("WeakerAccess")
public class CodecDecoderException extends DecoderException {
    public final String diagnosticInfo;

    public CodecDecoderException(IllegalStateException cause, FlaggedItem codecInfo) {
        super(new StringBuilder("Decoder failed: ").append(codecInfo == null ? null : codecInfo.label).toString(), cause);
        // Stays null below API 21 or when the cause is not a MediaCodec.CodecException.
        this.diagnosticInfo = UIUtils7.SDK_INT < 21 || !(cause instanceof MediaCodec.CodecException) ? null : ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
}
