/*
 * Holds a long value and an Object target whose meaning depends on how the instance is used, since
 * each method casts target to its own type. As a chained bit set, each node keeps 64 bits in value
 * and links to the next node through target, and an index of 64 or more is passed on as index -
 * 64. As an input, segment index or output wrapper, it delegates to target and shifts positions,
 * lengths or times by value. It can also read header lines from a BufferedSource, with value as
 * the byte budget. It can also hold one pending exception, with value as the time it is due to be
 * thrown.
 */
package app.core;

import android.os.SystemClock;

import java.io.EOFException;
import java.io.IOException;
import androidx.media3.common.util.Assertions;
import okio.BufferedSource;
import androidx.media3.common.util.Util;

public final class ChainedSource implements SegmentIndex, ExtractorInput, ExtractorOutput {
    public final int mode;
    public long value;
    public Object target;

    public ChainedSource(long value, Object target, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = target;
    }

    @Override
    public long getAvailableSegmentCount(long index, long durationUs) {
        return ((ChunkIndex2) target).length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return ((ExtractorInput) target).read(buffer, offset, length);
    }

    @Override
    public long getPeekPosition() {
        // Positions are reported relative to the offset in value. For example, an underlying peek
        // position of 1000 with an offset of 200 returns 800.
        return ((ExtractorInput) target).getPeekPosition() - value;
    }

    /**
     * clear never creates nodes. If there is no next node, a high index has no bit to clear.
     */
    public void clear(int index) {
        if (index >= 64) {
            ChainedSource next = (ChainedSource) this.target;
            if (next != null) {
                next.clear(index - 64);
            }
        } else {
            value &= ~(1L << index);
        }
    }

    /**
     * Counts the set bits strictly below index across the chain. For example, value 0b1011 with
     * index 3 masks with 0b111, which leaves 0b011, so the result is 2. Index 70 counts all of
     * this word plus the bits below 6 in the next node.
     */
    public int countOnesBefore(int index) {
        ChainedSource next = (ChainedSource) this.target;
        if (next == null) {
            // This branch is needed because Java takes shift amounts mod 64. For index 64, (1L <<
            // 64) - 1 would be 0 and count nothing, so the whole word is counted instead.
            if (index >= 64) {
                return Long.bitCount(value);
            }
            return Long.bitCount(value & (1L << index) - 1L);
        }
        if (index < 64) {
            return Long.bitCount(value & (1L << index) - 1L);
        }
        int nextCount = next.countOnesBefore(index - 64);
        return Long.bitCount(value) + nextCount;
    }

    /**
     * The new node comes from the mode-0 constructor, with value 0 and no target. As a result,
     * get, set, insert and remove can all lengthen the chain.
     */
    public void ensureNext() {
        if ((ChainedSource) target == null) {
            target = new ChainedSource(0);
        }
    }

