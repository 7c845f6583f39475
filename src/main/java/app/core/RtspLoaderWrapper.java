/*
 * Manages one RTSP track by index, combining a loader, a sample queue built on the media period's
 * allocator, and a tracker that writes into that queue. startLoading runs the tracker's session on
 * the loader with the period's source. release works only once: the first call cancels the
 * session, marks the wrapper released and notifies the media period, and later calls do nothing.
 */
package app.core;

public final class RtspLoaderWrapper {
    public final DialogHolder loader;
    public final RtspMediaPeriod mediaPeriod;
    public boolean released;
    public final SampleQueue sampleQueue;
    public boolean started;
    public final RtspTracker tracker;

    public RtspLoaderWrapper(RtspMediaPeriod rtspMediaPeriod, RtspTrackState state, int i, ChannelFactory channelFactory) {
        this.mediaPeriod = rtspMediaPeriod;
        this.loader = new DialogHolder(StringConcat.concat(i, "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper "));
        Allocator allocator = rtspMediaPeriod.allocator;
        this.sampleQueue = new SampleQueue(allocator, null, null);
        this.tracker = new RtspTracker(rtspMediaPeriod, state, i, this.sampleQueue, channelFactory);
        // The queue's upstream is set after the tracker is built, using the same source that
        // startLoading later passes to the loader.
        this.sampleQueue.upstream = rtspMediaPeriod.source;
    }

    public final void release() {
        if (!this.released) {
            // Cancelling the session before notifying the media period means the period sees this
            // track already stopped.
            this.tracker.session.cancelled = true;
            this.released = true;
            RtspMediaPeriod.onTrackerReleased(this.mediaPeriod);
        }
    }

    public final void startLoading() {
        RtspSession session = this.tracker.session;
        Dispatcher2 source = this.mediaPeriod.source;
        this.loader.startLoading(session, source, 0);
    }
}
