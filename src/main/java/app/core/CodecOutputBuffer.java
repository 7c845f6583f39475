/*
 * Output buffer that, when released, hands itself back to the decoder it was built with through
 * releaseOutputBuffer.
 */
package app.core;

public final class CodecOutputBuffer extends BaseOutputBuffer {
    public final BufferDecoder codec;

    public CodecOutputBuffer(BufferDecoder decoder) {
        this.codec = decoder;
    }

    @Override
    public final void release() {
        this.codec.releaseOutputBuffer(this);
    }
}
