/*
 * An immutable value copied from a ClippingBuilder, made of a time offset, a duration in
 * microseconds and flags for audio, video and text. equals and hashCode both use all five fields,
 * so configs built from equal builder values compare equal and hash alike.
 */
package app.core;

import androidx.media3.common.util.Util;

public class PlaybackConfig {
    public final long timeOffsetUs;
    public final boolean hasText;
    public final boolean hasAudio;
    public final boolean hasVideo;
    public final long durationUs;

    public PlaybackConfig(ClippingBuilder playerBuilder) {
        int i = Util.SDK_INT;
        this.timeOffsetUs = playerBuilder.timeOffsetUs;
        this.durationUs = playerBuilder.durationUs;
        this.hasAudio = playerBuilder.hasAudio;
        this.hasVideo = playerBuilder.hasVideo;
        this.hasText = playerBuilder.hasText;
    }

    static {
        // Builds a default instance and calls Util.intToStringMaxRadix for 0 through 6, discarding every
        // result.
        new PlaybackConfig(new ClippingBuilder());
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlaybackConfig) {
            PlaybackConfig playerConfig = (PlaybackConfig) obj;
            if (this.timeOffsetUs != playerConfig.timeOffsetUs
                    || durationUs != playerConfig.durationUs
                    || hasAudio != playerConfig.hasAudio
                    || hasVideo != playerConfig.hasVideo
                    || hasText != playerConfig.hasText) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        long j = this.timeOffsetUs;
        long k = this.durationUs;
        // Each long is folded to an int by XOR of its high and low halves, and booleans count as 1
        // or 0, chained with 31. For example, all fields zero except hasAudio true gives
        // ((1*31)+0)*31+0 = 961.
        return (((((((((int) (j ^ (j >>> 32))) * 31) + ((int) ((k >>> 32) ^ k))) * 31) + (this.hasAudio ? 1 : 0)) * 31) + (this.hasVideo ? 1 : 0)) * 31) + (this.hasText ? 1 : 0);
    }
}
