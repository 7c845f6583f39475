/*
 * Parses LATM audio frames (mime type audio/mp4a-latm) from a byte stream. In handleEvent, a
 * byte-level state machine finds the 0x56 sync byte and a second byte whose top three bits are
 * set, reads a 13-bit frame length, collects that many bytes, and then parses the frame bit by
 * bit. Frames that carry a stream configuration update the audio parameters, and a changed Format3
 * goes to the SampleSink that createTracks obtains, so createTracks must run before handleEvent.
 * Payload timestamps start from the value given to onSeek and grow by one frame duration per
 * payload. buffer and bitReader view one shared byte array.
 */
package app.core;

import java.util.Collections;

public final class AacReader implements StreamCallback {
   public final String id;
   public final BitReader bitReader;
   public final ByteReader buffer;
   public final int trackNumber;
   public SampleSink trackOutput;
   /**
    * Parser step: 0 looks for the first sync byte, 1 checks the second, 2 reads the length byte,
    * and 3 collects and parses the frame. The value survives between handleEvent calls, so a frame
    * may span several input chunks.
    */
   public int state;
   public int firstByteOfSync;
   public boolean hasCurrentFormat;
   public String language;
   public long frameDurationUs;
   public Format3 format;
   public int sampleSize;
   /**
    * Timestamp for the next payload. While it holds -9223372036854775807, handleEvent refuses to
    * emit a payload, because checkState fails.
    */
   public long timeUs;
   public int extendedVersion;
   public int subframeCount;
   public int frameLengthType;
   public boolean crcToRead;
   /**
    * Number of bytes of the current frame copied so far into the shared array; state 3 finishes
    * when this reaches sampleSize.
    */
   public int writingSample;
   /**
    * Value read from the other-data length field; after a payload it is handed to skipBits.
    */
   public long remainingCrcBytes;
   public int sampleRate;
   public int channelCount;
   public String codecs;

   public AacReader(String id, int trackNumber) {
      this.id = id;
      this.trackNumber = trackNumber;
      this.buffer = new ByteReader(1024);
      byte[] data = this.buffer.data;
      // The bit reader views the same array the byte reader owns, so bytes copied in state 3 can
      // be read bit by bit, and a payload can be handed on through buffer without another copy.
      this.bitReader = new BitReader(data, data.length);
      this.timeUs = -9223372036854775807L;
   }

   @Override
   public void seek() {
      // Clearing hasCurrentFormat drops frames until one carrying a configuration arrives.
      // Clearing timeUs means a new onSeek timestamp is needed before any payload can be emitted.
      this.state = 0;
      this.timeUs = -9223372036854775807L;
      this.hasCurrentFormat = false;
   }

   @Override
   public void createTracks(ToolbarListener extractorOutput, Lifecycles trackIdGenerator) {
      // generateNewId must come before trackId and formatId are read, and checkInitialized is
      // called before each read. The output is created with track type 1, and formatId is later
      // used as the Format3 id.
      trackIdGenerator.generateNewId();
      trackIdGenerator.checkInitialized();
      this.trackOutput = extractorOutput.createHolder(trackIdGenerator.trackId, 1);
      trackIdGenerator.checkInitialized();
      this.language = trackIdGenerator.formatId;
   }

   @Override
   public void onSeek(long pesTimeUs, int flags) {
      // flags are ignored; each payload emitted after this call advances timeUs from this value.
      this.timeUs = pesTimeUs;
   }

