/*
 * Batches several decoder input samples into one buffer: append copies each sample's bytes after
 * the earlier ones, takes the batch time and key-frame flag from the first sample and records the
 * last sample's time, until a sample-count or byte limit refuses more. clear starts a new batch.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import androidx.media3.common.util.Assertions;

public final class ChunkedInputBuffer extends DecoderInputBuffer {
   public long lastTimeUs;
   public int sampleCount;
   public int maxSampleCount;

   public ChunkedInputBuffer(int bufferReplacementMode) {
      super(bufferReplacementMode);
   }

   public final boolean append(DecoderInputBuffer buffer) {
      Assertions.checkArgument(!buffer.isEncrypted());
      Assertions.checkArgument(!buffer.hasSupplementalData());
      Assertions.checkArgument(!buffer.isEndOfStream());
      // Both limits apply only to later samples, so the first append is always accepted, even when
      // maxSampleCount is zero or the sample exceeds the byte cap.
      if(this.hasSamples()) {
         // With maxSampleCount 32, a 33rd append returns false and leaves the batch unchanged.
         if(this.sampleCount >= this.maxSampleCount) {
            return false;
         }

         Buffer data = buffer.data;
         if(data != null) {
            Buffer ownData = this.data;
            if(ownData != null) {
               int position = ownData.position();
               // Batched data is capped at 3072000 bytes.
               if(data.remaining() + position > 3072000) {
                  return false;
               }
            }
         }
      }

      if(this.sampleCount++ == 0) {
         this.timeUs = buffer.timeUs;
         if(buffer.isKeyFrame()) {
            this.setFlags(1);
         }
      }

      ByteBuffer data = buffer.data;
      if(data != null) {
         this.ensureSpaceForWrite(data.remaining());
         this.data.put(data);
      }

      this.lastTimeUs = buffer.timeUs;
      return true;
   }

   public final boolean hasSamples() {
      return this.sampleCount > 0;
   }

   @Override
   public final void clear() {
      // Only the count is reset; lastTimeUs and maxSampleCount keep their values.
      super.clear();
      this.sampleCount = 0;
   }
}
