/*
 * Scores one track against the selection preferences in TrackInfo, computing every field once in
 * the constructor. The fields cover language matches, role and flag matches, size and bitrate
 * limits, support level, and a selection score of 0, 1 or 2. isCompatible decides whether two
 * candidates may be grouped by comparing size, MIME type and support match, each as the parameters
 * require. compareSelection, which compareTo also uses, chains these fields into a single
 * ordering.
 */
package app.core;

import android.text.TextUtils;

import com.google.common.collect.ImmutableList;
import app.core.us0;
import app.core.vg0;
import androidx.media3.common.util.Util;

public final class TrackCandidate extends TrackCandidateBase implements Comparable {
    public final boolean allowMixedMimeType;
    public final int bitrate;
    public final int height;
    public final boolean hasDefaultFlag;
    public final boolean hasExactMatch;
    public final boolean hasForcedFlag;
    public final boolean hasPartialMatch;
    public final boolean isSupported;
    public final boolean isWithinConstraints;
    public final String normalizedLanguage;
    public final TrackInfo parameters;
    public final int preferredIdIndex;
    public final int preferredLanguageIndex;
    public final int preferredLanguageScore;
    public final int roleScore;
    public final int selectionScore;
    public final int systemLanguageIndex;
    public final int systemLanguageScore;
    public final int width;

