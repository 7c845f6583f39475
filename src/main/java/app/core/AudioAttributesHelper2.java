package app.core;

import android.media.AudioAttributes;

import app.core.P0;

/** Helper estático para configurar un AudioAttributes.Builder. */
public abstract class AudioAttributesHelper2 {
    public static void setUsage(AudioAttributes.Builder builder, int usage) {
        P0.l(builder, usage);
    }
}
