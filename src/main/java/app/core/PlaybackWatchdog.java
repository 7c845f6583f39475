/*
 * Watches a media player and invokes a retry action when playback looks stuck, using player and
 * lifecycle callbacks plus checks posted to the main looper. onResume schedules the first check
 * two seconds later and onPause cancels it; onDestroy also unregisters from the lifecycle and the
 * player. Each check compares a supplied value identifying the current item with the last one: a
 * new value only takes a baseline, while an unchanged value is judged by playback state, position
 * progress and the decoder's rendered-frame count against timeouts. Each retry lengthens those
 * timeouts, and reaching STATE_READY clears that backoff.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackWatchdog implements androidx.media3.common.Player.Listener, androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * All durations are milliseconds measured with SystemClock.elapsedRealtime, which is
     * unaffected by wall-clock changes.
     */
    private static final long BUFFERING_TIMEOUT = 20000;
    private static final long CHECK_INTERVAL = 2000;
    private static final long HEARTBEAT_TIMEOUT = 12000;
    /**
     * Caps only retries triggered by the pause path, counted within RETRY_WINDOW; timeout retries
     * in other states are not recorded.
     */
    private static final int MAX_AUTO_RETRIES = 3;
    private static final long PAUSED_GRACE = 3000;
    private static final long RETRY_WINDOW = 5 * 60 * 1000L;
    private static final long WATCHDOG_TIMEOUT = 10000;
    public final Handler handler;
    public final PeriodicRefreshTask checkRunnable;
    /**
     * Timestamps of pause-path retries, oldest first, so pruning expired entries only needs to
     * look at the front.
     */
    public final kotlin.collections.ArrayDeque<Long> recentRetries;
    /**
     * A value of -1 means no baseline yet, so the next position or frame count seen is recorded
     * instead of being counted as progress or stall.
     */
    public int lastIndex;
    public long lastCheck;
    public long lastPosition;
    public int lastState;
    public final LifecycleOwner owner;
    public final ExoPlayer player;
    public final ResultSupplier retryAction;
    public boolean running;
    /**
     * Set once the rendered-frame count has changed after its baseline; only then can a frozen
     * count trigger a retry.
     */
    public boolean stalled;
    public long stallTime;
    /**
     * Non-zero only while paused for reason 2; zero disables the pause retry.
     */
    public long pausedSince;
    /**
     * Supplier value at the last check; a different value marks a new item and resets retries,
     * readiness and the pause timer.
     */
    public Object lastValue;
    public int retries;
    public boolean ready;
    public final ResultSupplier valueSupplier;
    public long firstFrameTime;

    public PlaybackWatchdog(LifecycleOwner owner, ExoPlayer player, ResultSupplier valueSupplier, ResultSupplier retryAction) {
        this.owner = owner;
        this.player = player;
        this.valueSupplier = valueSupplier;
        this.retryAction = retryAction;
        this.handler = new Handler(Looper.getMainLooper());
        this.lastState = -1;
        this.lastPosition = -1L;
        this.lastIndex = -1;
        this.recentRetries = new kotlin.collections.ArrayDeque<>();
        // Created once so removeCallbacks can match the same instance that was posted.
        this.checkRunnable = new PeriodicRefreshTask(this, 25);
    }

    public static final void checkPlayback(PlaybackWatchdog watchdog) {
        watchdog.checkPlaybackInternal();
    }

    /**
     * Unlike onPause, this also unregisters from the lifecycle and the player; onDestroy ends here.
     */
    public final void detach() {
        this.running = false;
        this.handler.removeCallbacks(this.checkRunnable);
        this.owner.getLifecycle().removeObserver(this);
        this.player.removeListener(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Ignoring a resume while running keeps at most one check scheduled.
        if (this.running) {
            return;
        }
        this.running = true;
        // Clearing lastValue makes the next check treat the current item as new and take a
        // baseline instead of judging it.
        this.lastValue = null;
        this.pausedSince = 0L;
        this.handler.removeCallbacks(this.checkRunnable);
        this.handler.postDelayed(this.checkRunnable, CHECK_INTERVAL);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Stops checking but stays registered with the lifecycle and player, so a later onResume
        // restarts checks.
        this.running = false;
        this.handler.removeCallbacks(this.checkRunnable);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        detach();
    }

    /**
     * Restarts the progress and frame-stall timers from now and drops the position and frame-count
     * baselines.
     */
    public final void resetProgress(long now) {
        this.lastCheck = now;
        this.lastPosition = -1L;
        this.lastIndex = -1;
        this.stallTime = now;
    }

    /**
     * Raising retries lengthens every later timeout by 10 s, and resetting the timers before the
     * action gives the new attempt a full window before it can be judged again.
     */
    public final void retry() {
        Objects.toString(this.lastValue);
        this.retries++;
        resetProgress(SystemClock.elapsedRealtime());
        this.retryAction.invoke();
    }

    private final void checkPlaybackInternal() {
        long now = SystemClock.elapsedRealtime();
        Object value = this.valueSupplier.invoke();
        if (value == null) {
            this.lastValue = null;
            resetProgress(now);
            return;
        } else if (!value.equals(this.lastValue)) {
            this.lastValue = value;
            this.ready = false;
            this.retries = 0;
            this.pausedSince = 0L;
            this.lastState = ((ExoPlayer) this.player).getPlaybackState();
            resetProgress(now);
            return;
        }
        int state = ((ExoPlayer) this.player).getPlaybackState();
        // A state change restarts the timers, so each timeout measures time spent in one state.
        if (state != this.lastState) {
            this.lastState = state;
            resetProgress(now);
        }
        long sinceCheck = now - this.lastCheck;
        // Backoff grows 10 s per retry and is capped at 60 s: with retries 2 the delay is 20000,
        // so buffering is retried after 40000 ms; with retries 7 the 70000 is cut to 60000.
        long backoff = this.retries * WATCHDOG_TIMEOUT;
        long delay = kotlin.ranges.RangesKt.coerceAtMost(backoff, 60000L);

        // While play-when-ready is off no stall timeouts apply; only a pause for reason 2 lasting
        // at least PAUSED_GRACE leads to a retry.
        if (!((ExoPlayer) this.player).getPlayWhenReady()) {
            // pausedSince is zeroed first, so one pause yields at most one attempt, even when the
            // cap below refuses it.
            if (this.pausedSince > 0 && now - this.pausedSince >= PAUSED_GRACE) {
                this.pausedSince = 0L;
                // The deque stays ordered because times are appended as they occur, so expired
                // entries are always at the front.
                while (!this.recentRetries.isEmpty()) {
                    Long first = this.recentRetries.first();
                    if (now - first > RETRY_WINDOW) {
                        this.recentRetries.removeFirst();
                    } else {
                        break;
                    }
                }

                // Example: retries at 0, 60 and 120 s all lie within the 5-minute window at 200 s,
                // so a fourth is refused until the first expires.
                if (this.recentRetries.size() >= MAX_AUTO_RETRIES) {
                    return;
                }

                this.recentRetries.add(now);
                retry();
            }
            return;
        }

        // Idle is retried only with a current item and only after STATE_READY was seen for this value.
        if (state == Player.STATE_IDLE) {
            if (((ExoPlayer) this.player).getCurrentMediaItem() == null) {
                return;
            }
            if (!this.ready) {
                return;
            }
            if (sinceCheck >= delay + HEARTBEAT_TIMEOUT) {
                retry();
            }
            return;
        } else if (state == Player.STATE_BUFFERING) {
            if (sinceCheck >= delay + BUFFERING_TIMEOUT) {
                long seconds = sinceCheck / 1000;
                retry();
            }
            return;
        } else if (state != Player.STATE_READY) {
            // STATE_ENDED is retried after WATCHDOG_TIMEOUT plus backoff; any other unhandled
            // state is left alone.
            if (state == Player.STATE_ENDED && sinceCheck >= delay + WATCHDOG_TIMEOUT) {
                retry();
            }
            return;
        }

        // Ready but not playing is not treated as a stall, so the timers keep restarting.
        if (!this.player.isPlaying()) {
            resetProgress(now);
            return;
        }

        long position = ((ExoPlayer) this.player).getCurrentPosition();
        // Position movement refreshes lastCheck; a position unchanged for WATCHDOG_TIMEOUT plus
        // backoff while playing triggers a retry.
        if (position != this.lastPosition) {
            this.lastPosition = position;
            this.lastCheck = now;
        } else if (sinceCheck >= WATCHDOG_TIMEOUT + delay) {
            retry();
            return;
        }

        ExoPlayer mainPlayer = (ExoPlayer) this.player;
        androidx.media3.exoplayer.DecoderCounters counters = mainPlayer.getVideoDecoderCounters();
        // The frame-level check needs video decoder counters and a video format; without them only
        // the position check applies.
        if (counters != null) {
            ExoPlayer wrapper2 = (ExoPlayer) this.player;
            if (wrapper2.getVideoFormat() != null) {
                counters.ensureUpdated();
                int index = counters.renderedOutputBufferCount;
                if (index != this.lastIndex) {
                    // The first count after a reset is only a baseline; a later change shows
                    // frames advanced and arms the stall check.
                    if (this.lastIndex >= 0) {
                        this.stalled = true;
                    }
                    this.lastIndex = index;
                    this.stallTime = now;
                } else if (this.stalled && now - this.stallTime >= delay + HEARTBEAT_TIMEOUT) {
                    retry();
                }
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        long now;
        // Reason 2 is Media3's audio-focus-loss reason; only that pause starts the grace timer,
        // and any other change clears it.
        if (!playWhenReady && reason == 2) {
            now = SystemClock.elapsedRealtime();
        } else {
            now = 0L;
        }
        this.pausedSince = now;
    }

    @Override
    public void onTimelineChanged(androidx.media3.common.Timeline timeline, int reason) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        // Reason 0 is a playlist change, which starts timing until the first rendered frame.
        if (reason == 0) {
            this.firstFrameTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // Without a pending timeline change the frame is ignored; clearing the time afterwards
        // limits handling to one frame per change.
        if (this.firstFrameTime == 0L) {
            return;
        }
        Object value = this.valueSupplier.invoke();
        SystemClock.elapsedRealtime();
        Objects.toString(value);
        this.firstFrameTime = 0L;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Reaching STATE_READY marks the item ready and clears retries, so the backoff starts again at
        // 0.
        if (playbackState == Player.STATE_READY) {
            this.ready = true;
            this.retries = 0;
        }
    }

    @Override
    public void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public void onPlayerError(androidx.media3.common.PlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onAudioAttributesChanged(androidx.media3.common.AudioAttributes audioAttributes) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onAvailableCommandsChanged(androidx.media3.common.Player.Commands availableCommands) {
    }

    @Override
    public void onPlayerErrorChanged(androidx.media3.common.PlaybackException playbackErrorCode) {
    }

    @Override
    public void onCues(List list) {
    }

    @Override
    public void onMediaItemTransition(androidx.media3.common.MediaItem mediaItem, int reason) {
    }

    @Override
    public void onCues(androidx.media3.common.text.CueGroup cueGroup) {
    }

    @Override
    public void onTracksChanged(androidx.media3.common.Tracks tracks) {
    }

    @Override
    public void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events events) {
    }

    @Override
    public void onVideoSizeChanged(androidx.media3.common.VideoSize videoSize) {
    }

    @Override
    public void onTrackSelectionParametersChanged(androidx.media3.common.TrackSelectionParameters trackParameters) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onMetadata(androidx.media3.common.Metadata metadata) {
    }

    @Override
    public void onMediaMetadataChanged(androidx.media3.common.MediaMetadata metadata) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }
}
