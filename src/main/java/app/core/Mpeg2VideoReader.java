/*
 * Parses an MPEG-2 video elementary stream fed in chunks and turns it into samples on a
 * TrackOutput. handleEvent writes each chunk to the output in full, then scans it for start codes.
 * The bytes from the 179 sequence header are buffered until the format (size, aspect ratio, frame
 * duration) can be emitted once. Sample metadata is emitted whenever a picture or sequence header
 * start code ends the previous frame. When a downstream SampleSink is given, 178 user data is
 * collected and handed to it with the current frame time. onData must run before handleEvent so
 * that output exists.
 */
package app.core;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import androidx.media3.common.util.Assertions;

public final class Mpeg2VideoReader implements StreamCallback {
   /**
    * Indexed by the low nibble of sequence header byte 7 minus one, so code 1 gives 23.976 and
    * code 8 gives 60; other codes give a zero frame duration.
    */
   public static final double[] FRAME_RATES = new double[]{
      23.976023976023978, 24.0, 25.0, 29.97002997002997, 30.0, 50.0, 59.94005994005994, 60.0
   };
   /**
    * Holds the raw sequence header and any extension that follows it; lastKey is the buffer offset
    * where a 181 extension start code was appended, or zero if there is none.
    */
   public final NalQueue sequenceHeader;
   /**
    * Carries a partly matched start-code prefix from one chunk to the next.
    */
   public final boolean[] startCodeState;
   public final SampleSink next;
   public String mimeType;
   public TrackOutput output;
   public final NalBuffer userData;
   public final ByteReader userDataBuffer;
   /**
    * Timestamp of the frame now being collected; pendingTimeUs holds a seek time until the next
    * frame starts.
    */
   public long frameTimeUs;
   public long pendingTimeUs;
   public long frameDurationUs;
   public boolean groupStart;
   public boolean hasFrame;
   public boolean pictureStart;
   public boolean formatSet;
   /**
    * Absolute byte count, in terms of bytesRead, where the current frame began.
    */
   public long lastFrameStart;
   public long bytesRead;

   public Mpeg2VideoReader(SampleSink output) {
      this.next = output;
      this.startCodeState = new boolean[4];
      NalQueue queue = new NalQueue();
      queue.store = new byte[128];
      this.sequenceHeader = queue;
      if (output != null) {
         this.userData = new NalBuffer(178);
         this.userDataBuffer = new ByteReader();
      } else {
         this.userData = null;
         this.userDataBuffer = null;
      }

      // Both times start unset, so no sample is committed until a time arrives through onSeek.
      this.pendingTimeUs = -9223372036854775807L;
      this.frameTimeUs = -9223372036854775807L;
   }

   @Override
   public final void start() {
      // formatSet is not cleared here, so the format is emitted at most once per instance.
      CommonUtils.clearFlags(this.startCodeState);
      this.sequenceHeader.isFilling = false;
      this.sequenceHeader.bufferLength = 0;
      this.sequenceHeader.lastKey = 0;
      if (this.userData != null) {
         this.userData.reset();
      }

      this.bytesRead = 0L;
      this.hasFrame = false;
      this.pendingTimeUs = -9223372036854775807L;
      this.frameTimeUs = -9223372036854775807L;
   }

