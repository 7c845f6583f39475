/*
 * Presents several Expiring children as one, pairing each child with its own flags list inside a
 * SampleQueueEntry. Queries fold the children together: the whole is stale if any child is stale.
 * Fetch time and cache duration are minimums that skip children reporting Long.MIN_VALUE, and
 * setLastFetchTime is passed on to each child. Long.MIN_VALUE comes back when no child has a known
 * value.
 */
package app.core;

import java.util.Arrays;
import java.util.List;
import androidx.media3.common.util.Assertions;
import com.google.common.collect.ImmutableList;

public final class CompositeSampleQueue implements Expiring {
    public final ArrayImmutableList entries;
    /**
     * Holds the last cache duration taken from flagged children. It starts at Long.MIN_VALUE + 1,
     * a value kept apart from the Long.MIN_VALUE children report, and means none has been recorded
     * yet.
     */
    public long lastKnownTime;

    public CompositeSampleQueue(List list, List list2) {
        int i = 0;
        int i2 = 0;
        this.lastKnownTime = -9223372036854775807L;
        TQ emptyList = ImmutableList.EMPTY_ITR;
        AppUtilsKt.checkNonnegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        // Both lists must have the same size, or checkArgument throws; element i of each is paired
        // into entry i, so input order is kept.
        Assertions.checkArgument(list.size() == list2.size());
        while (i < list.size()) {
            SampleQueueEntry sampleQueueEntry = new SampleQueueEntry((Expiring) list.get(i), (List) list2.get(i));
            i2++;
            if (objArr.length < i2) {
                // When the backing array is full it grows through ArrayCapacity.newCapacity; with
                // five children, the fifth add is the first to exceed the initial capacity of 4.
                objArr = Arrays.copyOf(objArr, ArrayCapacity.newCapacity(objArr.length, i2));
            } else if (false) {
                objArr = (Object[]) objArr.clone();
            }
            objArr[i2 - 1] = sampleQueueEntry;
            i++;
        }
        this.entries = ImmutableList.asImmutableList(i2, objArr);
    }

    @Override
    public final boolean isStale() {
        for (int i = 0; i < this.entries.size(); i++) {
            if (((SampleQueueEntry) this.entries.get(i)).isStale()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long getLastFetchTime() {
        long j = Long.MAX_VALUE;
        for (int i = 0; i < this.entries.size(); i++) {
            long lastFetchTime = ((SampleQueueEntry) this.entries.get(i)).getLastFetchTime();
            if (lastFetchTime != Long.MIN_VALUE) {
                j = Math.min(j, lastFetchTime);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public final long getCacheDuration() {
        // j tracks the minimum over children flagged 1, 2 or 4, and j2 the minimum over all
        // children with a known duration.
        long j = Long.MAX_VALUE;
        long j2 = j;
        for (int i = 0; i < this.entries.size(); i++) {
            SampleQueueEntry sampleQueueEntry = (SampleQueueEntry) this.entries.get(i);
            long cacheDuration = sampleQueueEntry.getCacheDuration();
            if ((sampleQueueEntry.getFlags().contains(Integer.valueOf(1)) || sampleQueueEntry.getFlags().contains(Integer.valueOf(2)) || sampleQueueEntry.getFlags().contains(Integer.valueOf(4))) && cacheDuration != Long.MIN_VALUE) {
                j = Math.min(j, cacheDuration);
            }
            if (cacheDuration != Long.MIN_VALUE) {
                j2 = Math.min(j2, cacheDuration);
            }
        }
        // The flagged minimum wins and is remembered. Example: A flagged {1} with 500 and B
        // flagged {3} with 300 give 500. If no flagged child knows its duration, the remembered
        // flagged value is reused, otherwise the overall minimum (300 here) is returned, otherwise
        // Long.MIN_VALUE.
        if (j != Long.MAX_VALUE) {
            this.lastKnownTime = j;
            return j;
        } else if (j2 == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        } else {
            j = this.lastKnownTime;
            if (j != -9223372036854775807L) {
                return j;
            }
            return j2;
        }
    }

    @Override
    public final void setLastFetchTime(long j) {
        for (int i = 0; i < this.entries.size(); i++) {
            ((SampleQueueEntry) this.entries.get(i)).setLastFetchTime(j);
        }
    }

    @Override
    public final boolean accepts(LoadRequest loadRequest) {
        boolean z2;
        boolean z3 = false;
        do {
            long lastFetchTime = getLastFetchTime();
            if (lastFetchTime == Long.MIN_VALUE) {
                z2 = false;
                break;
            }
            int i = 0;
            z2 = false;
            while (i < this.entries.size()) {
                int obj;
                long lastFetchTime2 = ((SampleQueueEntry) this.entries.get(i)).getLastFetchTime();
                if (lastFetchTime2 == Long.MIN_VALUE || lastFetchTime2 > loadRequest.positionUs) {
                    obj = 0;
                } else {
                    obj = 1;
                }
                if (lastFetchTime2 == lastFetchTime || obj != 0) {
                    z2 |= ((SampleQueueEntry) this.entries.get(i)).accepts(loadRequest);
                }
                i++;
            }
            z3 |= z2;
        } while (z2);
        return z3;
    }
}
