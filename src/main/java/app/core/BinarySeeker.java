/*
 * Narrows a byte range toward the position of a target time, one probe at a time. startSegment
 * must run first to build the search state for that time from the SegmentTable. Each
 * searchPosition call then reads at the next probe position and lets the extractor report whether
 * the target lies before, after or at that spot, tightening the bounds to match. The search ends
 * when the bounds come within minSegmentSize, when the extractor gives a final answer, or when the
 * probe is out of reach. The state is then dropped, the extractor released, and the caller gets a
 * seek result.
 */
package app.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class BinarySeeker {
    public final SegmentExtractor extractor;
    public final int minSegmentSize;
    /**
     * Search state for the current target; null before startSegment and after each finished
     * search.
     */
    public ProgressInterpolator segment;
    public final SegmentTable tableHolder;

    public BinarySeeker(StreamSource2 floorStreamSource, SegmentExtractor segmentExtractor, long startPosition, long startTime, long endTime, long startByte, long endByte, int minSegmentSize) {
        this.extractor = segmentExtractor;
        this.minSegmentSize = minSegmentSize;
        this.tableHolder = new SegmentTable(floorStreamSource, startPosition, startTime, endTime, startByte, endByte);
    }

    /**
     * Keeps the existing state when it was built for the same target time, so repeated calls
     * resume the narrowing instead of restarting it.
     */
    public final void startSegment(long targetTime) {
        ProgressInterpolator segment2 = this.segment;
        if (segment2 == null || segment2.inStart != targetTime) {
            SegmentTable tableHolder2 = this.tableHolder;
            this.segment = new ProgressInterpolator(targetTime, tableHolder2.index.lookup(targetTime), tableHolder2.outEnd, tableHolder2.outGap, tableHolder2.counter, tableHolder2.outStart);
        }
    }

    public final int searchPosition(ExtractorInput2 extractorInput, TreeNode3 result) throws IOException {
        long floorTimeUs;
        while (true) {
            ProgressInterpolator segment2 = this.segment;
            Intrinsics.checkNotNull(segment2);
            ProgressInterpolator segment3 = segment2;
            long floorPosition = segment3.outEnd;
            long ceilingPosition = segment3.outGap;
            floorTimeUs = segment3.current;
            // Bounds closer than minSegmentSize end the search at the lower byte bound.
            if (ceilingPosition - floorPosition <= ((long) this.minSegmentSize)) {
                this.segment = null;
                this.extractor.release();
                return seekResult(extractorInput, floorPosition, result);
            }
            long mediaTimeUs = floorTimeUs - extractorInput.position;
            // A probe behind the read position, or more than 262144 bytes ahead of it, is not
            // skipped to. The state is kept and the caller is asked to reposition there, and the
            // next call retries from that point.
            if (mediaTimeUs < 0 || mediaTimeUs > 262144) {
                return seekResult(extractorInput, floorTimeUs, result);
            }
            extractorInput.skipFully((int) mediaTimeUs);
            extractorInput.peekPosition = 0;
            SegmentResult segmentResult = this.extractor.readSegment(extractorInput, segment3.inEnd);
            // Status -3 ends the search at the current probe. -2 raises the lower bound pair
            // (counter, outEnd) to the reported values, -1 lowers the upper pair (outStart,
            // outGap), and 0 means the reported value is the answer. After -2 or -1 the next probe
            // is re-interpolated and the loop continues.
            int trackCount = segmentResult.status;
            if (trackCount == -3) {
                break;
            }
            long outPos = segmentResult.position;
            long outFirstTimestampUs = segmentResult.timeUs;
            if (trackCount == -2) {
                segment3.counter = outPos;
                segment3.outEnd = outFirstTimestampUs;
                segment3.current = ProgressInterpolator.interpolate(segment3.inEnd, outPos, segment3.outStart, outFirstTimestampUs, segment3.outGap, segment3.outStep);
            } else if (trackCount != -1) {
                if (trackCount != 0) {
                    throw new IllegalStateException("Invalid case");
                }
                // On a hit, the input is moved forward to the found position when it is within
                // reach, so it may already sit there when seekResult compares them.
                long skipBytes = outFirstTimestampUs - extractorInput.position;
                if (skipBytes >= 0 && skipBytes <= 262144) {
                    extractorInput.skipFully((int) skipBytes);
                }
                this.segment = null;
                this.extractor.release();
                return seekResult(extractorInput, outFirstTimestampUs, result);
            } else {
                segment3.outStart = outPos;
                segment3.outGap = outFirstTimestampUs;
                segment3.current = ProgressInterpolator.interpolate(segment3.inEnd, segment3.counter, outPos, segment3.outEnd, outFirstTimestampUs, segment3.outStep);
            }
        }
        this.segment = null;
        this.extractor.release();
        return seekResult(extractorInput, floorTimeUs, result);
    }

    /**
     * Combines four bytes starting at i as a big-endian int, so i + 3 must be inside the array;
     * bytes 00 00 01 02 give 258.
     */
    public static int readBigEndianInt(byte[] bArr, int i) {
        int high = ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8);
        return (bArr[i + 3] & 255) | high;
    }

    /**
     * Returns 0 when the input already sits at position. Otherwise it stores the position in
     * result.counter and returns 1 so the caller seeks there.
     */
    public static int seekResult(ExtractorInput2 extractorInput, long position, TreeNode3 result) {
        if (position == extractorInput.position) {
            return 0;
        }
        result.counter = position;
        return 1;
    }
}
