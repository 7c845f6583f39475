/*
 * Asks a Surface to present at a given frame rate and logs, rather than propagates, a failure.
 */
package app.core;

import android.view.Surface;

public abstract class VideoFrameRateHelper {
    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        // A rate of 0 gets FRAME_RATE_COMPATIBILITY_DEFAULT; any other value, such as 24f, is
        // marked FIXED_SOURCE.
        int compatibility =
                frameRate == 0 ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        try {
            surface.setFrameRate(frameRate, compatibility);
        } catch (IllegalStateException e) {
            MediaUtils.warn(
                    "VideoFrameReleaseHelper",
                    "Failed to call Surface.setFrameRate",
                    e);
        }
    }
}
