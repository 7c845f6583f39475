/*
 * Input buffer that adds a sequence number, used as the tie-breaker when buffers are ordered.
 */
package app.core;

public final class TimedBuffer extends TimedInputBuffer implements Comparable<TimedBuffer> {
    public long sequence;

    public TimedBuffer(int x) {
        super(x);
    }

    // End-of-stream buffers sort last; otherwise by time, then by sequence.
    @Override 
    public final int compareTo(TimedBuffer other) {
        TimedBuffer b = other;
        if (isEndOfStream() != b.isEndOfStream()) {
            return isEndOfStream() ? 1 : -1;
        }
        // For example, equal times of 5000 with sequences 3 and 7 give 3 − 7 = −4, so the result
        // is −1 and the lower sequence sorts first.
        long j = this.timeUs - b.timeUs;
        if (j == 0) {
            j = this.sequence - b.sequence;
            if (j == 0) {
                return 0;
            }
        }
        return j > 0 ? 1 : -1;
    }
}
