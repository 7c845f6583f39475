/*
 * Immutable result value pairing a required cause and detail text with two optional second counts;
 * equals, hashCode and toString cover all four fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MatchResult {
    public final DeviceType2 cause;
    public final String detail;
    public final Long winSeconds;
    public final Long pauseSeconds;

    public MatchResult(DeviceType2 deviceType2, String str) { this(deviceType2, str, null, null, 0); }

    public MatchResult(DeviceType2 deviceType2, String str, Long l) { this(deviceType2, str, l, null, 0); }

    /**
     * Mask bits 4 and 8 force the third and fourth arguments to null. The shorter constructors
     * pass 0, so the two-argument form leaves both counts null and the three-argument form keeps
     * winSeconds. A null cause or detail fails the checks below.
     */
    public MatchResult(DeviceType2 deviceType2, String str, Long l, Long l2, int i) {
        l = (i & 4) != 0 ? null : l;
        l2 = (i & 8) != 0 ? null : l2;
        Intrinsics.checkNotNullParameter(deviceType2, "causa");
        Intrinsics.checkNotNullParameter(str, "detalle");
        this.cause = deviceType2;
        this.detail = str;
        this.winSeconds = l;
        this.pauseSeconds = l2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchResult)) {
            return false;
        }
        MatchResult matchResult = (MatchResult) obj;
        if (this.cause != matchResult.cause || !Intrinsics.areEqual(this.detail, matchResult.detail) || !Intrinsics.areEqual(this.winSeconds, matchResult.winSeconds) || !Intrinsics.areEqual(this.pauseSeconds, matchResult.pauseSeconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds cause, detail and the two counts with a multiplier of 31, a null count adding 0,
        // so objects equal under equals get equal hashes.
        int iA = UiHelpers.hashString(this.cause.hashCode() * 31, this.detail, 31);
        Long l = this.winSeconds;
        int iHashCode = 0;
        int iHashCode2 = (iA + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.pauseSeconds;
        if (l2 != null) {
            iHashCode = l2.hashCode();
        }
        return iHashCode2 + iHashCode;
    }

    @Override
    public final String toString() {
        return "Resultado(causa=" + this.cause + ", detalle=" + this.detail + ", venceSeg=" + this.winSeconds + ", pausaSeg=" + this.pauseSeconds + ")";
    }
}
