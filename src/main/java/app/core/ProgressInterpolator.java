/*
 * Holds input and output bounds and precomputes nextOutput by mapping inEnd through interpolate,
 * with an input floor of 0. Only the static interpolate function does arithmetic; the other fields
 * are stored as given.
 */
package app.core;

import kotlin.ranges.RangesKt;

public final class ProgressInterpolator {
    public final long inStart;
    public final long inEnd;
    public long floorInput;
    public long ceilingInput;
    public long floorOutput;
    public long ceilingOutput;
    public final long outputOffset;
    public long nextOutput;

    public ProgressInterpolator(long inStart, long inEnd, long ceilingInput, long floorOutput, long ceilingOutput, long outputOffset) {
        this.inStart = inStart;
        this.inEnd = inEnd;
        this.floorInput = 0L;
        this.ceilingInput = ceilingInput;
        this.floorOutput = floorOutput;
        this.ceilingOutput = ceilingOutput;
        this.outputOffset = outputOffset;
        // Passes 0 as the input low rather than inStart, matching floorInput.
        this.nextOutput = interpolate(inEnd, 0L, ceilingInput, floorOutput, ceilingOutput, outputOffset);
    }

    // Maps value from [inLow, inHigh] linearly onto [outLow, outHigh), minus offset and a 1/20 margin.
    public static long interpolate(long value, long inLow, long inHigh, long outLow, long outHigh, long offset) {
        // If either range spans one unit or less, outLow is returned; this also avoids dividing by
        // zero when inHigh equals inLow.
        if (outLow + 1L < outHigh && inLow + 1L < inHigh) {
            // Example: value 50 mapped from [0,100] to [0,1000) with offset 0 gives scaled = 500.
            // Subtracting 500/20 = 25 gives 475, which lies inside [0,999]. The scaling goes
            // through float, so large ranges lose precision.
            long scaled = (long) ((value - inLow) * ((float) (outHigh - outLow) / (inHigh - inLow)));
            return RangesKt.coerceIn(scaled + outLow - offset - scaled / 20L, outLow, outHigh - 1L);
        }
        return outLow;
    }
}
