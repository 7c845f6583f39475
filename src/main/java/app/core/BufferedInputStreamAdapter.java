/*
 * Presents either a Buffer2 (kind 0) or a BufferedSource2 (any other kind) as a
 * java.io.InputStream. Each method casts source according to kind. On the BufferedSource2 path,
 * the internal buffer is refilled from upstream in chunks of up to 8192 bytes only when it is
 * empty, and any use after close throws IOException "closed".
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import app.core.ZR;
import app.core.dc;
import kotlin.jvm.internal.Intrinsics;

public final class BufferedInputStreamAdapter extends InputStream {

   /**
    * Kind 0 expects source to be a Buffer2 and any other value expects a BufferedSource2; a
    * mismatch fails the cast with ClassCastException.
    */
   public final int kind;
   public final dc source;

   public BufferedInputStreamAdapter(dc source, int kind) {
      super();
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final int read(byte[] sink, int offset, int length) throws IOException {
      switch(this.kind) {
      case 0:
         Intrinsics.checkNotNullParameter(sink, "sink");
         return ((Buffer2)this.source).read(sink, offset, length);
      default:
         Intrinsics.checkNotNullParameter(sink, "data");
         BufferedSource2 bufferedSource = (BufferedSource2)this.source;
         if (bufferedSource.closed) {
            throw new IOException("closed");
         } else {
            ZR.p(sink.length, offset, length);
            // An empty buffer triggers one upstream read of up to 8192 bytes. A -1 from upstream
            // is reported as end of stream; otherwise the bytes are served from the buffer.
            return bufferedSource.buffer.size == 0L && bufferedSource.source.read(bufferedSource.buffer, 8192L) == -1L ? -1 : bufferedSource.buffer.read(sink, offset, length);
         }
      }
   }

   @Override
   public final int read() throws IOException {
      switch(this.kind) {
      case 0:
         // Masking with 255 maps a signed byte to 0..255 so it cannot collide with the -1 end
         // marker; for example, byte -1 becomes 255.
         return ((Buffer2)this.source).size > 0L ? ((Buffer2)this.source).readByte() & 255 : -1;
      default:
         BufferedSource2 bufferedSource = (BufferedSource2)this.source;
         if (bufferedSource.closed) {
            throw new IOException("closed");
         } else {
            return bufferedSource.buffer.size == 0L && bufferedSource.source.read(bufferedSource.buffer, 8192L) == -1L ? -1 : bufferedSource.buffer.readByte() & 255;
         }
      }
   }

   @Override
   public final int available() throws IOException {
      switch(this.kind) {
      case 0:
         // Clamps the long size to int; for example, 3000000000 buffered bytes report 2147483647.
         return (int)Math.min(((Buffer2)this.source).size, (long)Integer.MAX_VALUE);
      default:
         BufferedSource2 bufferedSource = (BufferedSource2)this.source;
         if (bufferedSource.closed) {
            throw new IOException("closed");
         } else {
            // Counts only bytes already buffered and never reads from upstream.
            return (int)Math.min(bufferedSource.buffer.size, (long)Integer.MAX_VALUE);
         }
      }
   }

   @Override
   public final void close() {
      switch(this.kind) {
      case 0:
         // Closing the Buffer2 view does nothing.
         return;
      default:
         ((BufferedSource2)this.source).close();
      }
   }

   @Override
   public final String toString() {
      switch(this.kind) {
      case 0:
         return (Buffer2)this.source + ".inputStream()";
      default:
         return (BufferedSource2)this.source + ".inputStream()";
      }
   }

}
