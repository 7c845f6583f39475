/*
 * Decoder input buffer with an extra public timeUs field. The int goes unchanged to the
 * DecoderInputBuffer constructor as its buffer replacement mode.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

public class TimedInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public TimedInputBuffer(int i) {
        super(i);
    }
}
