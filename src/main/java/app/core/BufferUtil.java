/*
 * Helpers that work on Buffer2 data stored in linked BufferSegment objects, whose chain loops back
 * to head. rangeEquals compares bytes across segment borders, readLine consumes one line up to a
 * known newline index, and selectPrefix matches the leading bytes against a trie of options packed
 * in an int array.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Byte and string helpers for buffers.
 */
public abstract class BufferUtil {

   /** Lowercase hexadecimal digits. */
   public static final byte[] HEX_DIGITS;
   static {
      // Entry i is the ASCII byte of hex digit i, for i from 0 to 15.
      HEX_DIGITS = "0123456789abcdef".getBytes(Charsets2.UTF_8);
   }
   /**
    * Checks bytes[1] to bytes[bytesLimit - 1] against data from segmentPos on, moving to the next
    * segment at each limit; bytes[0] is left to the caller. A bytesLimit of 1 or less gives true.
    */
   public static final boolean rangeEquals(BufferSegment segment, int segmentPos, byte[] bytes, int bytesLimit) {
      int segmentLimit = segment.limit;
      byte[] data = segment.data;
      int pos = segmentPos;

      for(int i = 1; i < bytesLimit; ++i) {
         if (pos == segmentLimit) {
            BufferSegment t = segment.next;
            Intrinsics.checkNotNull(t);
            segment = t;
            pos = t.pos;
            segmentLimit = t.limit;
            data = t.data;
         }

         if (data[pos] != bytes[i]) {
            return false;
         }

         ++pos;
      }

      return true;
   }

   /**
    * A carriage return (13) before the line feed is dropped too: for "ab\r\n" with newline 3, "ab"
    * is read and 2 bytes are skipped. The newline > 0 test avoids reading index -1.
    */
   public static final String readLine(Buffer2 buffer, long newline) {
      Intrinsics.checkNotNullParameter(buffer, "<this>");
      String result;
      if (newline > 0L && buffer.getByte(newline - 1L) == (byte)13) {
         result = buffer.readString(newline - 1L, Charsets2.UTF_8);
         buffer.skip(2L);
      } else {
         result = buffer.readString(newline, Charsets2.UTF_8);
         buffer.skip(1L);
      }

      return result;
   }

   /**
    * Returns the longest matching option's index, -1 if none, or -2 when selectTruncated is set
    * and the buffer ends before the trie decides; nothing is consumed.
    */
   public static final int selectPrefix(Buffer2 buffer, ItemList4 options, boolean selectTruncated) {
      Intrinsics.checkNotNullParameter(buffer, "<this>");
      Intrinsics.checkNotNullParameter(options, "options");
      BufferSegment head = buffer.head;
      if (head == null) {
         return !selectTruncated ? -1 : -2;
      }

      BufferSegment s = head;
      byte[] data = head.data;
      int pos = head.pos;
      int limit = head.limit;
      int[] trie = options.indexes;
      int result = -1;
      int trieOffset = 0;

      navigatePrefixes:
      while(true) {
         // Node layout: count n, then the option index ending here or -1. Negative n is a scan of
         // -n bytes plus one next step; positive n is n candidate bytes plus n next steps.
         int scanOrSelectInt = trie[trieOffset];
         int possiblePrefixIndex = trie[trieOffset + 1];
         trieOffset += 2;
         if (possiblePrefixIndex != -1) {
            result = possiblePrefixIndex;
         }

         if (s == null) {
            break;
         }

         int nextStep;
         int nextPos;
         if (scanOrSelectInt < 0) {
            // Scan node: every byte must match in sequence.
            int trieLimit = trieOffset + scanOrSelectInt * -1;

            while(true) {
               nextPos = pos + 1;
               int b = data[pos] & 255;
               int triePosition = trieOffset + 1;
               if (b != trie[trieOffset]) {
                  return result;
               }

               boolean trieValueIsLast;
               if (triePosition == trieLimit) {
                  trieValueIsLast = true;
               } else {
                  trieValueIsLast = false;
               }

               if (nextPos == limit) {
                  BufferSegment t = s.next;
                  Intrinsics.checkNotNull(t);
                  s = t;
                  nextPos = t.pos;
                  limit = t.limit;
                  data = t.data;
                  // Wrapping to head means the buffer is used up; mid-scan that leaves the match
                  // undecided.
                  if (t == head) {
                     if (!trieValueIsLast) {
                        break navigatePrefixes;
                     }

                     s = null;
                  }
               }

               if (trieValueIsLast) {
                  nextStep = trie[triePosition];
                  break;
               }

               pos = nextPos;
               trieOffset = triePosition;
            }
         } else {
            // Select node: find the matching byte among the choices.
            nextPos = pos + 1;
            int b = data[pos] & 255;
            int scanLimit = trieOffset + scanOrSelectInt;

            while(true) {
               if (trieOffset == scanLimit) {
                  return result;
               }

               if (b == trie[trieOffset]) {
                  nextStep = trie[trieOffset + scanOrSelectInt];
                  if (nextPos == limit) {
                     BufferSegment t = s.next;
                     Intrinsics.checkNotNull(t);
                     s = t;
                     nextPos = t.pos;
                     limit = t.limit;
                     data = t.data;
                     if (t == head) {
                        s = null;
                     }
                  }

                  break;
               }

               ++trieOffset;
            }
         }

         // A step of 0 or more is an option index; a negative step is the next node's negated
         // offset, so -8 continues at offset 8.
         if (nextStep >= 0) {
            return nextStep;
         }

         trieOffset = -nextStep;
         pos = nextPos;
      }

      if (selectTruncated) {
         return -2;
      }

      return result;
   }
}
