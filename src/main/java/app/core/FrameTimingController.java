/*
 * Decides for each decoded video frame whether to render it now, schedule it for a vsync-aligned
 * release time, drop it or wait. decideRenderAction first feeds the frame time into
 * FrameRateController's paired jitter trackers. It then measures how early the frame is against
 * the playback position and speed, and applies the first-frame rules of the current state. Finally
 * it predicts a release time from the learned frame cadence and the display vsync. state and
 * suppressUntil carry over between calls, and limitState can only lower state.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

public final class FrameTimingController {
    /**
     * Long.MIN_VALUE + 1 marks initialPosition, lastMediaTime and suppressUntil as unset.
     */
    public long initialPosition = -9223372036854775807L;
    public long lastMediaTime = -9223372036854775807L;
    public long lastSeekTime;
    public Clock clock = Clock.DEFAULT;
    public final FrameRateController estimator;
    public final FrameRenderer sink;
    public float speed = 1.0f;
    public boolean started;
    /**
     * First-frame state from 0 to 3, which decideRenderAction uses to decide when a frame may be
     * shown before regular timing applies.
     */
    public int state = 0;
    public long suppressUntil = -9223372036854775807L;
    public final long thresholdMs = 5000;

    public FrameTimingController(Context context, FrameRenderer frameRenderer) {
        this.sink = frameRenderer;
        this.estimator = new FrameRateController(context);
    }

    /**
     * Keeps the lower value: state 3 limited to 1 becomes 1, while state 0 stays 0.
     */
    public final void limitState(int state2) {
        this.state = Math.min(this.state, state2);
    }

    /**
     * With z set and state 3 this returns true at once and cancels any deadline. Otherwise it is
     * true only while the elapsed-realtime clock is before suppressUntil, and the deadline is
     * cleared the first time it has passed.
     */
    public final boolean isDelayActive(boolean z) {
        if (z && this.state == 3) {
            this.suppressUntil = -9223372036854775807L;
            return true;
        } else if (this.suppressUntil == -9223372036854775807L) {
            return false;
        } else {
            ((ClockFactory) this.clock).getClass();
            if (SystemClock.elapsedRealtime() < this.suppressUntil) {
                return true;
            }
            this.suppressUntil = -9223372036854775807L;
            return false;
        }
    }

    // Returns 0 to render now, 1 to render later, 2/3 when the frame is late, 4 when dropped to a keyframe, 5 to wait
    public final int decideRenderAction(long frameTimeUs, long positionUs, long elapsedRealtimeUs, long startPositionUs, boolean isLastFrame, TimingInfo timingInfo) {
        int i;
        // Clears both outputs; renderTimeUs stays unset on every return that comes before the
        // release-time prediction.
        timingInfo.earliestUs = -9223372036854775807L;
        timingInfo.renderTimeUs = -9223372036854775807L;
        if (this.initialPosition == -9223372036854775807L) {
            this.initialPosition = positionUs;
        }
        // The estimator is updated once per distinct frame time, so calling again for the same
        // frame does not count it twice.
        if (this.lastMediaTime != frameTimeUs) {
            FrameRateController frameRateController = this.estimator;
            long previousTime = frameRateController.previousTime;
            // The release remembered from the last prediction becomes the new sync point:
            // startTime takes its frame counter and syncTime its release time.
            if (previousTime != -1) {
                frameRateController.startTime = previousTime;
                frameRateController.syncTime = frameRateController.frameCount;
            }
            frameRateController.lastUpdateTime++;
            // Frame times are scaled by 1000 before sampling, matching the nanosecond release
            // times computed below.
            long sampleUs = 1000 * frameTimeUs;
            FrameSampler frameSampler = frameRateController.frameSampler;
            frameSampler.primary.addSample(sampleUs);
            if (frameSampler.primary.isStable()) {
                frameSampler.switching = false;
            } else if (frameSampler.lastSampleUs != -9223372036854775807L) {
                if (frameSampler.switching) {
                    JitterTracker secondary = frameSampler.secondary;
                    boolean lastWasOutlier = false;
                    long count = secondary.count;
                    if (count != 0) {
                        lastWasOutlier = secondary.outlierFlags[(int) ((count - 1) % 15)];
                    }
                    if (lastWasOutlier) {
                        frameSampler.secondary.reset();
                        frameSampler.secondary.addSample(frameSampler.lastSampleUs);
                    }
                } else {
                    frameSampler.secondary.reset();
                    frameSampler.secondary.addSample(frameSampler.lastSampleUs);
                }
                frameSampler.switching = true;
                frameSampler.secondary.addSample(sampleUs);
            }
            // Once the secondary becomes stable it swaps in as primary, so a change of cadence is
            // adopted without waiting for the old tracker to settle.
            if (frameSampler.switching && frameSampler.secondary.isStable()) {
                JitterTracker jitterTracker = frameSampler.primary;
                frameSampler.primary = frameSampler.secondary;
                frameSampler.secondary = jitterTracker;
                frameSampler.switching = false;
            }
            frameSampler.lastSampleUs = sampleUs;
            frameSampler.unstableCount = frameSampler.primary.isStable() ? 0 : frameSampler.unstableCount + 1;
            frameRateController.updateFrameRate();
            this.lastMediaTime = frameTimeUs;
        }
        // Example: a frame at 1,040,000 us, position 1,000,000 us and speed 2.0 give 20,000 us.
        // While started, the real time that has passed since elapsedRealtimeUs is then subtracted.
        long earliestUs = (long) (((double) (frameTimeUs - positionUs)) / ((double) this.speed));
        if (this.started) {
            ((ClockFactory) this.clock).getClass();
            earliestUs -= MathUtils.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }
        timingInfo.earliestUs = earliestUs;
        boolean renderNow = false;
        // Render-now rules apply only when no suppress deadline is set. State 0 renders once
        // started and state 1 always renders. State 2 renders once positionUs reaches
        // startPositionUs. State 3 renders only when started, more than 30 ms late and over 100 ms
        // past lastSeekTime.
        if (this.suppressUntil == -9223372036854775807L) {
            int currentState = this.state;
            if (currentState != 0) {
                if (currentState == 1) {
                    renderNow = true;
                } else if (currentState != 2) {
                    if (currentState == 3) {
                        ((ClockFactory) this.clock).getClass();
                        long sinceSeekUs = MathUtils.msToUs(SystemClock.elapsedRealtime()) - this.lastSeekTime;
                        if (this.started) {
                            this.sink.getClass();
                            if (earliestUs < -30000 && sinceSeekUs > 100000) {
                                renderNow = true;
                            }
                        }
                    } else {
                        throw new IllegalStateException();
                    }
                } else if (positionUs >= startPositionUs) {
                    renderNow = true;
                }
            } else {
                renderNow = this.started;
            }
        }
        if (renderNow) {
            return 0;
        }
        // Before start, or while the position has not moved from the first one seen, the frame
        // waits.
        if (!this.started || positionUs == this.initialPosition) {
            i = 5;
        } else {
            ((ClockFactory) this.clock).getClass();
            long nanoTime = System.nanoTime();
            FrameRateController controller = this.estimator;
            long releaseTimeNs = timingInfo.earliestUs * 1000 + nanoTime;
            // With a sync point and a stable cadence, the predicted time is syncTime plus the
            // frames since the sync point times the mean frame duration, divided by playbackSpeed.
            // A prediction more than 20 ms from the raw time resets the estimator instead.
            if (controller.startTime != -1 && controller.frameSampler.primary.isStable()) {
                FrameSampler sampler = controller.frameSampler;
                long frameDurationNs;
                if (sampler.primary.isStable()) {
                    JitterTracker primary = sampler.primary;
                    long matchingCount = primary.matchingFrameCount;
                    frameDurationNs = matchingCount == 0 ? 0 : primary.matchingFrameDuration / matchingCount;
                } else {
                    frameDurationNs = -9223372036854775807L;
                }
                long candidateNs = controller.syncTime + (long) ((controller.lastUpdateTime - controller.startTime) * frameDurationNs / controller.playbackSpeed);
                if (Math.abs(releaseTimeNs - candidateNs) <= 20000000) {
                    releaseTimeNs = candidateNs;
                } else {
                    controller.lastUpdateTime = 0;
                    controller.startTime = -1;
                    controller.previousTime = -1;
                }
            }
            controller.previousTime = controller.lastUpdateTime;
            controller.frameCount = releaseTimeNs;
            VsyncSampler vsyncSampler = controller.vsyncSampler;
            if (vsyncSampler != null && controller.vsyncDuration != -9223372036854775807L) {
                long sampledVsync = vsyncSampler.sampledVsyncTime;
                if (sampledVsync != -9223372036854775807L) {
                    // Snap the release time to the closest vsync
                    long vsyncDuration = controller.vsyncDuration;
                    // Example: sampled vsync 0, duration 16,666,667 ns and release 40,000,000 ns
                    // give vsyncs at 33,333,334 and 50,000,001. The earlier one is only 6,666,666
                    // ns away, so it wins, and ties also go to the earlier vsync before
                    // vsyncOffset is subtracted.
                    long nextVsync = (releaseTimeNs - sampledVsync) / vsyncDuration * vsyncDuration + sampledVsync;
                    long previousVsync;
                    if (releaseTimeNs <= nextVsync) {
                        previousVsync = nextVsync - vsyncDuration;
                    } else {
                        previousVsync = nextVsync;
                        nextVsync = vsyncDuration + nextVsync;
                    }
                    releaseTimeNs = (nextVsync - releaseTimeNs >= releaseTimeNs - previousVsync ? previousVsync : nextVsync) - controller.vsyncOffset;
                }
            }
            // renderTimeUs receives the nanosecond release time, and earliestUs is recomputed from
            // it so the late and early checks below use the snapped time.
            timingInfo.renderTimeUs = releaseTimeNs;
            timingInfo.earliestUs = (releaseTimeNs - nanoTime) / 1000;
            long adjustedEarliestUs = timingInfo.earliestUs;
            boolean z5 = this.suppressUntil != -9223372036854775807L;
            FrameRenderer videoSink = this.sink;
            videoSink.getClass();
            boolean dropped;
            int skipped;
            // A frame more than 500 ms late, unless it is the last frame, triggers skipSource. A
            // nonzero skip count is booked as skipped frames while a suppress deadline is set, and
            // as a drop otherwise.
            if (adjustedEarliestUs < -500000 && !isLastFrame && (skipped = videoSink.skipSource(positionUs)) != 0) {
                if (z5) {
                    videoSink.counters.skippedFrames += skipped;
                    videoSink.counters.skippedTimeUs += videoSink.droppedBufferDurationUs;
                } else {
                    videoSink.counters.droppedCount++;
                    videoSink.updateDroppedBufferCounters(skipped, videoSink.droppedBufferDurationUs);
                }
                if (videoSink.hasPendingOutput()) {
                    videoSink.flushCodec();
                }
                videoSink.getClass();
                dropped = true;
            } else {
                dropped = false;
            }
            if (dropped) {
                return 4;
            }
            FrameRenderer videoSink2 = this.sink;
            long j12 = timingInfo.earliestUs;
            videoSink2.getClass();
            // More than 30 ms late returns 3 with a suppress deadline and 2 without. More than 50
            // ms early waits, and anything in between is scheduled.
            if (j12 < -30000 && !isLastFrame) {
                return z5 ? 3 : 2;
            }
            if (timingInfo.earliestUs > 50000) {
                return 5;
            }
            i = 1;
        }
        return i;
    }
}
