/*
 * Returns itself to its owner through releaseOutputBuffer when released, so owner must be set
 * before release is called.
 */
package app.core;

import androidx.media3.decoder.DecoderOutputBuffer;

public final class ReleasableOutputBuffer extends DecoderOutputBuffer {
    public DecoderOutputBuffer.Owner owner;

    @Override
    public final void release() {
        this.owner.releaseOutputBuffer(this);
    }
}
