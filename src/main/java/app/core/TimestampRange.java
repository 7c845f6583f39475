/*
 * Holds a start, end and duration time in microseconds together with a fresh TimedValueQueue per
 * instance; UNSET is the shared instance marking no known times.
 */
package app.core;

import androidx.media3.common.util.TimedValueQueue;
public final class TimestampRange
{
    public static final TimestampRange UNSET;
    public final long durationUs;
    public final long endUs;
    /**
     * Final reference to a mutable queue, created per instance.
     */
    public final TimedValueQueue state;
    public final long startUs;
    
    static {
        // All three fields hold Long.MIN_VALUE + 1; every instance, UNSET too, gets its own
        // TimedValueQueue.
        UNSET = new TimestampRange(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
    }
    
    public TimestampRange(final long startUs, final long endUs, final long durationUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.durationUs = durationUs;
        this.state = new TimedValueQueue();
    }
}
