/*
 * Holder that delays creating the real period until mediaSource is set and createPeriod is called.
 * prepare may come before or after createPeriod; whichever runs second calls mediaPeriod.prepare
 * with this holder as callback. Most PlaybackPeriod methods forward straight to mediaPeriod and so
 * need createPeriod to have run first. continueLoading, isLoading and maybeThrowPrepareError
 * accept a null period. Callbacks from the inner period are passed on with this holder as their
 * source. A set preparePositionOverrideUs replaces preparePositionUs during preparation and is
 * cleared by the first selectTracks.
 */
package app.core;

import androidx.media3.common.util.Util;

/**
 * Wraps a period that is created lazily once its source is known, forwarding calls to it.
 */
public final class MediaPeriodHolder implements PlaybackPeriod, PeriodCallback {

    public final PeriodId id;

    public final BufferAllocator allocator;

    /**
     * Must be assigned before createPeriod, and before releasePeriod once a period exists. Both
     * methods call getClass() on it, which throws NullPointerException when it is null.
     */
    public PeriodSource mediaSource;

    public final long preparePositionUs;

    // -9223372036854775807L marks an unset position override.
    public long preparePositionOverrideUs = -9223372036854775807L;

    /**
     * Null until createPeriod runs; the forwarding methods that do not check it throw
     * NullPointerException before then.
     */
    public PlaybackPeriod mediaPeriod;

    /**
     * Set by prepare. createPeriod uses its presence to decide whether to prepare the new period
     * at once.
     */
    public PeriodCallback callback;

    public MediaPeriodHolder(PeriodId periodId, BufferAllocator allocator, long startPositionUs) {
        this.id = periodId;
        this.allocator = allocator;
        this.preparePositionUs = startPositionUs;
    }

    @Override
    public final boolean continueLoading(LoadInfo loadInfo) {
        // Before createPeriod there is nothing to load, so the request is declined with false.
        SequentialLoader loader = this.mediaPeriod;
        return loader != null && loader.continueLoading(loadInfo);
    }

    @Override
    public final long adjustSeekPosition(long positionUs, SeekParams seekParams) {
        PlaybackPeriod period = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return period.adjustSeekPosition(positionUs, seekParams);
    }

    @Override
    public final long getBufferedPosition() {
        SequentialLoader loader = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return loader.getBufferedPosition();
    }

    @Override
    public final long readDiscontinuity() {
        PlaybackPeriod period = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return period.readDiscontinuity();
    }

    @Override
    public final long getNextLoadPosition() {
        SequentialLoader loader = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return loader.getNextLoadPosition();
    }

    @Override
    public final TrackGroups getTrackGroups() {
        PlaybackPeriod period = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return period.getTrackGroups();
    }

    @Override
    public final boolean isLoading() {
        SequentialLoader loader = this.mediaPeriod;
        return loader != null && loader.isLoading();
    }

    @Override
    public final void maybeThrowPrepareError() {
        // Once the period exists, its own prepare errors are reported. Before that, source refresh
        // errors are reported instead. If neither exists, nothing is thrown.
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            period.maybeThrowPrepareError();
            return;
        }
        PeriodSource source = this.mediaSource;
        if (source != null) {
            source.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public final void onContinueLoadingRequested(SequentialLoader loader) {
        LoadRequestCallback requestCallback = this.callback;
        int sdk = Util.SDK_INT;
        // Reports this holder rather than the inner loader, so the callback sees the object it
        // registered.
        requestCallback.onContinueLoadingRequested(this);
    }

    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        // The callback is stored first so that a later createPeriod can prepare the period. If the
        // period already exists, it is prepared here.
        this.callback = callback;
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            long j = this.preparePositionOverrideUs;
            // Example: with the override unset and preparePositionUs 5000000, preparation starts
            // at 5000000; an override of 8000000 is used instead.
            period.prepare(this, j == -9223372036854775807L ? this.preparePositionUs : j);
        }
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        SequentialLoader loader = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        loader.reevaluateBuffer(positionUs);
    }

    @Override
    public final long seekTo(long positionUs) {
        PlaybackPeriod period = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return period.seekTo(positionUs);
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        PlaybackPeriod period = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        period.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final long selectTracks(SelectedTrack[] selections, boolean[] mayRetainStreamFlags, SampleSource[] streams, boolean[] streamResetFlags, long positionUs) {
        long j = this.preparePositionOverrideUs;
        // The override applies only when the requested position equals the original prepare
        // position. For example, with preparePositionUs 0 and an override of 3000000, positionUs 0
        // becomes 3000000, while 1000000 is kept. The override is then cleared, so later
        // selections use the given position.
        long position = (j != -9223372036854775807L && positionUs == this.preparePositionUs) ? j : positionUs;
        this.preparePositionOverrideUs = -9223372036854775807L;
        PlaybackPeriod period = this.mediaPeriod;
        int sdk = Util.SDK_INT;
        return period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, position);
    }

    @Override
    public final void onPrepared(PlaybackPeriod playbackPeriod) {
        PeriodCallback periodCallback = this.callback;
        int sdk = Util.SDK_INT;
        // Passes on the inner period's readiness as this holder's; this needs prepare to have set
        // callback.
        periodCallback.onPrepared(this);
    }

    public final void createPeriod(PeriodId periodId) {
        // Uses the same position rule as prepare, so creation and preparation start from the same
        // point.
        long j = this.preparePositionOverrideUs;
        if (j == -9223372036854775807L) {
            j = this.preparePositionUs;
        }
        PeriodSource source = this.mediaSource;
        source.getClass();
        PlaybackPeriod createdPeriod = source.createPeriod(periodId, this.allocator, j);
        this.mediaPeriod = createdPeriod;
        // If prepare already ran, the new period is prepared now; otherwise a later prepare will
        // do it.
        if (this.callback != null) {
            createdPeriod.prepare(this, j);
        }
    }

    public final void releasePeriod() {
        // Does nothing if no period was ever created.
        if (this.mediaPeriod != null) {
            PeriodSource source = this.mediaSource;
            source.getClass();
            source.releasePeriod(this.mediaPeriod);
        }
    }
}
