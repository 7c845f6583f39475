/*
 * Demultiplexes an MPEG transport stream of 188-byte packets. sniff aligns input on the 0x47 sync
 * byte; read then fills a 9400-byte buffer, finds the next whole packet, checks its header and
 * continuity counter, and passes the payload to the reader registered for its PID. Once ptsFound
 * is true and the input length is known, read first scans the tail and then the head of the input
 * through pcrReader for the last and first timestamps on pcrPid, then publishes a binary-search
 * seek map or an unseekable one to output. read returns 0 to continue, 1 when the caller must move
 * input to positionHolder.position, and -1 at end of input.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Assertions;

public final class TsExtractor implements MediaExtractor {
    public TaskCallback sdtReader;

    public TsExtractor(int mode, int flags, FormatSupportSource formatSupportSource, PtsAdjuster timestampAdjuster, PayloadReaderFactory payloadReaderFactory) {
        this.payloadReaderFactory = payloadReaderFactory;
        this.mode = mode;
        this.flags = flags;
        this.formatSupportSource = formatSupportSource;
        // Modes 1 and 2 get a fixed one-element adjuster list; other modes get a growable list
        // that holds the same adjuster.
        if (mode == 1 || mode == 2) {
            this.tsPayloadReaders = Collections.singletonList(timestampAdjuster);
        } else {
            ArrayList arrayList = new ArrayList();
            this.tsPayloadReaders = arrayList;
            arrayList.add(timestampAdjuster);
        }
        // Room for 50 packets of 188 bytes; read compacts the buffer when less than one packet of
        // space is left.
        this.tsPacketBuffer = new ByteReader(new byte[9400], 0);
        this.seenPids = new SparseBooleanArray();
        this.pidsToSkip = new SparseBooleanArray();
        this.payloadReaders = new SparseArray<>();
        this.continuityCounters = new SparseIntArray();
        this.pcrReader = new PacketReader();
        // -1 means no timestamp PID is known yet; while pcrPid is not positive, read resets
        // pcrReader instead of scanning.
        this.pcrPid = -1;
        this.output = ToolbarListener.factory;
        this.seenPids.clear();
        this.payloadReaders.clear();
        SparseArray<TaskCallback> initialPayloadReaders = new SparseArray<>();
        int size = initialPayloadReaders.size();
        for (int i = 0; i < size; i++) {
            this.payloadReaders.put(initialPayloadReaders.keyAt(i), initialPayloadReaders.valueAt(i));
        }
        // The transport stream standard reserves PID 0 for the program association table, so its
        // handler is installed before any packet arrives; read skips packets for PIDs that have no
        // reader.
        this.payloadReaders.put(0, new SectionHandler(new CacheState(this)));
        this.sdtReader = null;
    }

    @Override
    public void init(ToolbarListener output) {
        // Flag bit 1 uses the given output as is; without it, the output is wrapped in a
        // ResultList together with formatSupportSource.
        this.output = (this.flags & 1) != 0 ? output : new ResultList(output, this.formatSupportSource);
    }

    @Override
    public boolean sniff(InputSource extractorInput) throws IOException {
        byte[] data = this.tsPacketBuffer.data;
        ExtractorInput2 input = (ExtractorInput2) extractorInput;
        // Reads five packets' worth (940 bytes) and tries each of the 188 possible start offsets;
        // an offset passes only if the byte there and at each of the next four packet boundaries
        // is 0x47. For example, with three stray bytes before the first packet, offset 3 passes,
        // skipFully(3) aligns the input and sniff returns true.
        input.readFully(data, 0, 940, false);
        for (int expectedSyncByte = 0; expectedSyncByte < 188; expectedSyncByte++) {
            int packet = 0;
            while (true) {
                if (packet < 5) {
                    if (data[(packet * 188) + expectedSyncByte] == 71) {
                        packet++;
                    } else {
                        break;
                    }
                } else {
                    input.skipFully(expectedSyncByte);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int read(InputSource extractorInput, TreeNode3 positionHolder) throws IOException {
        long length = ((ExtractorInput2) extractorInput).length;
        boolean ptsFound = this.ptsFound;
        int result = 0;
        int mode = this.mode;
        if (ptsFound) {
            PacketReader pcrReader = this.pcrReader;
            // The duration scan runs only for inputs of known length, outside mode 2, and until
            // pcrReader.sawHeader is set.
            if (length != -1L && mode != 2 && !pcrReader.sawHeader) {
                int pcrPid = this.pcrPid;
                if (pcrPid <= 0) {
                    pcrReader.reset((ExtractorInput2) extractorInput);
                } else {
                    boolean sawSync = pcrReader.sawSync;
                    ByteReader packetBuffer = pcrReader.buffer;
                    int maxBufferSize = pcrReader.maxBufferSize;
                    // First phase: find the last timestamp within the final min(maxBufferSize,
                    // length) bytes. For a 1,000,000-byte input and a maxBufferSize of 112,800,
                    // searchStart is 887,200; if the input is elsewhere, read returns 1 to have
                    // the caller seek there.
                    if (!sawSync) {
                        ExtractorInput2 input = (ExtractorInput2) extractorInput;
                        long inputLength = input.length;
                        int bytesToSearch = (int) Math.min(maxBufferSize, inputLength);
                        long searchStart = inputLength - bytesToSearch;
                        if (input.position == searchStart) {
                            packetBuffer.reserve(bytesToSearch);
                            input.peekPosition = 0;
                            input.readFully(packetBuffer.data, 0, bytesToSearch, false);
                            int startOfPacket = packetBuffer.position;
                            int endOfPacket = packetBuffer.limit;
                            // Searches backwards from the last full packet. A candidate is
                            // accepted only after five consecutive sync bytes among the positions
                            // from four packets before it to four packets after it; if the
                            // timestamp parse there fails, the search steps back one byte.
                            int searchPosition = endOfPacket - 188;
                            long lastPcrValue;
                            searchLoop:
                            while (true) {
                                if (searchPosition < startOfPacket) {
                                    lastPcrValue = -9223372036854775807L;
                                    break;
                                }
                                byte[] pcrData = packetBuffer.data;
                                int offset = -4;
                                int syncCount = 0;
                                while (true) {
                                    if (offset <= 4) {
                                        int checkPosition = offset * 188 + searchPosition;
                                        if (checkPosition < startOfPacket || checkPosition >= endOfPacket || pcrData[checkPosition] != 71) {
                                            syncCount = 0;
                                            offset++;
                                            continue;
                                        }
                                        if (++syncCount != 5) {
                                            offset++;
                                            continue;
                                        }
                                        lastPcrValue = AppUiUtils.parseTimestampUs(packetBuffer, searchPosition, pcrPid);
                                        if (lastPcrValue != -9223372036854775807L) {
                                            break;
                                        }
                                    }
                                    searchPosition--;
                                    continue searchLoop;
                                }
                                break;
                            }
                            // Returning 0 lets the next call move on to the head scan, because
                            // sawSync is now set.
                            pcrReader.lastTimestamp = lastPcrValue;
                            pcrReader.sawSync = true;
                            return result;
                        }
                        positionHolder.position = searchStart;
                    } else {
                        // Without a last timestamp no duration can be computed, so the scan ends
                        // here.
                        if (pcrReader.lastTimestamp == -9223372036854775807L) {
                            pcrReader.reset((ExtractorInput2) extractorInput);
                            return result;
                        }
                        if (pcrReader.sawTimestamp) {
                            long firstTimestamp = pcrReader.firstTimestamp;
                            if (firstTimestamp == -9223372036854775807L) {
                                pcrReader.reset((ExtractorInput2) extractorInput);
                                return result;
                            }
                            PtsAdjuster timestampAdjuster = pcrReader.timestamp;
                            long firstAdjusted = timestampAdjuster.adjustPts(firstTimestamp);
                            // The difference of the two adjusted timestamps is kept in
                            // lastPosition as the duration.
                            pcrReader.lastPosition = timestampAdjuster.adjustPtsNear(pcrReader.lastTimestamp) - firstAdjusted;
                            pcrReader.reset((ExtractorInput2) extractorInput);
                            return result;
                        }
                        // Second phase: read the first min(maxBufferSize, length) bytes from
                        // position 0 and take the first sync byte whose packet yields a timestamp
                        // on pcrPid.
                        ExtractorInput2 input = (ExtractorInput2) extractorInput;
                        int bytesToSearch = (int) Math.min(maxBufferSize, input.length);
                        long searchStart = 0;
                        if (input.position == searchStart) {
                            packetBuffer.reserve(bytesToSearch);
                            input.peekPosition = 0;
                            input.readFully(packetBuffer.data, 0, bytesToSearch, false);
                            int searchPosition = packetBuffer.position;
                            int endOfPacket = packetBuffer.limit;
                            long firstPcrValue;
                            while (true) {
                                if (searchPosition >= endOfPacket) {
                                    firstPcrValue = -9223372036854775807L;
                                    break;
                                }
                                if (packetBuffer.data[searchPosition] == 71) {
                                    firstPcrValue = AppUiUtils.parseTimestampUs(packetBuffer, searchPosition, pcrPid);
                                    if (firstPcrValue != -9223372036854775807L) {
                                        break;
                                    }
                                }
                                searchPosition++;
                            }
                            pcrReader.firstTimestamp = firstPcrValue;
                            pcrReader.sawTimestamp = true;
                            return result;
                        }
                        positionHolder.position = searchStart;
                    }
                    result = 1;
                }
                return result;
            }
            // Reached once the scan has finished or was skipped; started is set only here, so the
            // seek map is sent to output once.
            if (!this.started) {
                this.started = true;
                long firstSampleTimestampUs = pcrReader.lastPosition;
                // A known duration gives a binary-search seeker over bytes 0 to length in 188-byte
                // steps; otherwise output gets an unseekable map.
                if (firstSampleTimestampUs != -9223372036854775807L) {
                    int currentPcrPid = this.pcrPid;
                    TvHelper tvHelper = new TvHelper();
                    PtsAdjuster pcrTimestampAdjuster = pcrReader.timestamp;
                    PcrTimestampSeeker tsDurationReader = new PcrTimestampSeeker(currentPcrPid, pcrTimestampAdjuster);
                    BinarySeeker binarySearchSeeker = new BinarySeeker(tvHelper, tsDurationReader, firstSampleTimestampUs, 1 + firstSampleTimestampUs, 0L, length, 188L, 940);
                    this.pendingLoad = binarySearchSeeker;
                    this.output.setOnChangeListener(binarySearchSeeker.tableHolder);
                } else {
                    this.output.setOnChangeListener(new UnseekableSeekMap(firstSampleTimestampUs));
                }
            }
            // Set when ptsFound turned true during parsing; all state is reset and parsing
            // restarts from byte 0, so earlier packets are processed again.
            if (this.pendingSeek) {
                this.pendingSeek = false;
                seek(0L, 0L);
                if (((ExtractorInput2) extractorInput).position != 0) {
                    positionHolder.position = 0L;
                    return 1;
                }
            }
            BinarySeeker binarySearchSeeker2 = this.pendingLoad;
            // While a binary search has an active segment, it alone decides the input position.
            if (binarySearchSeeker2 != null && binarySearchSeeker2.segment != null) {
                return binarySearchSeeker2.searchPosition((ExtractorInput2) extractorInput, positionHolder);
            }
        }
        ByteReader tsPacketBuffer = this.tsPacketBuffer;
        byte[] data = tsPacketBuffer.data;
        // Example: position 9300 and limit 9350 leave 100 free bytes, fewer than a packet, so the
        // 50 unread bytes move to index 0 and 50 becomes the new limit.
        if (9400 - tsPacketBuffer.position < 188) {
            int bytesLeft = tsPacketBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(data, tsPacketBuffer.position, data, 0, bytesLeft);
            }
            tsPacketBuffer.setData(data, bytesLeft);
        }
        // Keeps reading until a full packet could fit after position; end of input here ends
        // extraction with -1.
        while (tsPacketBuffer.bytesLeft() < 188) {
            int limit = tsPacketBuffer.limit;
            int bytesRead = ((ExtractorInput2) extractorInput).read(data, limit, 9400 - limit);
            if (bytesRead == -1) {
                return -1;
            }
            tsPacketBuffer.setLimit(limit + bytesRead);
        }
        int start = tsPacketBuffer.position;
        int limit = tsPacketBuffer.limit;
        byte[] packetData = tsPacketBuffer.data;
        int syncPosition = start;
        while (syncPosition < limit && packetData[syncPosition] != 71) {
            syncPosition++;
        }
        tsPacketBuffer.setPosition(syncPosition);
        int endOfPacket = syncPosition + 188;
        TaskCallback payloadReader = null;
        // Bytes skipped before an incomplete packet count as lost sync; in mode 2, more than 376
        // (two packets' worth) means the input is not a transport stream. Any complete packet
        // resets the count.
        if (endOfPacket > limit) {
            this.syncLossCount += syncPosition - start;
            if (mode == 2 && this.syncLossCount > 376) {
                throw ExtractorParseException.createSyncError(null, "Cannot find sync byte. Most likely not a Transport Stream.");
            }
        } else {
            this.syncLossCount = 0;
        }
        int currentLimit = tsPacketBuffer.limit;
        // No whole packet is buffered yet; return so the next call reads more.
        if (endOfPacket > currentLimit) {
            return 0;
        }
        int header = tsPacketBuffer.readInt();
        // Header masks: 0x800000 is the transport error indicator, so flagged packets are dropped;
        // 0x400000 marks a payload unit start; 0x1FFF00 holds the 13-bit PID; 0x20 and 0x10 say
        // whether an adaptation field and a payload follow.
        if ((8388608 & header) != 0) {
            tsPacketBuffer.setPosition(endOfPacket);
            return 0;
        }
        int payloadUnitStartIndicator = (4194304 & header) != 0 ? 1 : 0;
        int pid = (2096896 & header) >> 8;
        boolean hasAdaptationField = (header & 32) != 0;
        if ((header & 16) != 0) {
            payloadReader = this.payloadReaders.get(pid);
        }
        if (payloadReader == null) {
            tsPacketBuffer.setPosition(endOfPacket);
            return 0;
        }
        if (mode != 2) {
            int continuityCounter = header & 15;
            // The default of counter minus one makes the first packet on a PID count as
            // continuous. A repeated counter is a duplicate and is dropped; a jump such as 3 to 6
            // resets the reader, while 15 to 0 is accepted because (15+1)&15 is 0.
            int previousContinuityCounter = this.continuityCounters.get(pid, continuityCounter - 1);
            this.continuityCounters.put(pid, continuityCounter);
            if (previousContinuityCounter == continuityCounter) {
                tsPacketBuffer.setPosition(endOfPacket);
                return 0;
            }
            if (continuityCounter != ((previousContinuityCounter + 1) & 15)) {
                payloadReader.reset();
            }
        }
        if (hasAdaptationField) {
            int adaptationFieldLength = tsPacketBuffer.readUnsignedByte();
            // The adaptation field starts with its length and a flags byte; the 0x40 random-access
            // flag adds 2 to the value passed to the reader, next to 1 for payload unit start.
            // skipBytes takes the length minus one because the flags byte was already read.
            payloadUnitStartIndicator |= (tsPacketBuffer.readUnsignedByte() & 64) != 0 ? 2 : 0;
            tsPacketBuffer.skipBytes(adaptationFieldLength - 1);
        }
        boolean wasPtsFound = this.ptsFound;
        // Outside mode 2, PIDs in pidsToSkip are passed over until ptsFound is set.
        if (mode == 2 || wasPtsFound || !this.pidsToSkip.get(pid, false)) {
            // The limit is narrowed to the packet end so the reader cannot consume the next
            // packet, then restored.
            tsPacketBuffer.setLimit(endOfPacket);
            payloadReader.process(payloadUnitStartIndicator, tsPacketBuffer);
            tsPacketBuffer.setLimit(currentLimit);
        }
        // Detects ptsFound changing from false to true while this packet was processed.
        if (mode != 2 && !wasPtsFound && this.ptsFound && length != -1L) {
            this.pendingSeek = true;
        }
        tsPacketBuffer.setPosition(endOfPacket);
        return 0;
    }

    @Override
    public void seek(long position, long position2) {
        // Seeking is rejected in mode 2.
        Assertions.checkState(this.mode != 2);
        List<PtsAdjuster> timestampAdjusters = this.tsPayloadReaders;
        int lastPts = timestampAdjusters.size();
        for (int seekTime = 0; seekTime < lastPts; seekTime++) {
            PtsAdjuster timestampAdjuster = timestampAdjusters.get(seekTime);
            // An adjuster is reset when it has no offset yet, or when its last timestamp is set,
            // nonzero and different from position2, the target passed in.
            boolean resetTimestampOffset = timestampAdjuster.getOffset() == -9223372036854775807L;
            if (!resetTimestampOffset) {
                long lastAdjustedTimestampUs = timestampAdjuster.getLastTimestamp();
                resetTimestampOffset = (lastAdjustedTimestampUs != -9223372036854775807L) && (lastAdjustedTimestampUs != 0) && (lastAdjustedTimestampUs != position2);
            }
            if (resetTimestampOffset) {
                timestampAdjuster.reset(position2);
            }
        }
        // A nonzero target with a seeker present starts a new binary search segment, which read
        // then follows.
        if (position2 != 0 && (this.pendingLoad != null)) {
                this.pendingLoad.startSegment(position2);
        }
        // Buffered bytes, continuity history and reader state are all dropped, so parsing resumes
        // at a fresh packet boundary.
        this.tsPacketBuffer.reserve(0);
        this.continuityCounters.clear();
        for (int lastUpdatedPos = 0; lastUpdatedPos < this.payloadReaders.size(); lastUpdatedPos++) {
            this.payloadReaders.valueAt(lastUpdatedPos).reset();
        }
        this.syncLossCount = 0;
    }

    @Override
    public void release() {
    }

    @Override
    public MediaExtractor getUnderlyingImplementation() {
        return this;
    }

    public final FormatSupportSource formatSupportSource;
    public final ByteReader tsPacketBuffer;
    public final List<PtsAdjuster> tsPayloadReaders;
    public boolean pendingSeek;
    /**
     * Bytes skipped since the last whole packet; only mode 2 acts on this count.
     */
    public int syncLossCount;
    public int pcrPid;
    public final int mode;
    public int packetCount;

    public final int flags;
    public final PayloadReaderFactory payloadReaderFactory;

    public final SparseIntArray continuityCounters;
    public final SparseBooleanArray pidsToSkip;
    public final SparseBooleanArray seenPids;
    public final SparseArray<TaskCallback> payloadReaders;
    public final PacketReader pcrReader;
    /**
     * Seeker built after the duration scan; stays null when the duration is unknown.
     */
    public BinarySeeker pendingLoad;

    public boolean started;

    /**
     * Never set in this class; read reacts when processing a packet turns it on.
     */
    public boolean ptsFound;

    public ToolbarListener output;
}
