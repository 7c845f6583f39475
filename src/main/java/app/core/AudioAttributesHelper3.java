package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper3 {
    public static void applyUsage(AudioAttributes.Builder builder, int i) {
        // Passes i unchanged as the builder's spatialization behavior.
        AudioAttributesHelper.setSpatializationBehavior(builder, i);
    }
}
