/*
 * DataInput over an InputStream that reads multi-byte integers in a chosen byte order and counts
 * consumed bytes in position. Every read goes through a wrapping DataInputStream. Int, short, long
 * and unsigned short are built byte by byte so byteOrder applies, while char, UTF and the
 * single-byte reads rely on DataInputStream's own big-endian handling. Floats and doubles reuse
 * readInt and readLong, so they follow byteOrder too. mark, reset and skipBytes throw, and
 * readLine returns null.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class EndianDataInput extends InputStream implements DataInput {
  /**
   * Scratch buffer for skipFully, allocated on first use when skip makes no progress.
   */
  public byte[] skipBuffer;
   public final DataInputStream input;
  /**
   * Bytes consumed so far; most fixed-size reads add their width before reading, so after an
   * EOFException it can already include bytes that were not read.
   */
  public int position;
  public ByteOrder byteOrder;
  /**
   * Source length when known: the byte array length, or the value copied from a wrapped
   * EndianDataInput; otherwise -1.
   */
  public int totalLength;

   public EndianDataInput(byte[] b) {
      this(new ByteArrayInputStream(b), ByteOrder.BIG_ENDIAN);
      // Set after the delegated constructor because that one yields -1 for a ByteArrayInputStream.
      this.totalLength = b.length;
   }

   public final void skipFully(int n) throws IOException {
      int total;
      int count;
      for(total = 0; total < n; total += count) {
         int remaining = n - total;
         // skip may move fewer bytes than asked or none; on zero or less it falls back to reading
         // into the scratch buffer, at most 8192 bytes per pass, e.g. n = 10000 with skip
         // returning 0 reads 8192 then 1808.
         count = (int) this.input.skip(remaining);
         if (count <= 0) {
            if (this.skipBuffer == null) {
               this.skipBuffer = new byte[8192];
            }

            int toRead = Math.min(8192, remaining);
            count = this.input.read(this.skipBuffer, 0, toRead);
            // Only a -1 from read ends the loop early, with an EOFException naming the requested
            // count.
            if (count == -1) {
               throw new EOFException(LY.n(n, "Reached EOF while skipping ", " bytes."));
            }
         }
      }

      // position grows only after the whole skip succeeds.
      this.position += total;
   }

   @Override
   public final int available() throws IOException {
      return this.input.available();
   }

   @Override
   public final void mark(int readlimit) {
      throw new UnsupportedOperationException("Mark is currently unsupported");
   }

   @Override
   public final int read() throws IOException {
      int value = this.input.read();
      // A -1 at end of stream does not advance position.
      if (value >= 0) {
         ++this.position;
      }
      return value;
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      int count = this.input.read(b, off, len);
      // Only a positive count advances position, so 0 and -1 leave it unchanged.
      if (count > 0) {
         this.position += count;
      }
      return count;
   }

   @Override
   public final boolean readBoolean() throws IOException {
      ++this.position;
      return this.input.readBoolean();
   }

   @Override
   public final byte readByte() throws IOException {
      ++this.position;
      int value;
      // Reads through read() so that end of stream becomes an EOFException rather than a -1.
      if ((value = this.input.read()) < 0) {
         throw new EOFException();
      } else {
         return (byte)value;
      }
   }

   @Override
   public final char readChar() throws IOException {
      this.position += 2;
      return this.input.readChar();
   }

   @Override
   public final double readDouble() throws IOException {
      return Double.longBitsToDouble(this.readLong());
   }

   @Override
   public final float readFloat() throws IOException {
      return Float.intBitsToFloat(this.readInt());
   }

   @Override
   public final void readFully(byte[] b) throws IOException {
      this.position += b.length;
      this.input.readFully(b);
   }

   @Override
   public final void readFully(byte[] b, int off, int len) throws IOException {
      this.position += len;
      this.input.readFully(b, off, len);
   }

   @Override
   public final int readInt() throws IOException {
      this.position += 4;
      InputStream in = this.input;
      int ch1 = in.read();
      int ch2 = in.read();
      int ch3 = in.read();
      int ch4 = in.read();
      // Any -1 sets the sign bit of the OR, so one check catches end of stream on any byte; e.g.
      // bytes 01 02 03 04 give 0x01020304 big-endian and 0x04030201 little-endian.
      if ((ch1 | ch2 | ch3 | ch4) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         return (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0);
      } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
         return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
      } else {
         // byteOrder is a public field, so any value other than the two known orders, including
         // null, ends here.
         throw new IOException("Invalid byte order: " + this.byteOrder);
      }
   }

   @Override
   public final String readLine() {
      return null;
   }

   @Override
   public final long readLong() throws IOException {
      this.position += 8;
      InputStream in = this.input;
      int ch1 = in.read();
      int ch2 = in.read();
      int ch3 = in.read();
      int ch4 = in.read();
      int ch5 = in.read();
      int ch6 = in.read();
      int ch7 = in.read();
      int ch8 = in.read();
      if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         // Each byte is widened to long before shifting; shifts of 32 or more on an int would
         // wrap.
         return ((long)ch8 << 56) + ((long)ch7 << 48) + ((long)ch6 << 40) + ((long)ch5 << 32) + ((long)ch4 << 24) + ((long)ch3 << 16) + ((long)ch2 << 8) + ((long)ch1 << 0);
      } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
         return ((long)ch1 << 56) + ((long)ch2 << 48) + ((long)ch3 << 40) + ((long)ch4 << 32) + ((long)ch5 << 24) + ((long)ch6 << 16) + ((long)ch7 << 8) + ((long)ch8 << 0);
      } else {
         throw new IOException("Invalid byte order: " + this.byteOrder);
      }
   }

   @Override
   public final short readShort() throws IOException {
      this.position += 2;
      InputStream in = this.input;
      int ch1 = in.read();
      int ch2 = in.read();
      if ((ch1 | ch2) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         // The cast keeps the low 16 bits, so bytes FF FF give -1, while readUnsignedShort returns
         // 65535 for the same bytes.
         return (short)((ch2 << 8) + (ch1 << 0));
      } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
         return (short)((ch1 << 8) + (ch2 << 0));
      } else {
         throw new IOException("Invalid byte order: " + this.byteOrder);
      }
   }

   @Override
   public final String readUTF() throws IOException {
      // Counts the 2-byte length prefix, then adds the encoded size of the decoded string, since
      // readUTF does not report how many bytes it consumed.
      this.position += 2;
      String value = this.input.readUTF();
      this.position += utfLength(value);
      return value;
   }

   /**
    * Recomputes the modified UTF-8 size: 1 byte for U+0001 to U+007F, 2 for U+0000 and anything up
    * to U+07FF, 3 above that; e.g. "é" counts 2.
    */
   private static int utfLength(String s) {
      int length = 0;
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         if (c >= 0x0001 && c <= 0x007F) {
            length++;
         } else if (c <= 0x07FF) {
            length += 2;
         } else {
            length += 3;
         }
      }
      return length;
   }

   @Override
   public final int readUnsignedByte() throws IOException {
      ++this.position;
      return this.input.readUnsignedByte();
   }

   @Override
   public final int readUnsignedShort() throws IOException {
      this.position += 2;
      InputStream in = this.input;
      int ch1 = in.read();
      int ch2 = in.read();
      if ((ch1 | ch2) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
         return (ch2 << 8) + (ch1 << 0);
      } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
         return (ch1 << 8) + (ch2 << 0);
      } else {
         throw new IOException("Invalid byte order: " + this.byteOrder);
      }
   }

   @Override
   public final void reset() {
      throw new UnsupportedOperationException("Reset is currently unsupported");
   }

   @Override
   public final int skipBytes(int n) {
      throw new UnsupportedOperationException("skipBytes is currently unsupported");
   }

   public EndianDataInput(InputStream in) {
      this(in, ByteOrder.BIG_ENDIAN);
   }

   public EndianDataInput(InputStream in, ByteOrder byteOrder) {
      this.input = new DataInputStream(in);
      // mark on the DataInputStream is passed to the wrapped stream; this class's own mark still
      // throws.
      this.input.mark(0);
      this.position = 0;
      this.byteOrder = byteOrder;
      int length;
      // Inherits the length when wrapping another EndianDataInput, otherwise marks it unknown.
      if (in instanceof EndianDataInput) {
         length = ((EndianDataInput)in).totalLength;
      } else {
         length = -1;
      }

      this.totalLength = length;
   }
}
