/*
 * Decodes WebVTT cues stored in MP4 boxes and can also read leading ID3 tags from a peekable
 * input. writeBytes walks the top-level boxes. It turns each vttc box's sttg settings and payl
 * text into a Cue and delivers all the cues in one Event. Both paths read through the single
 * shared ByteReader buffer, so they must not run at the same time.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

public final class Mp4WebvttExtractor implements ByteStreamChannel { public final ByteReader buffer; @Override public ProgramSchedule readBytes(byte[] b, int off, int len) { return TextFormat.readBytesDefault(this, b, len); } 
        @Override public void readAsync(byte[] b, TimestampFlag kLength, CallbackAdapter cb) { TextFormat.readAsyncDefault(this, b, kLength, cb); }
  public Mp4WebvttExtractor(int version) {
    if (version != 1) {
      // Any version other than 1 gets a 10-byte buffer, the size of an ID3 header.
      buffer = new ByteReader(10); // 10 = ID3 header.
    } else {
      buffer = new ByteReader();
    }
  }
 @Override public void close() { }

  /**
   * Reads consecutive ID3 tags until EOF or a header without the ID3 magic. Only the first tag is
   * read in full and decoded; later tags are skipped. Then the peek position is reset and the
   * summed length of all the tags is skipped. Returns null when the input does not start with an
   * ID3 tag.
   */
  public MetadataSet readId3Tag(PeekableInput input, CodecRuleMatcher id3FramePredicate)
      throws IOException {
    MetadataSet fromId3Buffer = null;

    int peekedId3Bytes = 0; // The number of bytes read into buffer.
    while (true) {
      try {
        input.readFully(buffer.data, /*offset=*/ 0, ID3_HEADER_LENGTH, false);
      } catch (EOFException e) {
        break;
      }
      buffer.setPosition(0);
      int id = buffer.readId3Magic();

      if (id != ID3_TAG) {
        break;
      }

      // Per the ID3v2 header layout, the two version bytes and the flags byte come after the
      // magic, followed by a syncsafe size. Each size byte carries 7 bits, so bytes 00 00 02 01
      // give 2*128+1 = 257 frame bytes and a tagLength of 267.
      buffer.skipBytes(3);
      int framesLength = buffer.readSyncSafeInt();
      int tagLength = ID3_HEADER_LENGTH + framesLength;

      if (fromId3Buffer == null) {
        byte[] id3Data = new byte[tagLength];
        // The peeked header is copied in front of the frames so the decoder gets the whole tag.
        System.arraycopy(buffer.data, 0, id3Data, 0, ID3_HEADER_LENGTH);
        input.readFully(id3Data, ID3_HEADER_LENGTH, framesLength, false);
        fromId3Buffer = new Id3Decoder(id3FramePredicate).decode(id3Data, tagLength);
      } else {
        // Skip the frames section if this is not the first ID3 container in the stream.
        input.skipFully(framesLength, false);
      }

      peekedId3Bytes += tagLength;
    }
    input.peekPosition = 0;
    // For example, two tags of 267 and 110 bytes give a skip of 377.
    input.skipFully(peekedId3Bytes, false);
    return fromId3Buffer;
  }

  @Override
  public int getBufferSize() { return 2; }
  @Override public void writeBytes(byte[] data, int offset, int limit, TimestampFlag kLengthOptional, ValueCallback output) {
    // The limit is set to offset+limit, so limit is a length counted from offset.
    buffer.wrap(data, offset + limit);
    buffer.setPosition(offset);
    ArrayList<Cue> cues = new ArrayList<>();

    // Handle top-level boxes + vttc boxes.
    while (buffer.bytesLeft() > 0) {
      // Every box begins with an 8-byte header of size then type, and the size includes the
      // header.
      Assertions.checkArgument(
          buffer.bytesLeft() >= BOX_HEADER_SIZE,
          "Incomplete Mp4Webvtt Top Level box header found.");
      int boxSize = buffer.readInt();
      int boxType = buffer.readInt();
      if (boxType == 1987343459) { // 'vttc'
        // Each child's length includes its own header, so payloadLength falls by the whole child.
        // For example, a 40-byte vttc holding one 32-byte payl reaches 0 after one pass.
        int payloadLength = boxSize - BOX_HEADER_SIZE;
        CharSequence cueBoxPayload = null;
        StyledCueBuilder cueBuilder = null;
        while (payloadLength > 0) {
          Assertions.checkArgument(
              payloadLength >= BOX_HEADER_SIZE, "Incomplete vtt cue box header found.");
          int boxLength = buffer.readInt();
          int childBoxtype = buffer.readInt();
          payloadLength -= BOX_HEADER_SIZE;
          int childBoxPayloadLength = boxLength - BOX_HEADER_SIZE;
          int sdkInt = Util.SDK_INT;
          // The text is decoded as UTF-8 straight from the buffer before the position moves past
          // it.
          String boxPayload =
              new String(buffer.data, buffer.position, childBoxPayloadLength, TextCharsets.UTF_8);
          buffer.skipBytes(childBoxPayloadLength);
          payloadLength -= childBoxPayloadLength;
          // If a vttc holds more than one sttg or payl, the last of each wins.
          if (childBoxtype == 1937011815) { // 'sttg'
            CueBuilder settings = new CueBuilder();
            WebvttParser.parseSettings(boxPayload, settings);
            cueBuilder = settings.build();
          } else if (childBoxtype == 1885436268) { // 'payl'
            cueBoxPayload = WebvttParser.parseText(null, boxPayload.trim(), Collections.emptyList());
          }
        }
        // A vttc without a payl still yields a cue, with empty text.
        cueBoxPayload =
            (cueBoxPayload == null) ? "" : cueBoxPayload;
        Cue cue;
        // Without sttg settings, the cue is built from a default builder holding only the text.
        if (cueBuilder != null) {
          cueBuilder.text = cueBoxPayload;
          cue = cueBuilder.build();
        } else {
          Pattern cuePattern = WebvttParser.CUE_PATTERN;
          CueBuilder cb = new CueBuilder();
          cb.text = cueBoxPayload;
          cue = cb.build().build();
        }
        cues.add(cue);
      } else {
        // Any box that is not vttc is skipped by its size less the header.
        buffer.skipBytes(boxSize - BOX_HEADER_SIZE);
      }
    }
    // Both times are left unset.
    output.accept(
        new Event(
            cues,
            -9223372036854775807L,
            -9223372036854775807L));
  }

  private static final int ID3_TAG = 4801587; // "ID3"

  private static final int ID3_HEADER_LENGTH = 10;

  private static final int BOX_HEADER_SIZE = 8;
}
