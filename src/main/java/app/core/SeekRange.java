/*
 * Pair of non-negative tolerances around a requested seek position, and the rule for choosing
 * between two sync points. resolveSeekPositionUs widens the position into a window, saturating
 * instead of overflowing, and returns a sync point that falls inside, preferring the nearer one.
 * If neither falls inside, the window's lower bound is returned.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class SeekRange
{
    public static final SeekRange ZERO;
    public final long toleranceAfter;
    public final long toleranceBefore;
    
    static {
        SeekRange zero = new SeekRange(0L, 0L);
        new SeekRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekRange(Long.MAX_VALUE, 0L);
        new SeekRange(0L, Long.MAX_VALUE);
        // ZERO makes resolveSeekPositionUs return the requested position unchanged.
        ZERO = zero;
    }
    
    /**
     * Both tolerances must be zero or more; a negative one makes Assertions.checkArgument throw
     * IllegalArgumentException.
     */
    public SeekRange(final long lng, final long lng2) {
        boolean b = false;
        if (lng >= 0L) {
            b = true;
        }
        Assertions.checkArgument(b);
        if (lng2 >= 0L) {
            b = true;
        }
        else {
            b = false;
        }
        Assertions.checkArgument(b);
        this.toleranceBefore = lng;
        this.toleranceAfter = lng2;
    }
    
    public final long resolveSeekPositionUs(final long positionUs, final long firstSyncUs, final long secondSyncUs) {
        final long toleranceAfter = this.toleranceAfter;
        final long toleranceBefore = this.toleranceBefore;
        // With no tolerance on either side the exact position wins and the sync points are
        // ignored.
        if (toleranceBefore == 0L && toleranceAfter == 0L) {
            return positionUs;
        }
        final int sdkInt = android.os.Build.VERSION.SDK_INT;
        long minPositionUs = positionUs - toleranceBefore;
        // Saturate to Long.MIN_VALUE on subtraction overflow
        if (((toleranceBefore ^ positionUs) & (positionUs ^ minPositionUs)) < 0L) {
            minPositionUs = Long.MIN_VALUE;
        }
        long maxPositionUs = positionUs + toleranceAfter;
        // Saturate to Long.MAX_VALUE on addition overflow
        if (((toleranceAfter ^ maxPositionUs) & (positionUs ^ maxPositionUs)) < 0L) {
            maxPositionUs = Long.MAX_VALUE;
        }
        boolean b = false;
        if (minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs) {
            b = true;
        }
        boolean b2 = false;
        if (minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs) {
            b2 = true;
        }
        if (b && b2) {
            // Ties go to firstSyncUs. Example: position 1000, tolerances 500 and 500, sync points
            // 800 and 1300; both lie in [500, 1500], distances are 200 and 300, so 800 is
            // returned.
            if (Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)) {
                return firstSyncUs;
            }
            return secondSyncUs;
        }
        else if (b) {
            return firstSyncUs;
        }
        else if (b2) {
            return secondSyncUs;
        }
        else {
            // Example: position 1000, toleranceBefore 100, sync points 0 and 2000 lie outside
            // [900, ...] so 900 is returned.
            return minPositionUs;
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && SeekRange.class == o.getClass()) {
            final SeekRange seekRange = (SeekRange)o;
            return this.toleranceBefore == seekRange.toleranceBefore && this.toleranceAfter == seekRange.toleranceAfter;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, which keeps equal objects hashing equally.
        return (int)this.toleranceBefore * 31 + (int)this.toleranceAfter;
    }
}
