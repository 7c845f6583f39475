/*
 * Cuts an AC-3 or AC-4 byte stream into whole frames and passes each frame to a TrackOutput with
 * its format and timestamp. The mode set in the constructor selects the branch in every method: 0
 * reads AC-3 with a 128-byte header buffer, and 1 reads AC-4 with a 16-byte one. consume runs a
 * resumable machine held in readState. In state 0 it scans for the sync word, in state 1 it
 * gathers and parses the fixed-size header, and in state 2 it copies the rest of the frame and
 * commits its metadata. start must run first to create the output, stop must supply a timestamp
 * before any frame completes, and seek sends the machine back to scanning.
 */
package app.core;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class Ac3Ac4Reader implements StreamCallback {
    /**
     * Bytes of the current header or frame gathered so far, counting the two sync bytes; it is not
     * reset when the header is done, so in readState 2 it keeps counting up to the full frame
     * size.
     */
    public int bytesRead;
    /**
     * Frame duration taken from the last parsed header; it is added to timeUs after each completed
     * frame.
     */
    public long sampleDurationUs;
    /**
     * Last format sent to the output; a new one is built and sent only when a parsed header
     * differs from it.
     */
    public Format3 format;
    /**
     * Wraps the same array as headerBits, so bytes copied into this buffer are exactly what the
     * header parser reads.
     */
    public final ByteReader frameBuffer;
    public final BitReader headerBits;
    public final String language;
    public final int trackIndex;
    public TrackOutput output;
    /**
     * 0 while scanning for a sync word, 1 while filling the header buffer, 2 while copying the
     * frame body.
     */
    public int readState;
    /**
     * Whole frame size from the parsed header, header bytes included.
     */
    public int sampleSize;
    /**
     * Timestamp for the next completed frame; it holds the unset marker -9223372036854775807 until
     * stop provides a value.
     */
    public long timeUs;
    // 0 reads AC-3 frames, 1 reads AC-4 frames
    public int state;
    public String trackId;
    /**
     * True when the last scanned byte could start a sync word; it is kept across consume calls, so
     * a sync word split between two input buffers is still found.
     */
    public boolean foundSyncWord;

    public Ac3Ac4Reader() {
        this(0, null, 0);
    }

    private final void ac3Noop() {
    }

    private final void ac4Noop() {
    }

    /**
     * Mode 1 gets a 16-byte header buffer and any other mode gets 128 bytes; in both cases the bit
     * reader and the byte reader share one array.
     */
    public Ac3Ac4Reader(int trackIndex, String language, int state) {
        this.state = state;
        switch (state) {
            case 1:
                BitReader bits = new BitReader(new byte[16], 16);
                this.headerBits = bits;
                this.frameBuffer = new ByteReader(bits.data);
                this.readState = 0;
                this.bytesRead = 0;
                this.foundSyncWord = false;
                this.timeUs = -9223372036854775807L;
                this.language = language;
                this.trackIndex = trackIndex;
                break;
            default:
                BitReader bits2 = new BitReader(new byte[128], 128);
                this.headerBits = bits2;
                this.frameBuffer = new ByteReader(bits2.data);
                this.readState = 0;
                this.timeUs = -9223372036854775807L;
                this.language = language;
                this.trackIndex = trackIndex;
                break;
        }
    }

    /**
     * Both modes reset the same way: back to scanning, with no partial header or pending sync byte
     * kept, and the timestamp unset until stop sets it again.
     */
    @Override // app.core.StreamCallback
    public final void seek() {
        switch (this.state) {
            case 0:
                this.readState = 0;
                this.bytesRead = 0;
                this.foundSyncWord = false;
                this.timeUs = -9223372036854775807L;
                break;
            default:
                this.readState = 0;
                this.bytesRead = 0;
                this.foundSyncWord = false;
                this.timeUs = -9223372036854775807L;
                break;
        }
    }

    @Override // app.core.StreamCallback
    public final void consume(ByteReader data) {
        // Each branch loops until the input is empty, and each pass advances one step of the
        // readState machine, so one frame may span many calls and one call may hold many frames.
        switch (this.state) {
            case 0:
                // Fails if start has not yet created the output.
                Assertions.checkNotNull(this.output);
                while (data.bytesRemaining() > 0) {
                    boolean timeSet = true;
                    int current = this.readState;
                    ByteReader buffer = this.frameBuffer;
                    if (current != 0) {
                        if (current == 1) {
                            byte[] header = buffer.data;
                            // Takes only what is still missing from the 128-byte header, so a
                            // header split across calls is filled in pieces.
                            int toRead = Math.min(data.bytesRemaining(), 128 - this.bytesRead);
                            data.readBytes(header, this.bytesRead, toRead);
                            int total = this.bytesRead + toRead;
                            this.bytesRead = total;
                            // Parsing waits until the whole header is present.
                            if (total == 128) {
                                BitReader bitReader = this.headerBits;
                                // Rewinds so the parser starts at the sync word.
                                bitReader.setPosition(0);
                                Ac3SyncFrame syncFrame = Ac3SyncParser.parseAc3SyncInfo(bitReader);
                                Format3 currentFormat = this.format;
                                int sampleRate = syncFrame.sampleRate;
                                int channelCount = syncFrame.channelCount;
                                String mimeType = syncFrame.mimeType;
                                // Rebuilding only when the channels, rate or mime type change
                                // keeps the output from receiving a new format for every frame.
                                if (currentFormat == null || channelCount != currentFormat.channelCount || sampleRate != currentFormat.sampleRate || !Util.areEqual(mimeType, currentFormat.sampleMimeType)) {
                                    FormatBuilder formatBuilder = new FormatBuilder();
                                    formatBuilder.trackId = this.trackId;
                                    formatBuilder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
                                    formatBuilder.channelCount = channelCount;
                                    formatBuilder.sampleRate = sampleRate;
                                    formatBuilder.language = this.language;
                                    formatBuilder.trackIndex = this.trackIndex;
                                    int bitrate = syncFrame.bitrate;
                                    formatBuilder.codecBitrate = bitrate;
                                    // Average bitrate is set only for the exact mime type
                                    // audio/ac3; other mime types from the parser carry only the
                                    // codec bitrate.
                                    if ("audio/ac3".equals(mimeType)) {
                                        formatBuilder.averageBitrate = bitrate;
                                    }
                                    Format3 newFormat = new Format3(formatBuilder);
                                    this.format = newFormat;
                                    this.output.format(newFormat);
                                }
                                this.sampleSize = syncFrame.frameSize;
                                // Uses the format's rate, which now matches this frame. Example:
                                // 1536 samples at 48000 Hz give 1536 * 1000000 / 48000 = 32000
                                // microseconds.
                                this.sampleDurationUs = (syncFrame.sampleCount * 1000000L) / this.format.sampleRate;
                                // The header was already consumed from the input, so it is written
                                // out from the buffer first; bytesRead stays at 128, and readState
                                // 2 then copies the remaining sampleSize - 128 bytes.
                                buffer.setPosition(0);
                                this.output.sampleData(128, buffer);
                                this.readState = 2;
                            }
                        } else if (current == 2) {
                            // Writes straight from the input and never more than the frame still
                            // needs, so bytes of the next frame stay in data for the next loop
                            // pass.
                            int toWrite = Math.min(data.bytesRemaining(), this.sampleSize - this.bytesRead);
                            this.output.sampleData(toWrite, data);
                            int total = this.bytesRead + toWrite;
                            this.bytesRead = total;
                            if (total == this.sampleSize) {
                                if (this.timeUs == -9223372036854775807L) {
                                    timeSet = false;
                                }
                                // Throws when stop has not set a timestamp.
                                Assertions.checkArgument(timeSet);
                                this.output.sampleMetadata(this.timeUs, 1, this.sampleSize, 0, null);
                                // Frames that follow in the same packet get times spaced one frame
                                // duration apart.
                                this.timeUs += this.sampleDurationUs;
                                this.readState = 0;
                            }
                        }
                    } else {
                        // search for the AC-3 sync word 0x0B77
                        while (true) {
                            if (data.bytesRemaining() <= 0) {
                                break;
                            } else if (!this.foundSyncWord) {
                                // 11 is the first sync byte; any other byte is dropped.
                                if (data.readUnsignedByte() == 11) {
                                    this.foundSyncWord = true;
                                }
                            } else {
                                int value = data.readUnsignedByte();
                                if (value == 119) {
                                    this.foundSyncWord = false;
                                    this.readState = 1;
                                    byte[] header = buffer.data;
                                    // Puts the consumed sync bytes back at the front of the
                                    // header, because the parser reads from offset 0.
                                    header[0] = 11;
                                    header[1] = 119;
                                    this.bytesRead = 2;
                                    break;
                                }
                                // A repeated first sync byte keeps the search armed, so the input
                                // 11, 11, 119 still syncs on its last two bytes.
                                this.foundSyncWord = value == 11;
                            }
                        }
                    }
                }
                break;
            default:
                Assertions.checkNotNull(this.output);
                while (data.bytesRemaining() > 0) {
                    int current = this.readState;
                    ByteReader buffer = this.frameBuffer;
                    if (current != 0) {
                        if (current == 1) {
                            byte[] header = buffer.data;
                            // Same as the AC-3 path, but with a 16-byte header.
                            int toRead = Math.min(data.bytesRemaining(), 16 - this.bytesRead);
                            data.readBytes(header, this.bytesRead, toRead);
                            int total = this.bytesRead + toRead;
                            this.bytesRead = total;
                            if (total == 16) {
                                BitReader bitReader = this.headerBits;
                                bitReader.setPosition(0);
                                Ac4SyncFrame syncFrame = SharedUtils.parseAc4SyncInfo(bitReader);
                                Format3 currentFormat = this.format;
                                int sampleRate = syncFrame.sampleRate;
                                // AC-4 formats are always built with two channels and mime type
                                // audio/ac4, so only a change of sample rate, or a stored format
                                // with other channels or type, triggers a new format.
                                if (currentFormat == null || 2 != currentFormat.channelCount || sampleRate != currentFormat.sampleRate || !"audio/ac4".equals(currentFormat.sampleMimeType)) {
                                    FormatBuilder formatBuilder = new FormatBuilder();
                                    formatBuilder.trackId = this.trackId;
                                    formatBuilder.sampleMimeType = MimeTypeUtils.normalize("audio/ac4");
                                    formatBuilder.channelCount = 2;
                                    formatBuilder.sampleRate = sampleRate;
                                    formatBuilder.language = this.language;
                                    formatBuilder.trackIndex = this.trackIndex;
                                    Format3 newFormat = new Format3(formatBuilder);
                                    this.format = newFormat;
                                    this.output.format(newFormat);
                                }
                                this.sampleSize = syncFrame.frameSize;
                                // Computed as sampleCount * 1000000 / sampleRate, the same as for
                                // AC-3.
                                this.sampleDurationUs = (syncFrame.sampleCount * 1000000L) / this.format.sampleRate;
                                buffer.setPosition(0);
                                this.output.sampleData(16, buffer);
                                this.readState = 2;
                            }
                        } else if (current == 2) {
                            int toWrite = Math.min(data.bytesRemaining(), this.sampleSize - this.bytesRead);
                            this.output.sampleData(toWrite, data);
                            int total = this.bytesRead + toWrite;
                            this.bytesRead = total;
                            if (total == this.sampleSize) {
                                // Throws when stop has not set a timestamp.
                                Assertions.checkArgument(this.timeUs != -9223372036854775807L);
                                this.output.sampleMetadata(this.timeUs, 1, this.sampleSize, 0, null);
                                this.timeUs += this.sampleDurationUs;
                                this.readState = 0;
                            }
                        }
                    } else {
                        // search for the AC-4 sync word 0xAC40 or 0xAC41
                        while (true) {
                            if (data.bytesRemaining() <= 0) {
                                break;
                            } else if (!this.foundSyncWord) {
                                // 172 is the first sync byte; the scan stays armed only while it
                                // sees that byte.
                                this.foundSyncWord = data.readUnsignedByte() == 172;
                            } else {
                                int value = data.readUnsignedByte();
                                // Set before the second byte is checked, so 172, 172, 64 still
                                // syncs on its last two bytes.
                                this.foundSyncWord = value == 172;
                                int secondByte = 65;
                                if (value == 64 || value == 65) {
                                    int isAc41 = value == 65 ? 1 : 0;
                                    this.readState = 1;
                                    byte[] header = buffer.data;
                                    // -84 is 172 as a signed byte; the second byte is written back
                                    // as whichever of 64 or 65 matched.
                                    header[0] = -84;
                                    if (isAc41 == 0) {
                                        secondByte = 64;
                                    }
                                    header[1] = (byte) secondByte;
                                    this.bytesRead = 2;
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override // app.core.StreamCallback
    public final void onSeek() {
        int i = this.state;
    }

    /**
     * Records the timestamp for the next frame to complete; flags is not read.
     */
    @Override // app.core.StreamCallback
    public final void stop(long timeUs, int flags) {
        switch (this.state) {
            case 0:
                this.timeUs = timeUs;
                break;
            default:
                this.timeUs = timeUs;
                break;
        }
    }

    /**
     * Both modes reset the generator, then call next once for the track id and a second time for
     * the index the output holder is created with.
     */
    @Override // app.core.StreamCallback
    public final void start(ToolbarListener toolbarListener, IdGenerator idGenerator) {
        switch (this.state) {
            case 0:
                idGenerator.reset();
                idGenerator.next();
                this.trackId = idGenerator.id;
                idGenerator.next();
                this.output = toolbarListener.createHolder(idGenerator.index, 1);
                break;
            default:
                idGenerator.reset();
                idGenerator.next();
                this.trackId = idGenerator.id;
                idGenerator.next();
                this.output = toolbarListener.createHolder(idGenerator.index, 1);
                break;
        }
    }
}
