/*
 * Carries a decoded Bitmap; release hands the buffer back to its owning BitmapDecoder through
 * releaseOutputBuffer.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.media3.decoder.DecoderOutputBuffer;

public final class BitmapOutputBuffer extends DecoderOutputBuffer {
   public Bitmap bitmap;
   public final BitmapDecoder owner;

   public BitmapOutputBuffer(BitmapDecoder owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void release() {
      this.owner.releaseOutputBuffer(this);
   }
}