    /**
     * Reading an index past 63 creates the next node if it is missing, so get can grow the chain.
     */
    public boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return ((ChainedSource) target).get(index - 64);
        }
        return (value & 1L << index) != 0L;
    }

    /**
     * Inserts a bit at index and shifts every bit at or above it up by one, across the whole
     * chain.
     */
    public void insert(int index, boolean flag) {
        if (index >= 64) {
            ensureNext();
            ((ChainedSource) target).insert(index - 64, flag);
        } else {
            long bits = this.value;
            boolean lastBitSet;
            // The top bit is saved before the shift, because the shift pushes it out of this word.
            if ((0x8000000000000000L & bits) != 0L) {
                lastBitSet = true;
            } else {
                lastBitSet = false;
            }
            // For example, bits 0b1010 at index 1 give mask 0b1. The high part becomes 0b10100 and
            // the low part 0, then flag sets or clears bit 1. With flag true the word ends as
            // 0b10110.
            long mask = (1L << index) - 1L;
            this.value = (bits & ~mask) << 1 | bits & mask;
            if (flag) {
                set(index);
            } else {
                clear(index);
            }
            // The bit shifted out of this word moves into the next one.
            if (lastBitSet || (ChainedSource) target != null) {
                // When a next node exists, the insert continues even for a clear carried bit,
                // because every bit in that node must also move up by one.
                ensureNext();
                ((ChainedSource) target).insert(0, lastBitSet);
            }
        }
    }

    @Override
    public void seekMap(SeekMap map) {
        // The wrapped output receives a seek map combined with this instance rather than the
        // original map.
        OffsetTimeline wrapped = new OffsetTimeline(this, map, map);
        ((ExtractorOutput) target).seekMap(wrapped);
    }

    /**
     * Reads lines until an empty one and subtracts each line's length from the budget in value,
     * which is 262144 from the BufferedSource constructor. The remaining budget is passed as the
     * line limit. readUtf8LineStrict throws EOFException if no newline appears within that limit
     * or the source ends.
     */
    public HeaderList readHeaders() throws EOFException {
        HeaderListBuilder builder = new HeaderListBuilder(0, false);
        while (true) {
            String line = ((BufferedSource) target).readUtf8LineStrict(value);
            value -= (long) line.length();
            if (line.length() == 0) {
                return builder.build();
            }
            // A line where this search finds a colon is split into the name before it and the text
            // after it. Otherwise, a line starting with a colon gets an empty name plus the rest,
            // and any other line is added whole under an empty name.
            int colon = StringSearch.indexOf(line, ':', 1, false, 4);
            if (colon != -1) {
                String name = line.substring(0, colon);
                colon++;
                String rest = line.substring(colon);
                builder.addLenient(name, rest);
                continue;
            }
            // The line is never empty here, because empty lines have already returned, so
            // charAt(0) cannot fail.
            if (line.charAt(0) == ':') {
                String rest = line.substring(1);
                builder.addLenient("", rest);
                continue;
            }
            builder.addLenient("", line);
        }
    }

    /**
     * Removes the bit at index, shifts the higher bits down by one, and pulls bit 0 of the next
     * node into bit 63. Returns whether the removed bit was set.
     */
    public boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return ((ChainedSource) this.target).remove(index - 64);
        }
        long bit = 1L << index;
        long bits = this.value;
        boolean wasSet = (bits & bit) != 0L;
        long cleared = bits & ~bit;
        this.value = cleared;
        long lowMask = bit - 1L;
        // The bit at index is cleared first, so rotating the high part right wraps a 0 into bit
        // 63. For example, value 0b1101 at index 1 gives low part 0b1 and high part 0b1100 rotated
        // to 0b110, which results in 0b111 with wasSet false.
        this.value = cleared & lowMask | Long.rotateRight(~lowMask & cleared, 1);
        ChainedSource next = (ChainedSource) this.target;
        if (next != null) {
            // The next node's removal at index 0 shifts the rest of the chain down in turn.
            if (next.get(0)) {
                set(63);
            }
            ((ChainedSource) this.target).remove(0);
        }
        return wasSet;
    }

    /**
     * Clears every word in the chain but keeps the nodes.
     */
    public void reset() {
        value = 0L;
        ChainedSource next = (ChainedSource) this.target;
        if (next != null) {
            next.reset();
        }
    }

    /**
     * Creates nodes as needed to reach the index.
     */
    public void set(int index) {
        if (index >= 64) {
            ensureNext();
            ((ChainedSource) target).set(index - 64);
        } else {
            value |= 1L << index;
        }
    }

    // Keeps the first failure and throws it, with later ones suppressed, once 100 ms have passed.
    public void recordFailure(Exception failure) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The first failure opens a 100 ms window on the elapsed-realtime clock, and value
            // holds when it ends.
            if ((Exception) this.target == null) {
                this.target = failure;
                value = 100L + elapsedRealtime;
            }
            // Until the window ends, calls return normally, and failures passed in between are not
            // kept. At or after the deadline, the pending failure is thrown with the current one
            // suppressed on it, unless they are the same object. The slot is then cleared, so the
            // next call opens a new window.
            if (elapsedRealtime >= value) {
                Throwable pending = (Exception) this.target;
                if (pending != failure) {
                    pending.addSuppressed(failure);
                }
                Exception toThrow = (Exception) this.target;
                this.target = null;
                throw toThrow;
            }
        } catch (Throwable thrown) {
            // The checked exception passes through sneakyThrow unchanged, so it reaches callers
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long getTimeUs(long index) {
        // Times are shifted back by the offset in value. findSegmentIndex adds the offset before
        // searching, so both methods use the same time base.
        return ((ChunkIndex2) target).timesUs[(int) index] - value;
    }

    @Override
    public boolean readFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException {
        return ((ExtractorInput) target).readFullyOrEnd(buffer, offset, length, allowEnd);
    }

    @Override
    public long getPosition() {
        return ((ExtractorInput) target).getPosition() - value;
    }

    @Override
    public long findSegmentIndex(long timeUs, long durationUs) {
        long shifted = timeUs + value;
        // binarySearchFloor, with both flags set, returns the last index whose time is at or below
        // the shifted time, and 0 when the time precedes all entries. For example, times {0,
        // 2000000, 4000000} with offset 0 and time 3000000 give 1.
        return Util.binarySearchFloor(((ChunkIndex2) target).timesUs, shifted, true, true);
    }

    @Override
    public long getDurationUs(long index, long durationUs) {
        return ((ChunkIndex2) target).durationsUs[(int) index];
    }

    @Override
    public long getFirstAvailableSegmentIndex(long index, long durationUs) {
        return 0L;
    }

    @Override
    public void resetPeekPosition() {
        ((ExtractorInput) target).resetPeekPosition();
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        ((ExtractorInput) target).advancePeekPosition(length);
    }

    @Override
    public TrackSink track(int id, int type) {
        return ((ExtractorOutput) target).track(id, type);
    }

    @Override
    public long getNextAvailableTimeUs(long index, long durationUs) {
        return -9223372036854775807L;
    }

    @Override
    public SeekPointPair getSegmentUri(long index) {
        int i = (int) index;
        ChunkIndex2 chunks;
        // The segment reference carries the chunk's byte offset and size at the given index, with
        // null as its first argument.
        return new SeekPointPair(null, (chunks = (ChunkIndex2) this.target).offsets[i], chunks.sizes[i]);
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        ((ExtractorInput) target).readFully(buffer, offset, length);
    }

    @Override
    public boolean peekFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException {
        return ((ExtractorInput) target).peekFullyOrEnd(buffer, offset, length, allowEnd);
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) target).endTracks();
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                // Mode 0 prints the chain with the last node first and "xx" between the words.
                // Long.toBinaryString drops leading zeros, so word boundaries show only through
                // the separator.
                return (ChainedSource) target == null ? Long.toBinaryString(value) : ((ChainedSource) target).toString() + "xx" + Long.toBinaryString(value);
            default:
                return super.toString();
        }
    }

    @Override
    public long getLength() {
        // The length is reported relative to the same offset as the positions.
        return ((ExtractorInput) target).getLength() - value;
    }

    @Override
    public long getFirstSegmentIndex() {
        return 0L;
    }

    @Override
    public void peekFully(byte[] buffer, int offset, int length) throws IOException {
        ((ExtractorInput) target).peekFully(buffer, offset, length);
    }

    @Override
    public void skipFully(int length) throws IOException {
        ((ExtractorInput) target).skipFully(length);
    }

    @Override
    public long getSegmentCount(long durationUs) {
        return ((ChunkIndex2) target).length;
    }

    public ChainedSource(Object target, long value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    public ChainedSource(BufferedSource source) {
        mode = 3;
        this.target = source;
        // A budget of 262144 bytes limits the total length of header lines that readHeaders
        // accepts.
        value = 262144L;
    }

    public ChainedSource(StreamInput input, long offset) {
        mode = 6;
        this.target = input;
        // The offset may not exceed the input's current position, so the relative position starts
        // at 0 or above.
        Assertions.checkArgument(input.position >= offset);
        this.value = offset;
    }

    public ChainedSource(VideoPlayerBuilder renderer, FrameTimingController control) {
        mode = 8;
        this.target = control;
        new RenderDecision();
        new TimedRingBuffer();
        new TimedRingBuffer();
        long[] timestamps = new long[Integer.bitCount(16) != 1 ? Integer.highestOneBit(15) << 1 : 16];
        FrameSize size = FrameSize.UNKNOWN;
        value = -9223372036854775807L;
    }

    /**
     * Both branches leave value at 0, because the field already defaults to 0. target stays null,
     * so a node built here ends a bit-set chain.
     */
    public ChainedSource(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                return;
            default:
                value = 0L;
                return;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without being declared. It never
     * returns, and the RuntimeException return type only allows callers to write "throw
     * sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
