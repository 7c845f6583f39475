/*
 * Immutable description of one media period: a MediaPeriodId, five long times and four flags. The
 * constructor rejects inconsistent flag combinations. The two with-methods return copies that
 * differ in one field, and equals and hashCode cover all nine fields.
 */
package app.core;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.util.Util;

public final class PeriodInfo {
    public final long contentPositionUs;
    public final long durationUs;
    public final boolean isDynamic;
    public final boolean isEmpty;
    public final boolean isLive;
    public final boolean isSeekable;
    public final MediaSource.MediaPeriodId period;
    public final long positionUs;
    public final long startUs;

    public PeriodInfo(MediaSource.MediaPeriodId id, long startUs, long positionUs, long durationUs, long contentPositionUs, boolean isEmpty, boolean isSeekable, boolean isDynamic, boolean isLive) {
        boolean z = false;
        // Live and dynamic each require seekable, and an empty period may be none of seekable,
        // dynamic or live. Any violation makes checkArgument throw IllegalArgumentException; for
        // example, isEmpty true with isSeekable true is rejected.
        Assertions.checkArgument(!isLive || isSeekable);
        Assertions.checkArgument(!isDynamic || isSeekable);
        if (isEmpty && (isSeekable || isDynamic || isLive)) {
            z = true;
        }
        Assertions.checkArgument(!z);
        this.period = id;
        this.startUs = startUs;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
        this.contentPositionUs = contentPositionUs;
        this.isEmpty = isEmpty;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
    }

    /**
     * Returns this when the value is unchanged, avoiding a new instance. Otherwise the copy
     * re-runs the constructor checks, which still pass because the flags are carried over.
     */
    public final PeriodInfo withPositionUs(long j) {
        if (j == this.positionUs) {
            return this;
        }
        return new PeriodInfo(this.period, this.startUs, j, this.durationUs, this.contentPositionUs, this.isEmpty, this.isSeekable, this.isDynamic, this.isLive);
    }

    /**
     * Same pattern as withPositionUs, applied to the start time.
     */
    public final PeriodInfo withStartUs(long j) {
        if (j == this.startUs) {
            return this;
        }
        return new PeriodInfo(this.period, j, this.positionUs, this.durationUs, this.contentPositionUs, this.isEmpty, this.isSeekable, this.isDynamic, this.isLive);
    }

    /**
     * Compares the primitive fields first and the period last through Util.areEqual, which accepts
     * null on either side.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PeriodInfo.class != obj.getClass()) {
            return false;
        }
        PeriodInfo periodInfo = (PeriodInfo) obj;
        if (this.startUs != periodInfo.startUs || this.positionUs != periodInfo.positionUs || this.durationUs != periodInfo.durationUs || this.contentPositionUs != periodInfo.contentPositionUs || this.isEmpty != periodInfo.isEmpty || this.isSeekable != periodInfo.isSeekable || this.isDynamic != periodInfo.isDynamic || this.isLive != periodInfo.isLive || !Util.areEqual(this.period, periodInfo.period)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is narrowed with (int), so only its low 32 bits enter the hash. Unlike equals,
        // this calls period.hashCode() directly, so period must be non-null here.
        return ((((((((this.period.hashCode() + 527) * 31 + (int) this.startUs) * 31 + (int) this.positionUs) * 31 + (int) this.durationUs) * 31 + (int) this.contentPositionUs) * 31 + (this.isEmpty ? 1 : 0)) * 31 + (this.isSeekable ? 1 : 0)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isLive ? 1 : 0);
    }
}
