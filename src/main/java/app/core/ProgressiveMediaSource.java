/*
 * Media source for a single progressive stream. Prepare binds the DRM manager to the calling
 * thread's looper and publishes a one-period timeline. createPeriod builds a
 * ProgressiveMediaPeriod that reads through a fresh data source, and releasePeriod tears one down.
 * The timeline is rebuilt from presentationTimeUs, windowDynamic and windowPlaceholder whenever
 * onTimelineChanged reports a change.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import androidx.media3.common.util.Assertions;

public final class ProgressiveMediaSource extends BaseMediaSource {
    public final DrmController drmSessionManager;
    /**
     * Stays true until the first onTimelineChanged call; while it is true, published timelines are
     * placeholders and the no-change check is bypassed.
     */
    public boolean firstRefresh;
    public final int continueLoadingCheckIntervalBytes;
    public MediaItem mediaItem;
    public final StreamFactory loadErrorHandlingPolicy;
    public long presentationTimeUs;
    public final CollectionPage dataSourceFactory;
    public boolean windowPlaceholder;
    public boolean windowDynamic;
    public final ExtractorProvider extractorsFactory;
    public TransferObserver transferListener;

    @Override
    public final void releaseSourceInternal() {
        drmSessionManager.release();
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(TransferObserver transferObserver) {
        this.transferListener = transferObserver;
        // getClass throws if the calling thread has no Looper, so prepare must run on a looper
        // thread; the DRM manager is bound to that looper and the player id before it is prepared.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        PlayerId playerId = this.playerId;
        Assertions.checkNotNull(playerId);
        DrmController drmController = this.drmSessionManager;
        drmController.bindLooper(myLooper, playerId);
        drmController.prepare();
        refreshSourceInfo();
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long j) {
        // Each period gets its own data source, and the transfer listener stored by prepare is
        // attached only if one was given.
        CacheSource cacheSource = dataSourceFactory.getService();
        TransferObserver observer = transferListener;
        if (observer != null) {
            cacheSource.addListener(observer);
        }
        LocalConfiguration localConfiguration = getMediaItem().localConfiguration;
        localConfiguration.getClass();
        Object headers = ProgressiveMediaPeriod.HEADERS;
        Assertions.checkNotNull(playerId);
        ExtractorFactory extractorFactory = (ExtractorFactory) extractorsFactory.factory;
        ExtractorAdapter extractorAdapter = new ExtractorAdapter(extractorFactory);
        CopyOnWriteArrayList copyOnWriteArrayList = eventDispatcher.listeners;
        EventDispatcher dispatcher = new EventDispatcher(copyOnWriteArrayList, 0, mediaPeriodId);
        MediaEventDispatcher mediaEventDispatcher = createEventDispatcher(mediaPeriodId);
        // The event dispatcher is scoped to window 0 and this period id, and the configured
        // duration is converted from microseconds to milliseconds before being passed on.
        return new ProgressiveMediaPeriod(localConfiguration.uri, cacheSource, extractorAdapter, drmSessionManager, dispatcher, loadErrorHandlingPolicy, mediaEventDispatcher, this, allocator, localConfiguration.language, continueLoadingCheckIntervalBytes, TimeUtils.usToMs(localConfiguration.durationUs));
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) mediaPeriod;
        // Sample queues and their DRM sessions exist only after the period has prepared; each
        // queue is emptied, and any DRM session it holds is released, with the session and
        // downstream format cleared.
        if (period.prepared) {
            for (SampleQueue sampleQueue : period.sampleQueues) {
                sampleQueue.discardToEnd();
                DrmSession drmSession = sampleQueue.drmSession;
                if (drmSession != null) {
                    drmSession.release(sampleQueue.eventDispatcher);
                    sampleQueue.drmSession = null;
                    sampleQueue.downstreamFormat = null;
                }
            }
        }
        period.loader.release(period);
        // Pending handler messages are dropped so none queued earlier reaches a period that is now
        // marked released.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    public final void refreshSourceInfo() {
        Timeline timeline;
        Timeline singlePeriodTimeline = new SinglePeriodTimeline(presentationTimeUs, windowDynamic, windowPlaceholder, getMediaItem());
        // Until the first real update arrives, the timeline is wrapped as a placeholder.
        if (firstRefresh) {
            timeline = new PlaceholderTimeline(singlePeriodTimeline, 0);
        } else {
            timeline = singlePeriodTimeline;
        }
        refreshSourceInfo(timeline);
    }

    public final void onTimelineChanged(long j, boolean z, boolean z2) {
        // The unset value -9223372036854775807 keeps the known duration. A call whose values equal
        // the current ones is ignored, except the first, which still publishes so the timeline
        // stops being a placeholder; calling (5000000, false, false) twice republishes only on the
        // first call.
        if (j == -9223372036854775807L) {
            j = presentationTimeUs;
        }
        if (!firstRefresh && presentationTimeUs == j && windowDynamic == z && windowPlaceholder == z2) {
            return;
        }
        presentationTimeUs = j;
        windowDynamic = z;
        windowPlaceholder = z2;
        firstRefresh = false;
        refreshSourceInfo();
    }

    public ProgressiveMediaSource(MediaItem mediaItem, CollectionPage dataSourceFactory, ExtractorProvider extractorsFactory, DrmController drmSessionManager, StreamFactory loadErrorHandlingPolicy, int i) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        continueLoadingCheckIntervalBytes = i;
        firstRefresh = true;
        presentationTimeUs = -9223372036854775807L;
    }

    @Override
    public final synchronized MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final synchronized void setAnalyticsCollector(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