   @Override
   public void handleEvent(ByteReader data) throws ExtractorParseException {
      Asserts.checkNotNull(this.trackOutput);

      // Each pass consumes input as the current state dictates until the chunk is used up; a
      // partial frame stays in the shared array for the next call.
      while (data.bytesLeft() > 0) {
         switch (this.state) {
            case 0:
               // First sync byte (0x56)
               if (data.readUnsignedByte() == 86) {
                  this.state = 1;
               }
               break;
            case 1:
               int secondByte = data.readUnsignedByte();
               // A second byte with its top three bits set completes the sync. A repeated 0x56
               // keeps state 1, since it may itself start a sync, and any other byte restarts the
               // search.
               if ((secondByte & 0xe0) == 224) {
                  this.firstByteOfSync = secondByte;
                  this.state = 2;
               } else if (secondByte != 86) {
                  this.state = 0;
               }
               break;
            case 2:
               // Low 5 bits of the sync byte plus the next byte give the sample length
               int headerSize = (this.firstByteOfSync & ~0xe0) << 8 | data.readUnsignedByte();
               this.sampleSize = headerSize;
               // Example: sync byte 0xE1 and next byte 0x20 give (0x01 << 8) | 0x20 = 288 bytes,
               // which fits the initial 1024-byte array. Lengths up to 8191 can need more room,
               // and bitReader is then re-pointed at buffer.data so both keep viewing one array.
               if (headerSize > this.buffer.data.length) {
                  this.buffer.reset(headerSize);
                  byte[] bufferData = this.buffer.data;
                  this.bitReader.reset(bufferData, bufferData.length);
               }

               this.writingSample = 0;
               this.state = 3;
               break;
            case 3:
               // Copies only what this chunk holds, capped at the bytes still missing from the
               // frame.
               int bytesToRead = Math.min(data.bytesLeft(), this.sampleSize - this.writingSample);
               data.readBytes(this.bitReader.data, this.writingSample, bytesToRead);
               this.writingSample += bytesToRead;
               if (this.writingSample == this.sampleSize) {
                  this.bitReader.setPosition(0);
                  if (!this.bitReader.readBit()) {
                     // The sample carries a new stream configuration
                     this.hasCurrentFormat = true;
                     int muxVersion = this.bitReader.readBits(1);
                     int extendedVersion;
                     if (muxVersion == 1) {
                        extendedVersion = this.bitReader.readBits(1);
                     } else {
                        extendedVersion = 0;
                     }

                     this.extendedVersion = extendedVersion;
                     if (extendedVersion != 0) {
                        throw ExtractorParseException.malformed((String)null, (Throwable)null);
                     }

                     if (muxVersion == 1) {
                        // With muxVersion 1, a length-prefixed value is skipped: 2 bits give a
                        // byte count minus one, so a field of 1 means 16 bits are read and
                        // dropped.
                        this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                     }

                     // This flag must be 1, and both counts below must read 0; otherwise the frame
                     // is rejected as malformed.
                     if (!this.bitReader.readBit()) {
                        throw ExtractorParseException.malformed((String)null, (Throwable)null);
                     }

                     this.subframeCount = this.bitReader.readBits(6);
                     int programCount = this.bitReader.readBits(4);
                     int layerCount = this.bitReader.readBits(3);
                     if (programCount != 0 || layerCount != 0) {
                        throw ExtractorParseException.malformed((String)null, (Throwable)null);
                     }

                     if (muxVersion == 0) {
                        int startPosition = this.bitReader.getPosition();
                        int startBitsLeft = this.bitReader.bitsLeft();
                        ItemInfo audioConfig = MediaUtils.parseAudioConfig(this.bitReader, true);
                        this.codecs = audioConfig.codecs;
                        this.sampleRate = audioConfig.sampleRate;
                        this.channelCount = audioConfig.channelCount;
                        // The config's bit length is measured from bitsLeft before and after
                        // parsing, and the reader then rewinds to copy exactly those bits. For
                        // example, 13 bits become (13 + 7) / 8 = 2 bytes of initialization data.
                        int configBits = startBitsLeft - this.bitReader.bitsLeft();
                        this.bitReader.setPosition(startPosition);
                        byte[] config = new byte[(configBits + 7) / 8];
                        this.bitReader.readBitsToArray(config, configBits);
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = this.language;
                        builder.sampleMimeType = MimeTypeUtil.normalize("audio/mp4a-latm");
                        builder.codecs = this.codecs;
                        builder.channelCount = this.channelCount;
                        builder.sampleRate = this.sampleRate;
                        builder.initializationData = Collections.singletonList(config);
                        builder.language = this.id;
                        builder.roleFlags = this.trackNumber;
                        Format3 newFormat = new Format3(builder);
                        // The format reaches trackOutput only when it differs from the stored one,
                        // so repeated identical configurations cause no format change.
                        if (!newFormat.equals(this.format)) {
                           this.format = newFormat;
                           // Each frame lasts 1024 samples: at 48000 Hz this is 1024000000 / 48000
                           // = 21333 µs, and at 44100 Hz it is 23219 µs.
                           this.frameDurationUs = 1024000000L / newFormat.sampleRate;
                           this.trackOutput.format(newFormat);
                        }
                     } else {
                        // Here the config has a length prefix. After parsing, the bits the parser
                        // did not consume are skipped so the reader lands just past the config.
                        // This branch builds no Format3.
                        int configLength = this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                        int startBitsLeft = this.bitReader.bitsLeft();
                        ItemInfo audioConfig = MediaUtils.parseAudioConfig(this.bitReader, true);
                        this.codecs = audioConfig.codecs;
                        this.sampleRate = audioConfig.sampleRate;
                        this.channelCount = audioConfig.channelCount;
                        this.bitReader.skipBits(configLength - (startBitsLeft - this.bitReader.bitsLeft()));
                     }

                     int frameLengthType = this.bitReader.readBits(3);
                     this.frameLengthType = frameLengthType;
                     // Each frame length type skips its own field width. Type 2 is the only 3-bit
                     // value that reaches the else branch and throws.
                     if (frameLengthType == 0) {
                        this.bitReader.skipBits(8);
                     } else if (frameLengthType == 1) {
                        this.bitReader.skipBits(9);
                     } else if (frameLengthType == 3 || frameLengthType == 4 || frameLengthType == 5) {
                        this.bitReader.skipBits(6);
                     } else if (frameLengthType == 6 || frameLengthType == 7) {
                        this.bitReader.skipBits(1);
                     } else {
                        throw new IllegalStateException();
                     }

                     boolean otherDataPresent = this.crcToRead = this.bitReader.readBit();
                     this.remainingCrcBytes = 0L;
                     if (otherDataPresent) {
                        if (muxVersion == 1) {
                           this.remainingCrcBytes = this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                        } else {
                           boolean carryOn;
                           // The length is built 8 bits at a time for as long as the flag bit
                           // before each byte is 1. For example, flag 1 with 0x01 followed by flag
                           // 0 with 0x02 gives (1 << 8) + 2 = 258.
                           do {
                              carryOn = this.bitReader.readBit();
                              this.remainingCrcBytes = (this.remainingCrcBytes << 8) + this.bitReader.readBits(8);
                           } while (carryOn);
                        }
                     }

                     // A set bit here is followed by an 8-bit field, which is skipped.
                     if (this.bitReader.readBit()) {
                        this.bitReader.skipBits(8);
                     }
                  }

                  // A payload can only be read once a stream configuration has been seen
                  if (this.hasCurrentFormat) {
                     // The stored extendedVersion, subframeCount and frameLengthType must all be
                     // 0; otherwise the frame is rejected.
                     if (this.extendedVersion != 0) {
                        throw ExtractorParseException.malformed((String)null, (Throwable)null);
                     }

                     if (this.subframeCount != 0) {
                        throw ExtractorParseException.malformed((String)null, (Throwable)null);
                     }

                     if (this.frameLengthType != 0) {
                        throw ExtractorParseException.malformed((String)null, (Throwable)null);
                     }

                     // The payload length is a run of bytes summed until one is not 255: 255, 255,
                     // 10 gives 520.
                     int payloadLength = 0;
                     int lengthByte;
                     do {
                        lengthByte = this.bitReader.readBits(8);
                        payloadLength += lengthByte;
                     } while (lengthByte == 255);

                     int bitPosition = this.bitReader.getPosition();
                     // On a byte boundary the payload already sits in the shared array, so buffer
                     // just moves to that byte. Otherwise the bits are shifted into the array from
                     // index 0, and buffer reads from there.
                     if ((bitPosition & 7) == 0) {
                        this.buffer.setPosition(bitPosition >> 3);
                     } else {
                        this.bitReader.readBitsToArray(this.buffer.data, payloadLength * 8);
                        this.buffer.setPosition(0);
                     }

                     this.trackOutput.sampleData(payloadLength, this.buffer);
                     Asserts.checkState(this.timeUs != -9223372036854775807L);
                     // Each payload gets flags 1 and the current timeUs, which then advances by
                     // one frame duration.
                     this.trackOutput.sampleMetadata(this.timeUs, 1, payloadLength, 0, null);
                     this.timeUs += this.frameDurationUs;
                     if (this.crcToRead) {
                        this.bitReader.skipBits((int)this.remainingCrcBytes);
                     }
                  }

                  // Whether or not a payload was emitted, the next byte is searched for a new
                  // sync.
                  this.state = 0;
               }
               break;
            default:
               throw new IllegalStateException();
         }
      }
   }

   @Override
   public void stop() {
   }

}
