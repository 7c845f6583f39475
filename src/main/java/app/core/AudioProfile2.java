/*
 * Describes an audio format and the channel layouts it supports, either as an explicit set of
 * channel masks or as only a maximum channel count. The set constructor derives maxChannelCount
 * from the widest mask, so both forms expose that count. equals and hashCode compare the format,
 * the count and the mask set, and treat a null set as its own value. DEFAULT takes the mask form
 * when MathUtils.apiLevel is at least 33 and the count-only form otherwise.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;
import androidx.media3.common.util.Util;

public final class AudioProfile2 {
    public static final AudioProfile2 DEFAULT;
    public final int format;
    public final ImmutableSet channelMasks;
    public final int maxChannelCount;

    static {
        // i is the loop counter, so the builder collects MathUtils.channelMaskFor(i) for i from 1
        // through 10.
        int i = 1;
        if (MathUtils.apiLevel >= 33) {
            ImmutableSetBuilder builder = new ImmutableSetBuilder();
            while (i <= 10) {
                builder.add(MathUtils.channelMaskFor(i));
                i++;
            }
            DEFAULT = new AudioProfile2(2, builder.build());
        } else {
            // Below API level 33 no masks are recorded, so channelMasks stays null and only the
            // count 10 is kept.
            DEFAULT = new AudioProfile2(2, 10);
        }
    }

    public AudioProfile2(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // The count-only form leaves channelMasks null, which equals, hashCode and toString all
        // accept.
        this.channelMasks = null;
    }

    public AudioProfile2(int format, Set set) {
        this.format = format;
        this.channelMasks = ImmutableSet.copyOf(set);
        Iterator it = this.channelMasks.iterator();
        int maxCount = 0;
        while (it.hasNext()) {
            // A mask's channel count is its number of set bits. For example, masks 0b11 and
            // 0b111111 give 2 and 6, so the maximum is 6. An empty set leaves the maximum at 0.
            maxCount = Math.max(maxCount, Integer.bitCount(((Integer) it.next()).intValue()));
        }
        this.maxChannelCount = maxCount;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile2)) {
            return false;
        }
        AudioProfile2 audioProfile2 = (AudioProfile2) obj;
        if (this.format == audioProfile2.format && this.maxChannelCount == audioProfile2.maxChannelCount && Util.areEqual(this.channelMasks, audioProfile2.channelMasks)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int i = ((this.format * 31) + this.maxChannelCount) * 31;
        ImmutableSet immutableSet = this.channelMasks;
        return i + (immutableSet == null ? 0 : immutableSet.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}