   @Override
   public final void handleEvent(ByteReader data) {
      Assertions.checkNotNull(this.output);
      int offset = data.position;
      int limit = data.limit;
      byte[] dataArray = data.data;
      this.bytesRead += data.bytesLeft();
      // The whole chunk is written first; sample sizes are later worked out from bytesRead, not
      // from buffer slices.
      this.output.sampleData(data.bytesLeft(), data);

      while(true) {
         int nalOffset = CommonUtils.findStartCodeNal(dataArray, offset, limit, this.startCodeState);
         if (nalOffset == limit) {
            if (!this.formatSet) {
               this.sequenceHeader.append(dataArray, offset, limit);
            }

            if (this.userData != null) {
               this.userData.append(dataArray, offset, limit);
            }
            return;
         }

         int startCodeValue = data.data[nalOffset + 3] & 255;
         // This is negative when the start-code prefix began in the previous chunk and was already
         // buffered there.
         int lengthToStart = nalOffset - offset;
         if (!this.formatSet) {
            if (lengthToStart > 0) {
               this.sequenceHeader.append(dataArray, offset, nalOffset);
            }

            int bytesAlreadyPassed = lengthToStart < 0 ? -lengthToStart : 0;
            // Collects the sequence header (179) and an optional sequence extension (181)
            if (this.sequenceHeader.isFilling) {
               // Drops the prefix bytes that were already buffered, so the buffer ends just before
               // this start code.
               this.sequenceHeader.bufferLength -= bytesAlreadyPassed;
               // A header shorter than 8 bytes cannot supply bytes 4 to 7, so it is discarded and
               // collection waits for the next 179.
               if ((this.sequenceHeader.lastKey != 0 || startCodeValue != 181) && this.sequenceHeader.bufferLength < 8) {
                  this.sequenceHeader.isFilling = false;
                  this.sequenceHeader.bufferLength = 0;
                  this.sequenceHeader.lastKey = 0;
               } else if (this.sequenceHeader.lastKey != 0 || startCodeValue != 181) {
                  this.sequenceHeader.isFilling = false;
                  String mimeType = this.mimeType;
                  Objects.requireNonNull(mimeType);
                  byte[] sequenceHeaderData = Arrays.copyOf((byte[]) this.sequenceHeader.store, this.sequenceHeader.bufferLength);
                  // Example: bytes 4 to 6 of 0x2D 0x01 0xE0 give a width of 720 and a height of
                  // 480.
                  int horizontalSize = (sequenceHeaderData[4] & 255) << 4 | (sequenceHeaderData[5] & 255) >> 4;
                  int verticalSize = (sequenceHeaderData[5] & 15) << 8 | sequenceHeaderData[6] & 255;
                  float pixelWidthHeightRatio;
                  // The aspect nibble maps to a display ratio; for 720x480 with code 3 the result
                  // is 480*16/(720*9), about 1.185.
                  switch (sequenceHeaderData[7] >> 4 & 15) {
                     case 2:
                        pixelWidthHeightRatio = (float)(verticalSize * 4) / (float)(horizontalSize * 3);
                        break;
                     case 3:
                        pixelWidthHeightRatio = (float)(verticalSize * 16) / (float)(horizontalSize * 9);
                        break;
                     case 4:
                        pixelWidthHeightRatio = (float)(verticalSize * 121) / (float)(horizontalSize * 100);
                        break;
                     default:
                        pixelWidthHeightRatio = 1.0F;
                  }

                  FormatBuilder builder = new FormatBuilder();
                  builder.id = mimeType;
                  builder.sampleMimeType = MimeTypeUtils.normalize("video/mpeg2");
                  builder.width = horizontalSize;
                  builder.height = verticalSize;
                  builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                  builder.initializationData = Collections.singletonList(sequenceHeaderData);
                  Format3 format = new Format3(builder);
                  int frameRateCode = (sequenceHeaderData[7] & 15) - 1;
                  long frameDurationUs;
                  if (frameRateCode >= 0 && frameRateCode < FRAME_RATES.length) {
                     double frameRate = FRAME_RATES[frameRateCode];
                     // The two frame-rate extension fields scale the base rate by (n+1)/(d+1) when
                     // they differ; n=1 and d=0 turn 29.97 into 59.94.
                     int sequenceExtensionOffset = this.sequenceHeader.lastKey + 9;
                     if (sequenceExtensionOffset < sequenceHeaderData.length) {
                        int frameRateExtensionN = (sequenceHeaderData[sequenceExtensionOffset] & 96) >> 5;
                        sequenceExtensionOffset = sequenceHeaderData[sequenceExtensionOffset] & 31;
                        if (frameRateExtensionN != sequenceExtensionOffset) {
                           frameRate *= ((double)frameRateExtensionN + 1.0D) / ((double)sequenceExtensionOffset + 1.0D);
                        }
                     }

                     // Example: 29.97 fps gives 33366 microseconds.
                     frameDurationUs = (long)((double)1000000L / frameRate);
                  } else {
                     frameDurationUs = 0L;
                  }

                  Pair<Format3, Long> formatAndFrameDurationUs = Pair.create(format, frameDurationUs);
                  this.output.format((Format3)formatAndFrameDurationUs.first);
                  this.frameDurationUs = formatAndFrameDurationUs.second;
                  this.formatSet = true;
               } else {
                  // The first 181 after the header marks where the extension starts, and filling
                  // goes on.
                  this.sequenceHeader.lastKey = this.sequenceHeader.bufferLength;
                  this.sequenceHeader.append(NalQueue.START_CODE, 0, 3);
               }
            } else {
               if (startCodeValue == 179) {
                  this.sequenceHeader.isFilling = true;
               }

               this.sequenceHeader.append(NalQueue.START_CODE, 0, 3);
            }
         }

         if (this.userData != null) {
            int bytesAlreadyPassed;
            if (lengthToStart > 0) {
               this.userData.append(dataArray, offset, nalOffset);
               bytesAlreadyPassed = 0;
            } else {
               bytesAlreadyPassed = -lengthToStart;
            }

            if (this.userData.isFull(bytesAlreadyPassed)) {
               int unescapedLength = CommonUtils.removeEmulationPrevention((byte[]) this.userData.data, this.userData.length);
               byte[] unescapedData = (byte[]) this.userData.data;
               this.userDataBuffer.reset(unescapedData, unescapedLength);
               this.next.onUserData(this.frameTimeUs, this.userDataBuffer);
            }

            if (startCodeValue == 178 && data.data[nalOffset + 2] == 1) {
               this.userData.endNal(startCodeValue);
            }
         }

         // A picture (0) or a sequence header (179) closes the frame before it.
         // bytesWrittenPastStart counts the bytes already written from this start code to the
         // chunk end, which belong to the next sample.
         if (startCodeValue == 0 || startCodeValue == 179) {
            int bytesWrittenPastStart = limit - nalOffset;
            if (this.pictureStart && this.formatSet && this.frameTimeUs != -9223372036854775807L) {
               int flags = this.groupStart ? 1 : 0;
               // Example: with bytesRead 10000, lastFrameStart 4000 and 200 bytes past the start
               // code, size is 5800 and the sample ends 200 bytes before the newest data.
               int size = (int)(this.bytesRead - this.lastFrameStart) - bytesWrittenPastStart;
               this.output.sampleMetadata(this.frameTimeUs, flags, size, bytesWrittenPastStart, null);
            }

            // A sequence header followed by a picture stays one frame: the picture finds
            // pictureStart false and so starts no new frame.
            if (!this.hasFrame || this.pictureStart) {
               this.lastFrameStart = this.bytesRead - bytesWrittenPastStart;
               long frameTimestampUs;
               if (this.pendingTimeUs != -9223372036854775807L) {
                  frameTimestampUs = this.pendingTimeUs;
               } else if (this.frameTimeUs != -9223372036854775807L) {
                  frameTimestampUs = this.frameTimeUs + this.frameDurationUs;
               } else {
                  frameTimestampUs = -9223372036854775807L;
               }

               this.frameTimeUs = frameTimestampUs;
               this.groupStart = false;
               this.pendingTimeUs = -9223372036854775807L;
               this.hasFrame = true;
            }

            this.pictureStart = startCodeValue == 0;
         } else if (startCodeValue == 184) {
            // Read when the frame is committed, where it sets flag 1 on that sample.
            this.groupStart = true;
         }

         // Resumes just past the 3-byte prefix, at the start-code value byte.
         offset = nalOffset + 3;
      }
   }

   @Override
   public final void onData(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
      idGenerator.reset();
      idGenerator.generate();
      this.mimeType = idGenerator.id;
      idGenerator.generate();
      // The id from the first generate call is kept in mimeType and later used as the format id.
      this.output = extractorOutput.track(idGenerator.trackId, 2);
      if (this.next != null) {
         this.next.onData(extractorOutput, idGenerator);
      }

   }

   @Override
   public final void stop() {
   }

   @Override
   public final void onSeek(long sampleTimeUs, int positionUs) {
      // Only the time is kept; it is used as the timestamp of the next frame that starts.
      this.pendingTimeUs = sampleTimeUs;
   }
}
