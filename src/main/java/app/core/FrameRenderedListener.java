/*
 * Forwards MediaCodec frame-rendered callbacks to an OutputBufferHandler as presentation
 * timestamps. Below API 30 the timestamp is queued as a message on the handler; from API 30 on it
 * goes straight to onOutputBufferTimestamp. The timestamp comes from the second callback argument,
 * and the codec and system-time arguments are not read.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Message;
import androidx.media3.common.util.Util;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final ChunkSource2 codecOwner;
    public final OutputBufferHandler target;
    public final int kind;

    public FrameRenderedListener(ChunkSource2 outputBufferHandler, OutputBufferHandler mediaCodecOutputStreamChunk, int i) {
        this.kind = i;
        this.codecOwner = outputBufferHandler;
        this.target = mediaCodecOutputStreamChunk;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        switch (this.kind) {
            case 0:
                OutputBufferHandler outputBufferHandler = this.target;
                // Before API 30 the timestamp is posted to the handler, split into high and low ints.
                if (Util.SDK_INT < 30) {
                    // The message has what 0, with the upper 32 bits in arg1 and the lower 32 bits
                    // in arg2; for j = 0x100000002, arg1 is 1 and arg2 is 2. The low half can turn
                    // negative after the cast, so rebuilding the long needs it masked as unsigned.
                    // Posting at the front puts it ahead of messages already waiting.
                    outputBufferHandler.handler.sendMessageAtFrontOfQueue(Message.obtain(outputBufferHandler.handler, 0, (int) (j >> 32), (int) j));
                    return;
                } else {
                    outputBufferHandler.onOutputBufferTimestamp(j);
                    return;
                }
            default:
                OutputBufferHandler mediaCodecOutputStreamChunk = this.target;
                if (Util.SDK_INT < 30) {
                    mediaCodecOutputStreamChunk.handler.sendMessageAtFrontOfQueue(Message.obtain(mediaCodecOutputStreamChunk.handler, 0, (int) (j >> 32), (int) j));
                    return;
                } else {
                    mediaCodecOutputStreamChunk.onOutputBufferTimestamp(j);
                    return;
                }
        }
    }
}
