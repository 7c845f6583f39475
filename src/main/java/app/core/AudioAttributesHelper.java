/*
 * Static helper passing a spatialization behavior value straight to an AudioAttributes builder.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
