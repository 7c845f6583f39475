/*
 * One-argument function whose mode picks the check. Modes 0 and 1 classify a cached or live match
 * by its start time against the reference time. Any other mode tests whether a pair's first number
 * equals the reference.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExpiryCheck extends Lambda implements Function1 {
    public final int mode;
    public final long reference;

    public ExpiryCheck(long j, int i) {
        super(1);
        this.mode = i;
        this.reference = j;
    }

    @Override
    public final Object invoke(Object obj) {
        LiveMatch liveMatch;
        CachedMatch cachedMatch;
        long j;
        switch (this.mode) {
            case 0:
                cachedMatch = (CachedMatch) obj;
                j = cachedMatch.time;
                // Returns 0 while the reference lies in [start, start + 9000000), 2 once it is at
                // or past the end of that window, and 1 when the start is not positive or still
                // ahead; e.g. start 1000 gives 0 for reference 5000 and 2 for reference 9001000.
                return j > 0 && this.reference >= j && this.reference < j + 9000000 ? 0 : j > 0 && this.reference >= j + 9000000 ? 2 : 1;
            case 1:
                liveMatch = (LiveMatch) obj;
                j = liveMatch.startTime;
                return j > 0 && this.reference >= j && this.reference < j + 9000000 ? 0 : j > 0 && this.reference >= j + 9000000 ? 2 : 1;
            default:
                Pair2 pair = (Pair2) obj;
                return Boolean.valueOf(((Number) pair.first).longValue() == this.reference);
        }
    }
}
