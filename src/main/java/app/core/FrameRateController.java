/*
 * Estimates a video's frame rate and passes it to the output Surface as a frame-rate hint, on API
 * 30 and above only. updateMediaFrameRate turns the estimator's current FrameMatcher average into
 * frames per second and, when the change is large enough, stores it and calls applyFrameRate.
 * applyFrameRate scales the rate by playbackSpeed while started and sends it through
 * VideoFrameRateHelper. clearSurfaceFrameRate sends 0. All three do nothing until surface is set.
 */
package app.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

public final class FrameRateController {
    public boolean started;
    public Surface surface;
    /**
     * Rate chosen by updateMediaFrameRate, in fps; -1 is treated as unknown and is sent to the
     * surface as 0.
     */
    public float frameRate;
    /**
     * Value last sent to the surface; apply and clear skip the call when the new value would be
     * the same.
     */
    public float appliedFrameRate;
    public long startTime;
    public long lastUpdateTime;
    public long previousTime;
    public long switchTime;
    public long releaseTime;
    public final FrameRateEstimator estimator;
    public final StateListener displayHelper;
    public final VsyncFrameClock strategy;
    public long changeTime;
    public long syncTime;
    public float defaultFrameRate;
    public float playbackSpeed;
    /**
     * Integer.MIN_VALUE blocks every surface update made by this class, including clears.
     */
    public int frameRateMode;

    public FrameRateController(Context context) {
        FrameRateEstimator frameRateEstimator = new FrameRateEstimator();
        frameRateEstimator.currentMatcher = new FrameMatcher();
        frameRateEstimator.candidateMatcher = new FrameMatcher();
        // -9223372036854775807 (Long.MIN_VALUE + 1) is the unset-time marker, also used for
        // changeTime and syncTime below.
        frameRateEstimator.lastFramePresentationTimeNs = -9223372036854775807L;
        this.estimator = frameRateEstimator;
        StateListener helper;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            DisplayManager displayManager;
            // Prefers DisplayManager on SDK 17 and above, falls back to WindowManager, and leaves
            // the helper null when there is no context or neither service is available.
            if (PlatformInfo.SDK_INT >= 17 && (displayManager = (DisplayManager) applicationContext.getSystemService("display")) != null) {
                helper = new DisplayManagerHelper(displayManager);
            } else {
                helper = null;
            }
            if (helper == null) {
                WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
                helper = windowManager != null ? new Dispatcher2(windowManager, 26) : null;
            }
        } else {
            helper = null;
        }
        this.displayHelper = helper;
        // The vsync clock is taken only when a display helper exists.
        this.strategy = this.displayHelper != null ? VsyncFrameClock.instance : null;
        this.changeTime = -9223372036854775807L;
        this.syncTime = -9223372036854775807L;
        this.defaultFrameRate = -1.0f;
        this.playbackSpeed = 1.0f;
        this.frameRateMode = 0;
    }

    public final void clearSurfaceFrameRate() {
        Surface surface;
        // Only a previously non-zero rate is reset, so repeated clears send nothing.
        if (PlatformInfo.SDK_INT < 30 || (surface = this.surface) == null || this.frameRateMode == Integer.MIN_VALUE || this.appliedFrameRate == 0.0f) {
            return;
        }
        this.appliedFrameRate = 0.0f;
        VideoFrameRateHelper.setFrameRate(surface, 0.0f);
    }

    public final void updateMediaFrameRate() {
        float f;
        if (PlatformInfo.SDK_INT < 30 || this.surface == null) {
            return;
        }
        FrameRateEstimator frameRateEstimator = this.estimator;
        if (frameRateEstimator.currentMatcher.isSynced()) {
            if (frameRateEstimator.currentMatcher.isSynced()) {
                FrameMatcher matcher = frameRateEstimator.currentMatcher;
                long frameCount = matcher.frameCount;
                // Integer mean of the frame durations converted to fps: 30 frames summing
                // 1,001,000,010 ns give a mean of 33,366,667 ns, about 29.97 fps.
                f = (float) (1E09 / (frameCount != 0L ? matcher.frameDurationSumNs / frameCount : 0L));
            } else {
                f = -1.0f;
            }
        } else {
            f = this.defaultFrameRate;
        }
        float f2 = this.frameRate;
        if (f == f2) {
            return;
        }
        if (f == -1.0f || f2 == -1.0f) {
            // Moving to a known rate applies at once; dropping to unknown waits until 30 frames
            // have gone without sync.
            if (f != -1.0f || frameRateEstimator.framesWithoutSyncCount >= 30) {
                this.frameRate = f;
                applyFrameRate(false);
            }
        } else {
            // A long synced run allows a finer change threshold.
            float threshold = frameRateEstimator.currentMatcher.isSynced() && (frameRateEstimator.currentMatcher.isSynced() ? frameRateEstimator.currentMatcher.frameDurationSumNs : -9223372036854775807L) >= 5000000000L ? 0.02f : 1.0f;
            // The threshold is 0.02 fps once the synced frames span at least 5 s (5,000,000,000
            // ns), otherwise 1 fps, so a change from 30.0 to 29.97 passes only in the first case.
            if (Math.abs(f - f2) >= threshold) {
                this.frameRate = f;
                applyFrameRate(false);
            }
        }
    }

    public final void applyFrameRate(boolean force) {
        Surface surface;
        if (PlatformInfo.SDK_INT < 30 || (surface = this.surface) == null || this.frameRateMode == Integer.MIN_VALUE) {
            return;
        }
        float f = 0.0f;
        if (this.started) {
            float f2 = this.frameRate;
            if (f2 != -1.0f) {
                // For example, 24 fps at speed 1.5 requests 36; when stopped, or when the rate is
                // unknown, the request is 0.
                f = f2 * this.playbackSpeed;
            }
        }
        if (!force && this.appliedFrameRate == f) {
            return;
        }
        this.appliedFrameRate = f;
        VideoFrameRateHelper.setFrameRate(surface, f);
    }
}
