/*
 * Judges how regular a stream of timestamps is. The first call records a start time, and the
 * second fixes the reference interval, which never changes afterwards. Each later call compares
 * its delta from the previous timestamp with that interval. An in-range delta is counted in
 * samples and sum; an out-of-range one sets a flag in a 15-slot ring. isStable needs more than 15
 * calls and no flagged slot. reset clears the counters and flags but keeps interval and lastTime.
 */
package app.core;

import java.util.Arrays;

public final class JitterTracker {
    public long interval;
    public long lastTime;
    public int outliers;
    public long samples;
    public final boolean[] outlierFlags = new boolean[15];
    public long count = 0;
    public long firstTime = 0;
    public long sum = 0;

    public final boolean isStable() {
        return this.count > 15 && this.outliers == 0;
    }

    public final void addSample(long time) {
        long absDeviation;
        long seen = this.count;
        if (seen == 0) {
            this.firstTime = time;
        } else {
            if (seen == 1) {
                long firstInterval = time - this.firstTime;
                this.interval = firstInterval;
                this.sum = firstInterval;
                this.samples = 1L;
            } else {
                long delta = time - this.lastTime;
                // The ring slot follows the call count, so the 17th call (seen 16) reuses slot 1
                // and can clear or replace that slot's earlier verdict.
                int slot = (int) (seen % 15);
                long deviation = delta - this.interval;
                if (deviation < 0) {
                    absDeviation = -deviation;
                } else {
                    absDeviation = deviation;
                }
                // The tolerance is 1,000,000 units on either side of the fixed interval: with
                // interval 16,000,000, deltas from 15,000,000 to 17,000,000 count as samples.
                if (absDeviation <= 1000000) {
                    this.samples++;
                    this.sum += delta;
                    boolean[] flags = this.outlierFlags;
                    if (flags[slot]) {
                        flags[slot] = false;
                        this.outliers--;
                    }
                } else {
                    boolean[] flags = this.outlierFlags;
                    if (!flags[slot]) {
                        flags[slot] = true;
                        this.outliers++;
                    }
                }
            }
        }
        // count and lastTime advance on every call, outlier or not, so the next delta is always
        // measured from this timestamp.
        this.count++;
        this.lastTime = time;
    }

    public final void reset() {
        this.count = 0L;
        this.samples = 0L;
        this.sum = 0L;
        this.outliers = 0;
        Arrays.fill(this.outlierFlags, false);
    }
}
