/*
 * Turns the platform's offload support level for a format and attributes into an OffloadSupport
 * value.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public abstract class OffloadSupportResolver {
    public static OffloadSupport resolveOffload(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean z) {
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
        // Level 0 means offload is not supported, so DEFAULT is returned without building.
        if (playbackOffloadSupport == 0) {
            return OffloadSupport.DEFAULT;
        }
        OffloadSupportBuilder builder = new OffloadSupportBuilder();
        boolean z2 = false;
        // Level 2, gapless offload, sets secondary only on API 33 and above; tertiary is passed
        // through from the caller.
        if (DeviceInfo.sdkInt > 32 && playbackOffloadSupport == 2) {
            z2 = true;
        }
        builder.primary = true;
        builder.secondary = z2;
        builder.tertiary = z;
        return builder.build();
    }
}
