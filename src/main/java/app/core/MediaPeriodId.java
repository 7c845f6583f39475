/*
 * Identifies a media period by uid, together with an ad group and ad index, a time in microseconds
 * and a next ad group index, where -1 marks each unset value. All fields are final; the shorter
 * constructors fill the missing values with -1 and chain to the full one. equals and hashCode
 * cover all five fields, so two ids are equal only when every field matches.
 */
package app.core;

public final class MediaPeriodId {
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final Object periodUid;
    public final long timeUs;
    public final int nextAdGroupIndex;

    public MediaPeriodId(Object periodUid) {
        // The time also defaults to -1 here.
        this(-1L, periodUid);
    }

    public MediaPeriodId(long timeUs, Object periodUid) {
        this(periodUid, -1, -1, timeUs, -1);
    }

    public MediaPeriodId(Object periodUid, long timeUs, int nextAdGroupIndex) {
        this(periodUid, -1, -1, timeUs, nextAdGroupIndex);
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long timeUs, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.timeUs = timeUs;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    /**
     * Returns this itself when the uid is equal, avoiding an allocation; otherwise copies every
     * other field into a new id.
     */
    public final MediaPeriodId withPeriodUid(Object periodUid) {
        if (this.periodUid.equals(periodUid)) {
            return this;
        }

        return new MediaPeriodId(
            periodUid,
            adGroupIndex,
            adIndexInAdGroup,
            timeUs,
            nextAdGroupIndex);
    }

    /**
     * Only adGroupIndex decides; adIndexInAdGroup is not checked.
     */
    public final boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPeriodId)) {
            return false;
        }
        MediaPeriodId that = (MediaPeriodId) obj;
        return periodUid.equals(that.periodUid)
            && adGroupIndex == that.adGroupIndex
            && adIndexInAdGroup == that.adIndexInAdGroup
            && timeUs == that.timeUs
            && nextAdGroupIndex == that.nextAdGroupIndex;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + periodUid.hashCode();
        result = 31 * result + adGroupIndex;
        result = 31 * result + adIndexInAdGroup;
        // The cast keeps only the low 32 bits of timeUs; equal ids still hash equally, and times
        // differing only in higher bits merely collide.
        result = 31 * result + (int) timeUs;
        result = 31 * result + nextAdGroupIndex;
        return result;
    }
}
