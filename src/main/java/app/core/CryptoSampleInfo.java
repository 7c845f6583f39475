/*
 * A mutable holder that pairs a MediaCodec.CryptoInfo with block counts, presentation time, flags
 * and subsample count.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoSampleInfo {
    public int clearBlockCount;
    public int encryptedBlockCount;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
    public int subSampleCount;
}
