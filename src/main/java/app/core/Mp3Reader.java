/*
 * Splits a byte stream of MPEG audio into frames and writes them to a track output as samples.
 * onData must run first to create the output and the track id. onDataReceived then walks a
 * three-state machine: state 0 scans for the frame sync, state 1 collects and parses the four
 * header bytes, and state 2 copies the rest of the frame and emits sample metadata. Timestamps
 * start from the value set by onSeek and advance by one frame duration per frame. The format is
 * sent once, on the first valid header.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class Mp3Reader implements StreamCallback {
    public final String language;
    public long frameDurationUs;
    public boolean formatSent;
    public final MpegFrameHeader header;
    public final int trackType;
    public final ByteReader headerScratch;
    public TrackOutput output;
    public int headerBytesRead;
    public boolean previousByteFF;
    public int state;
    public long timeUs;
    public int frameSize;
    public String trackId;

    public Mp3Reader(String str, int i) {
        // Slot 0 holds a fixed all-ones byte, so the scratch buffer always begins with the first
        // sync byte, which the scan consumes without storing.
        this.headerScratch = new ByteReader(4);
        this.headerScratch.data[0] = -1;
        this.header = new MpegFrameHeader();
        this.state = 0;
        // Sentinel for an unknown timestamp; no frame can complete until onSeek replaces it.
        this.timeUs = -9223372036854775807L;
        this.language = str;
        this.trackType = i;
    }

    @Override
    public final void reset() {
        // Returns to sync search and forgets any partial header and the time. formatSent is kept,
        // so the format is not sent again.
        this.state = 0;
        this.headerBytesRead = 0;
        this.previousByteFF = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void onDataReceived(ByteReader source) {
        Assertions.checkNotNull(this.output);
        outer:
        while (source.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    // scan for the frame sync: 0xFF followed by a byte with the top three bits set
                    byte[] bArr = source.data;
                    int position = source.position;
                    int limit = source.limit;
                    for (; position < limit; position++) {
                        byte b = bArr[position];
                        boolean isFF = (b & 255) == 255;
                        // previousByteFF survives across calls, so a sync split over two buffers
                        // is still found.
                        boolean found = this.previousByteFF && (b & 224) == 224;
                        this.previousByteFF = isFF;
                        if (found) {
                            source.setPosition(position + 1);
                            this.previousByteFF = false;
                            this.headerScratch.data[1] = bArr[position];
                            // Two header bytes are now known: the implied sync byte in slot 0 and
                            // this byte in slot 1.
                            this.headerBytesRead = 2;
                            this.state = 1;
                            continue outer;
                        }
                    }
                    // No sync in this buffer, so every byte is consumed and the last byte's flag
                    // carries over.
                    source.setPosition(limit);
                    break;
                case 1:
                    // Headers may arrive in pieces, so this reads at most the bytes still missing
                    // toward four.
                    int toRead = Math.min(source.bytesLeft(), 4 - this.headerBytesRead);
                    source.readBytes(this.headerScratch.data, this.headerBytesRead, toRead);
                    int bytesRead = this.headerBytesRead + toRead;
                    this.headerBytesRead = bytesRead;
                    if (bytesRead >= 4) {
                        this.headerScratch.setPosition(0);
                        int headerData = this.headerScratch.readInt();
                        MpegFrameHeader mpegFrameHeader = this.header;
                        if (mpegFrameHeader.parseHeader(headerData)) {
                            this.frameSize = mpegFrameHeader.frameLength;
                            if (!this.formatSent) {
                                // Whole microseconds per frame: 1152 samples at 44100 Hz gives
                                // 26122.
                                this.frameDurationUs = (mpegFrameHeader.samplesPerFrame * 1000000L) / mpegFrameHeader.sampleRate;
                                FormatBuilder k = new FormatBuilder();
                                k.id = this.trackId;
                                k.sampleMimeType = MimeTypes.getMimeType((String) mpegFrameHeader.layer);
                                k.maxInputSize = 4096;
                                k.channelCount = mpegFrameHeader.channelMode;
                                k.sampleRate = mpegFrameHeader.sampleRate;
                                k.language = this.language;
                                k.roleFlags = this.trackType;
                                Format3 k1 = new Format3(k);
                                this.output.format(k1);
                                this.formatSent = true;
                            }
                            this.headerScratch.setPosition(0);
                            // The four header bytes are written as sample data and headerBytesRead
                            // stays at 4, so frameLength is treated as including the header.
                            this.output.sampleData(4, this.headerScratch);
                            this.state = 2;
                        } else {
                            // On an invalid header, the header is dropped and sync search resumes
                            // from the current source position.
                            this.headerBytesRead = 0;
                            this.state = 0;
                        }
                    }
                    break;
                case 2:
                    // Continues counting from 4: for a 417-byte frame, 413 more bytes are copied,
                    // possibly over several calls.
                    int frameBytes = Math.min(source.bytesLeft(), this.frameSize - this.headerBytesRead);
                    this.output.sampleData(frameBytes, source);
                    int frameBytesRead = this.headerBytesRead + frameBytes;
                    this.headerBytesRead = frameBytesRead;
                    int size = this.frameSize;
                    if (frameBytesRead >= size) {
                        boolean timeKnown;
                        if (this.timeUs != -9223372036854775807L) {
                            timeKnown = true;
                        } else {
                            timeKnown = false;
                        }
                        // Fails if no onSeek has set a time before the first complete frame.
                        Assertions.checkState(timeKnown);
                        this.output.sampleMetadata(this.timeUs, 1, size, 0, null);
                        this.timeUs += this.frameDurationUs;
                        this.headerBytesRead = 0;
                        this.state = 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void onSeek(long timeUs, int flags) {
        this.timeUs = timeUs;
    }

    @Override
    public final void onData(ToolbarListener extractorOutput, IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkGenerated();
        this.trackId = idGenerator.formatId;
        idGenerator.checkGenerated();
        this.output = extractorOutput.createHolder(idGenerator.trackId, 1);
    }
}
