/*
 * Track output placed in front of another one that, when the decoder factory supports the subtitle
 * format, decodes samples into cues instead of passing raw bytes on. Bytes from readFromStream and
 * appendBytes collect in data between readPos and writePos, and sendSampleMetadata hands each
 * finished sample to cueDecoder with a CueCallback carrying the sample time and flags. Without a
 * decoder every call goes straight to the wrapped output. setFormat has to run before samples
 * arrive, since it decides whether a decoder exists.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.io.EOFException;
import java.io.IOException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class SubtitleTrackOutput implements TrackOutput {
    public ByteStreamChannel cueDecoder;
    public byte[] data;
    public final FormatSupportSource decoderFactory;
    public Format3 format;
    public final TrackOutput output;
    public int readPos;
    public final TvHelper formatHolder = new TvHelper();
    public final ByteReader scratch = new ByteReader();
    public int writePos = 0;

    public SubtitleTrackOutput(TrackOutput trackOutput, FormatSupportSource formatSupportSource) {
        this.output = trackOutput;
        this.decoderFactory = formatSupportSource;
        this.readPos = 0;
        this.data = Util.EMPTY_BYTE_ARRAY;
    }

    @Override // app.core.TrackOutput
    public final void setFormat(Format3 format3) {
        // A null sample MIME type throws here, and the next check requires the subtitle/text track
        // type.
        format3.sampleMimeType.getClass();
        String str = format3.sampleMimeType;
        Assertions.checkArgument(MimeTypes.getTrackType(str) == 3);
        boolean equals = format3.equals(this.format);
        FormatSupportSource formatSupportSource = this.decoderFactory;
        // The decoder is rebuilt only when the format changes, so a repeated identical format
        // keeps the current one.
        if (!equals) {
            this.format = format3;
            if (formatSupportSource.supportsFormat(format3)) {
                this.cueDecoder = formatSupportSource.createRenderer(format3);
            } else {
                this.cueDecoder = null;
            }
        }
        ByteStreamChannel byteStreamChannel = this.cueDecoder;
        TrackOutput trackOutput = this.output;
        if (byteStreamChannel == null) {
            trackOutput.setFormat(format3);
            return;
        }
        // Downstream sees a cues format: the original MIME moves to containerMimeType,
        // subsampleOffsetUs is Long.MAX_VALUE, and the factory's support level is attached.
        FormatBuilder buildUpon = format3.buildUpon();
        buildUpon.sampleMimeType = MimeTypes.getMimeType("application/x-media3-cues");
        buildUpon.containerMimeType = str;
        buildUpon.subsampleOffsetUs = Long.MAX_VALUE;
        buildUpon.formatSupport = formatSupportSource.getFormatSupport(format3);
        TextFormat.sendFormat(buildUpon, trackOutput);
    }

    @Override // app.core.TrackOutput
    public final int readFromStream(InputReader inputReader, int i, boolean z) throws IOException {
        if (this.cueDecoder == null) {
            return this.output.readFromStream(inputReader, i, z);
        }
        ensureCapacity(i);
        int read = inputReader.read(this.data, this.writePos, i);
        // End of input is allowed only when z is true; otherwise it raises EOFException.
        if (read == -1) {
            if (!z) {
                throw new EOFException();
            }
            return -1;
        }
        this.writePos += read;
        return read;
    }

    @Override // app.core.TrackOutput
    public final int readFromStreamDirect(InputReader inputReader, int i, boolean z) throws IOException {
        return readFromStream(inputReader, i, z);
    }

    @Override // app.core.TrackOutput
    public final void appendData(int i, ByteReader byteReader) {
        // Passes this output itself as the target, so appended data goes through this class's own
        // buffering or pass-through path.
        TextFormat.appendFromReader(this, byteReader, i);
    }

    @Override // app.core.TrackOutput
    public final void sendSampleMetadata(long j, int i, int i2, int i3, DataBlock cryptoData) {
        if (this.cueDecoder == null) {
            this.output.sendSampleMetadata(j, i, i2, i3, cryptoData);
            return;
        }
        Preconditions.checkArgument(cryptoData == null, "DRM on subtitles is not supported");
        // The sample is the i2 bytes ending i3 bytes before writePos, e.g. writePos 100, size 30,
        // offset 10 give start 60 and readPos 90.
        int i4 = (this.writePos - i3) - i2;
        TimestampFlag unset = TimestampFlag.UNSET;
        this.cueDecoder.writeBytes(this.data, i4, i2, unset, new CueCallback(this, j, i));
        this.readPos = i4 + i2;
        // Once every buffered byte is consumed both positions reset to 0, so the next sample
        // starts at the front of data.
        if (this.readPos == this.writePos) {
            this.readPos = 0;
            this.writePos = 0;
        }
    }

    @Override // app.core.TrackOutput
    public final void appendBytes(ByteReader byteReader, int i, int i2) {
        if (this.cueDecoder == null) {
            this.output.appendBytes(byteReader, i, i2);
            return;
        }
        ensureCapacity(i);
        byteReader.readInto(this.data, this.writePos, i);
        this.writePos += i;
    }

    public final void ensureCapacity(int i) {
        int length = this.data.length;
        int i2 = this.writePos;
        // Unread bytes are moved to the front only when fewer than i bytes remain after writePos,
        // e.g. length 64, writePos 60, readPos 50, i 20 gives 10 unread and a target of max(20,
        // 30) = 30, so they shift within the same array; from the initial empty array, i 5
        // allocates 5 bytes.
        if (length - i2 < i) {
            int i3 = i2 - this.readPos;
            int max = Math.max(i3 * 2, i + i3);
            byte[] data = this.data;
            // Compact into the existing buffer when it is large enough
            byte[] bArr = max <= data.length ? data : new byte[max];
            System.arraycopy(data, this.readPos, bArr, 0, i3);
            this.readPos = 0;
            this.writePos = i3;
            this.data = bArr;
        }
    }
}
