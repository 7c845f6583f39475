/*
 * Handles Opus packets for the shared stream extractor. readBlockInto classifies each packet by
 * its leading eight-byte signature: it builds the format from the header packet, adds metadata
 * from the tags packet, and returns false for audio packets. readBlock converts an audio packet's
 * duration into a sample count.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.media3.common.util.Assertions;

public final class OpusReader extends StreamExtractor {
    public static final byte[] opusHeadMagic = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] opusTagsMagic = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean tagsParsed;

    /**
     * Compares the leading bytes without consuming them, because the read position is restored. A
     * source shorter than the signature never matches.
     */
    public static boolean matchesPrefix(ByteReader source, byte[] bArr) {
        if (source.bytesLeft() < bArr.length) {
            return false;
        }
        int i = source.position;
        byte[] bArr2 = new byte[bArr.length];
        source.readBytes(bArr2, 0, bArr.length);
        source.setPosition(i);
        return Arrays.equals(bArr2, bArr);
    }

    @Override
    public final long readBlock(ByteReader source) {
        byte[] bArr = source.data;
        long duration = AppUiUtils.parseOpusPacketDuration(bArr[0], bArr.length > 1 ? bArr[1] : (byte) 0);
        // The duration is in microseconds: 20000 at a sample rate of 48000 gives 960 samples.
        return this.sampleRate * duration / 1000000L;
    }

    @Override
    public final boolean readBlockInto(ByteReader source, long j, ChannelConfig setupData) throws ParseFailure {
        if (matchesPrefix(source, opusHeadMagic)) {
            byte[] bArrCopyOf = Arrays.copyOf(source.data, source.limit);
            // Byte 9 of the header packet is taken as the channel count; the sample rate is fixed
            // at 48000.
            int i = bArrCopyOf[9] & 255;
            ArrayList initializationData = AppUiUtils.buildCodecPrivateData(bArrCopyOf);
            // An existing format is kept, so a repeated header packet changes nothing.
            if (((Format3) setupData.format) != null) {
                return true;
            }
            FormatBuilder k = new FormatBuilder();
            k.sampleMimeType = MimeTypes.getMimeType("audio/opus");
            k.channelCount = i;
            k.sampleRate = 48000;
            k.initializationData = initializationData;
            setupData.format = new Format3(k);
            return true;
        }
        if (!matchesPrefix(source, opusTagsMagic)) {
            // Audio packets require the format from an earlier header packet.
            Assertions.checkNotNull((Format3) setupData.format);
            return false;
        }
        Assertions.checkNotNull((Format3) setupData.format);
        // Only the first tags packet is parsed until reset(true) clears the flag.
        if (this.tagsParsed) {
            return true;
        }
        this.tagsParsed = true;
        // Skips the eight signature bytes before reading the comments.
        source.skip(8);
        MetadataSet metadata = RandomFactory.parseComments(ImmutableList.copyOf((String[]) RandomFactory.readCommentHeader(source, false, false).comments));
        if (metadata == null) {
            return true;
        }
        FormatBuilder k2 = ((Format3) setupData.format).buildUpon();
        // Parsed tags are merged with the metadata already on the format.
        k2.metadata = metadata.mergeWith(((Format3) setupData.format).metadata);
        setupData.format = new Format3(k2);
        return true;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        if (z) {
            this.tagsParsed = false;
        }
    }
}
