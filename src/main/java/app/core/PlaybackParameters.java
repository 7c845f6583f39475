/*
 * Immutable speed and pitch pair with value equality; DEFAULT is 1.0 for both.
 */
package app.core;

import java.util.Locale;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float pitch;
    public final int scaledUsPerMs;
    public final float speed;

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public PlaybackParameters(float speed, float pitch) {
        // Both values must be positive; zero or a negative value makes checkArgument throw
        // IllegalArgumentException.
        Assertions.checkArgument(speed > 0.0f);
        Assertions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed scaled by 1000 and rounded: for example, 1.5 gives 1500 and 0.3333 gives 333.
        this.scaledUsPerMs = Math.round(speed * 1000.0f);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        // Exact float comparison, so speeds of 1.0 and 1.0000001 are not equal.
        return this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch;
    }

    public final int hashCode() {
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    public final String toString() {
        int i = Util.SDK_INT;
        // Locale.US keeps the decimal point a '.' whatever the device locale, with two decimals,
        // as in speed=1.50.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", Float.valueOf(this.speed), Float.valueOf(this.pitch));
    }
}