    public TrackCandidate(int i, Format2 format2, int i2, TrackInfo trackInfo, int i3, boolean z, FormatFilter formatFilter, int i4) {
        super(i, format2, i2);
        boolean zEquals;
        int i5;
        boolean z2;
        this.parameters = trackInfo;
        // i5 is a bit mask: 24 when useExtendedMask is set, 16 otherwise. It gates
        // allowMixedMimeType through i4 and the top selection score through i3.
        if (trackInfo.useExtendedMask) {
            i5 = 24;
        } else {
            i5 = 16;
        }
        boolean z1 = trackInfo.allowMixedMimeType;
        boolean z3 = false;
        this.allowMixedMimeType = z1 && (i4 & i5) != 0;
        this.normalizedLanguage = TrackUtils.normalizeLanguage(this.format.language);
        this.isSupported = TrackUtils.isSupported(i3, false);
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        // Finds the first preferred language with a positive match score. With no match, the index
        // becomes Integer.MAX_VALUE and the score 0, so the index compares above any real
        // position.
        while (true) {
            ImmutableList vq = trackInfo.preferredLanguages;
            if (i7 >= vq.size()) {
                i7 = Integer.MAX_VALUE;
                i9 = 0;
                break;
            } else {
                i9 = TrackUtils.matchScore(this.format, (String) vq.get(i7), false);
                if (i9 > 0) {
                    break;
                } else {
                    i7++;
                }
            }
        }
        this.preferredLanguageIndex = i7;
        this.preferredLanguageScore = i9;
        this.roleScore = TrackUtils.roleScore(this.format.roleFlags, trackInfo.preferredRoleFlags);
        Format3 format3 = this.format;
        int i10 = format3.roleFlags;
        // hasDefaultFlag is true when roleFlags is 0 or has bit 1 set. For example, roleFlags 2
        // gives false and roleFlags 3 gives true.
        if (i10 == 0 || (i10 & 1) != 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        this.hasDefaultFlag = z2;
        // hasForcedFlag comes from bit 1 of selectionFlags.
        if ((format3.selectionFlags & 1) != 0) {
            z3 = true;
        }
        this.hasForcedFlag = z3;
        this.width = format3.width;
        this.height = format3.height;
        this.bitrate = format3.bitrate;
        int i11 = format3.bitrate;
        // -1 marks an unknown bitrate or width and never breaks a limit. A bitrate of 3000000
        // against a maxBitrate of 2000000 fails, while -1 passes.
        boolean z6 = i11 == -1 || i11 <= trackInfo.maxBitrate;
        int i12 = this.width;
        // The format filter runs only when bitrate and width both pass, because && stops at the
        // first false.
        boolean z7 = z6 && (i12 == -1 || i12 <= trackInfo.maxWidth) && formatFilter.apply(this.format);
        this.isWithinConstraints = z7;
        // Runs the same first-positive-match search as above, this time over the device's system
        // language codes.
        String[] systemLanguages = Util.getSystemLanguageCodes();
        int i13 = 0;
        int i14 = 0;
        while (true) {
            if (i13 >= systemLanguages.length) {
                i13 = Integer.MAX_VALUE;
                i14 = 0;
                break;
            }
            i14 = TrackUtils.matchScore(this.format, systemLanguages[i13], false);
            if (i14 > 0) {
                break;
            } else {
                i13++;
            }
        }
        this.systemLanguageIndex = i13;
        this.systemLanguageScore = i14;
        // preferredIdIndex is the position of the format id in preferredIds, or Integer.MAX_VALUE
        // when the id is null or not listed.
        while (true) {
            ImmutableList vq2 = trackInfo.preferredIds;
            if (i8 >= vq2.size()) {
                i8 = Integer.MAX_VALUE;
                break;
            }
            String str = this.format.id;
            if (str != null && str.equals(vq2.get(i8))) {
                break;
            } else {
                i8++;
            }
        }
        this.preferredIdIndex = i8;
        // hasExactMatch holds when the exact-support part of i3 is 128, and hasPartialMatch when
        // its partial-support part is 64.
        switch (TextFormat.getExactSupport(i3)) {
            case 128:
                zEquals = true;
                break;
            default:
                zEquals = false;
                break;
        }
        this.hasExactMatch = zEquals;
        this.hasPartialMatch = TextFormat.getPartialSupport(i3) == 64;
        // The score is 0 when i3 fails the support check with the configured tunnelling setting,
        // or when the track is outside the constraints and unconstrained use is off. It is 2 when
        // all of these hold: full support, within constraints, known bitrate, adaptive and spatial
        // not disabled, adaptive preferred or z false, and i3 sharing a bit with i5. Otherwise it
        // is 1.
        i14 = 0;
        if (TrackUtils.isSupported(i3, trackInfo.allowTunnelling)) {
            boolean z8 = this.isWithinConstraints;
            if (z8 || trackInfo.allowUnconstrained) {
                // getClass here only forces a NullPointerException when selectionOverrides is
                // null.
                trackInfo.selectionOverrides.getClass();
                if (TrackUtils.isSupported(i3, false) && z8 && this.bitrate != -1 && !trackInfo.disableAdaptive && !trackInfo.disableSpatial && ((trackInfo.preferAdaptive || !z) && (i5 & i3) != 0)) {
                    i14 = 2;
                } else {
                    i14 = 1;
                }
            }
        }
        this.selectionScore = i14;
    }

    @Override
    public final int getSelectionScore() {
        return this.selectionScore;
    }

    @Override
    public final boolean isCompatible(TrackCandidateBase trackCandidateBase) {
        TrackCandidate trackCandidate = (TrackCandidate) trackCandidateBase;
        TrackInfo trackInfo = this.parameters;
        Format3 format3 = this.format;
        // Each check can be turned off in the parameters. A width or height of -1 never matches,
        // not even another -1. Unless mixed MIME types are allowed, a null MIME type on this side
        // fails.
        if (!trackInfo.ignoreWidth) {
            int i = format3.width;
            if (i == -1 || i != trackCandidate.format.width) {
                return false;
            }
        }
        if (!this.allowMixedMimeType) {
            String str = format3.sampleMimeType;
            if (str == null || !TextUtils.equals(str, trackCandidate.format.sampleMimeType)) {
                return false;
            }
        }
        if (!trackInfo.ignoreHeight) {
            int i2 = format3.height;
            if (i2 == -1 || i2 != trackCandidate.format.height) {
                return false;
            }
        }
        if (!trackInfo.ignoreSupportMatch) {
            // Both support flags must agree; an exact match on one side but not the other fails.
            if (this.hasExactMatch != trackCandidate.hasExactMatch || this.hasPartialMatch != trackCandidate.hasPartialMatch) {
                return false;
            }
        }
        return true;
    }

    /**
     * The chain returns at the first field that differs. Fields are compared in this order:
     * support, preferred language index and score, role score, forced flag, default flag, system
     * language index and score, constraints, preferred id, bitrate, exact support, partial
     * support, width, height, and bitrate again.
     */
    public final int compareSelection(TrackCandidate trackCandidate) {
        vg0 ordering;
        TrackInfo trackInfo = this.parameters;
        SortOrder sortOrderCompareInts = SortOrder.UNDEFINED.compareBooleans(this.isSupported, trackCandidate.isSupported);
        // Only this candidate's flags pick the ordering for width, height and the final bitrate
        // step. If this candidate is unsupported or outside the constraints, the primary ordering
        // is reversed.
        if (!this.isWithinConstraints || !this.isSupported) {
            ordering = TrackUtils.ORDERING_PRIMARY.reverse2();
        } else {
            ordering = TrackUtils.ORDERING_PRIMARY;
        }
        vg0 ordering2 = ordering;
        // Index comparisons use us0.b. The first bitrate step reverses the primary ordering when
        // disableSpatial is set. The last bitrate step uses the secondary ordering when the two
        // normalized languages differ.
        return sortOrderCompareInts.compareWith(Integer.valueOf(this.preferredLanguageIndex), Integer.valueOf(trackCandidate.preferredLanguageIndex), us0.b).compareInts(this.preferredLanguageScore, trackCandidate.preferredLanguageScore).compareInts(this.roleScore, trackCandidate.roleScore).compareBooleans(this.hasForcedFlag, trackCandidate.hasForcedFlag).compareBooleans(this.hasDefaultFlag, trackCandidate.hasDefaultFlag).compareWith(Integer.valueOf(this.systemLanguageIndex), Integer.valueOf(trackCandidate.systemLanguageIndex), us0.b).compareInts(this.systemLanguageScore, trackCandidate.systemLanguageScore).compareBooleans(this.isWithinConstraints, trackCandidate.isWithinConstraints).compareWith(Integer.valueOf(this.preferredIdIndex), Integer.valueOf(trackCandidate.preferredIdIndex), us0.b).compareWith(Integer.valueOf(this.bitrate), Integer.valueOf(trackCandidate.bitrate), trackInfo.disableSpatial ? TrackUtils.ORDERING_PRIMARY.reverse2() : TrackUtils.ORDERING_SECONDARY).compareBooleans(this.hasExactMatch, trackCandidate.hasExactMatch).compareBooleans(this.hasPartialMatch, trackCandidate.hasPartialMatch).compareWith(Integer.valueOf(this.width), Integer.valueOf(trackCandidate.width), ordering2).compareWith(Integer.valueOf(this.height), Integer.valueOf(trackCandidate.height), ordering2).compareWith(Integer.valueOf(this.bitrate), Integer.valueOf(trackCandidate.bitrate), !Util.areEqual(this.normalizedLanguage, trackCandidate.normalizedLanguage) ? TrackUtils.ORDERING_SECONDARY : ordering2).resultCode();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return compareSelection((TrackCandidate) obj);
    }
}
