/*
 * Demuxes an Ogg stream whose first page carries a FLAC, Vorbis or Opus identification header, and
 * feeds it to one track. sniffFirst peeks at that page and installs the matching PacketReader.
 * read then drives the reader's state field (0 reading headers, 1 skipping, 2 reading and seeking,
 * 3 ended). It returns 0 to continue, 1 when seekPosition holds a new byte offset, or -1 at the
 * end. seek clears the reader's page and packet state and then either restarts the reader or arms
 * its PageSeeker. init must run before read, which checks output.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class BitstreamExtractor implements MediaExtractor {
    /**
     * Set by init; read refuses to run while it is null.
     */
    public ToolbarListener output;
    /**
     * Codec reader chosen by sniffFirst; it stays null until a sniff succeeds, and read sniffs on
     * demand in that case.
     */
    public PacketReader reader;
    /**
     * Guards the one-time track creation and reader wiring in read.
     */
    public boolean trackPrepared;

    @Override
    public final void seek(long position, long timeUs) {
        // Does nothing before a reader exists. The page header, packet buffer and segment index
        // are cleared so the next read starts on a fresh page rather than mid-packet.
        PacketReader reader = this.reader;
        if (reader != null) {
            PacketState packet = reader.packet;
            PageHeaderReader header = (PageHeaderReader) packet.header;
            header.headerType = 0;
            header.granulePosition = 0L;
            header.pageSegmentCount = 0;
            header.headerSize = 0;
            header.payloadSize = 0;
            ((ByteReader) packet.buffer).reset(0);
            packet.currentSegmentIndex = -1;
            packet.populated = false;
            // Seeking to the start restarts the reader, passing true only while no seek map has
            // been published. Otherwise, once headers are past (state not 0), the time becomes a
            // target granule: sampleRate 48000 and timeUs 2,000,000 give 96000. State 2 then lets
            // the seeker locate it.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                PageSeeker seeker = reader.seeker;
                seeker.startSeek(targetGranule);
                reader.state = 2;
            }
        }
    }

    public final boolean sniffFirst(ExtractorInput2 input) throws IOException {
        PageHeaderReader pageHeaderReader = new PageHeaderReader();
        // Only pages whose header type has the bit with value 2 set are examined. At most 8
        // payload bytes are peeked, so the input position does not move.
        if (pageHeaderReader.readPageHeader(input, true) && (pageHeaderReader.headerType & 2) == 2) {
            int bytesToSearch = Math.min(pageHeaderReader.payloadSize, 8);
            ByteReader scratch = new ByteReader(bytesToSearch);
            input.peekFully(scratch.data, 0, bytesToSearch, false);
            // Each candidate test reads from the scratch buffer, so its position is rewound to 0
            // before the next test; FLAC is tried first, then Vorbis, then the Opus signature.
            scratch.setPosition(0);
            // 0x7F followed by "FLAC"
            if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563L) {
                this.reader = new FlacPacketReader();
            } else {
                scratch.setPosition(0);
                boolean vorbis = false;
                try {
                    // A ParseFailure from verify counts as "not Vorbis", so the Opus check still
                    // runs.
                    vorbis = VorbisHeaders.verify(1, scratch, true);
                } catch (ParseFailure e) {
                    // not a Vorbis header
                }
                if (vorbis) {
                    this.reader = new VorbisPacketReader();
                } else {
                    scratch.setPosition(0);
                    if (!OpusPacketReader.matches(scratch, OpusPacketReader.signature)) {
                        return false;
                    }
                    this.reader = new OpusPacketReader();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final MediaExtractor fetchValue() {
        return this;
    }

    @Override
    public final boolean sniff(InputSource input) throws IOException {
        try {
            return sniffFirst((ExtractorInput2) input);
        } catch (ParseFailure e) {
            return false;
        }
    }

    @Override
    public final void init(ToolbarListener output) {
        this.output = output;
    }

    @Override
    public final int read(InputSource input, SeekPosition seekPosition) throws IOException {
        Require.nonNull(this.output);
        PacketReader reader = this.reader;
        int result = 0;
        if (reader == null) {
            ExtractorInput2 peekInput = (ExtractorInput2) input;
            if (!sniffFirst(peekInput)) {
                throw ParseFailure.malformed(null, "Failed to determine bitstream type");
            }
            // Sniffing only peeked, so resetting the peek position makes the same bytes readable
            // again by the reader.
            peekInput.peekPosition = 0;
        }
        if (!this.trackPrepared) {
            // On the first call only, this creates the single track and hands output and track to
            // the reader before a full reset.
            TrackSink trackOutput = this.output.track(0, 1);
            this.output.refresh();
            PacketReader current = this.reader;
            current.output = this.output;
            current.trackOutput = trackOutput;
            current.reset(true);
            this.trackPrepared = true;
        }
        PacketReader current = this.reader;
        Require.nonNull(current.trackOutput);
        int state = current.state;
        PacketState packet = current.packet;
        // Header phase: packets are pulled until readHeaders returns false, and each header packet
        // moves payloadStartPosition past itself. lengthOfReadPacket records the bytes of the last
        // packet, so state 2 reuses the first audio packet already in the buffer instead of
        // reading it again.
        if (state == 0) {
            while (true) {
                ExtractorInput2 peekInput = (ExtractorInput2) input;
                if (!packet.populate(peekInput)) {
                    // Running out of packets here ends the stream; the break falls through to
                    // return -1.
                    current.state = 3;
                    break;
                }
                long position = peekInput.position;
                long payloadStart = current.payloadStartPosition;
                current.lengthOfReadPacket = position - payloadStart;
                SetupData setupData = current.setupData;
                ByteReader buffer = (ByteReader) packet.buffer;
                if (current.readHeaders(buffer, payloadStart, setupData)) {
                    current.payloadStartPosition = ((ExtractorInput2) input).position;
                    continue;
                }
                StreamFormat format = (StreamFormat) current.setupData.format;
                current.sampleRate = format.sampleRate;
                // formatSet keeps the format from being sent to the track again after a reset.
                if (!current.formatSet) {
                    current.trackOutput.setFormat(format);
                    current.formatSet = true;
                }
                // A seeker from the setup data wins. An unknown length (-1) leaves the stream
                // unseekable. Otherwise the page seeker is built from the first audio page's
                // position, the total length, the page size and its granule.
                PresetSeeker presetSeeker = (PresetSeeker) current.setupData.seeker;
                if (presetSeeker != null) {
                    current.seeker = presetSeeker;
                } else {
                    long length = ((ExtractorInput2) input).length;
                    if (length == -1L) {
                        current.seeker = new UnseekableSeeker();
                    } else {
                        PageHeaderReader header = (PageHeaderReader) packet.header;
                        boolean lastPage = (header.headerType & 4) != 0;
                        current.seeker = new OggPageSeeker(current, current.payloadStartPosition, length,
                                header.headerSize + header.payloadSize, header.granulePosition, lastPage);
                    }
                }
                current.state = 2;
                byte[] data = buffer.data;
                // The buffer grows to at least 65025 bytes, keeping its current limit, before
                // packet reading begins.
                if (data.length != 65025) {
                    buffer.setData(Arrays.copyOf(data, Math.max(65025, buffer.limit)), buffer.limit);
                }
                return 0;
            }
        } else {
            if (state == 1) {
                // Skips payloadStartPosition bytes, cast to int, then continues in state 2.
                int skip = (int) current.payloadStartPosition;
                ((ExtractorInput2) input).skipFully(skip);
                current.state = 2;
                return result;
            }
            // Any state outside 0 to 3 is an error; state 3 simply returns -1.
            if (state != 2) {
                if (state != 3) {
                    throw new IllegalStateException();
                }
            } else {
                PageSeeker seeker = current.seeker;
                ExtractorInput2 peekInput = (ExtractorInput2) input;
                // A non-negative result is a byte offset the caller must move to, signalled by
                // returning 1. A value below -1 carries a granule as -(result + 2); for example -7
                // gives 5, which is passed to onSeekEnd. Exactly -1 means no seek work is pending.
                long seekResult = seeker.read(peekInput);
                if (seekResult >= 0L) {
                    seekPosition.position = seekResult;
                    return 1;
                }
                if (seekResult < -1L) {
                    current.onSeekEnd(-(seekResult + 2L));
                }
                // The seek index is published once per reader, after the seeker stops asking for
                // positions.
                if (!current.seekMapSet) {
                    SeekIndex seekIndex = current.seeker.createSeekIndex();
                    Require.nonNull(seekIndex);
                    current.output.seekMap(seekIndex);
                    current.seekMapSet = true;
                }
                // A packet left over from the header phase is consumed first. Otherwise a new one
                // is read, and failing to get one sets state 3 and returns -1.
                if (current.lengthOfReadPacket > 0L || packet.populate(peekInput)) {
                    current.lengthOfReadPacket = 0L;
                    ByteReader buffer = (ByteReader) packet.buffer;
                    long granules = current.preparePayload(buffer);
                    // A negative count from preparePayload means nothing is written. A sample is
                    // written only once the packet reaches targetGranule, with time granule *
                    // 1,000,000 / sampleRate; granule 96000 at 48000 gives 2,000,000 µs. Resetting
                    // targetGranule to -1 afterwards lets every later packet through.
                    if (granules >= 0L) {
                        long granule = current.currentGranule;
                        if (granule + granules >= current.targetGranule) {
                            long timeUs = granule * 1000000L / current.sampleRate;
                            current.trackOutput.sampleData(buffer.limit, buffer);
                            current.trackOutput.sampleMetadata(timeUs, 1, buffer.limit, 0, null);
                            current.targetGranule = -1L;
                        }
                    }
                    // currentGranule advances by the returned count whether or not a sample was
                    // written.
                    current.currentGranule += granules;
                    return result;
                }
                current.state = 3;
            }
        }
        return -1;
    }

    @Override
    public final void release() {
    }
}
