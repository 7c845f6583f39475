/*
 * Timeline wrapper whose behaviour is fixed by the constructor used. The one-argument form patches
 * each period using a scratch window. The media-item form replaces the media item and the tag
 * reported by every window.
 */
package app.core;

public final class ConfiguredTimeline extends DelegatingTimeline {
    public final int mode;
    public final Object payload;

    public ConfiguredTimeline(Timeline timeline) {
        super(timeline);
        this.mode = 0;
        this.payload = new TimelineWindow();
    }

    public ConfiguredTimeline(Timeline timeline, MediaItem mediaItem) {
        super(timeline);
        this.mode = 1;
        this.payload = mediaItem;
    }

    @Override
    public TimelineWindow getWindow(int i, TimelineWindow timelineWindow, long j) {
        switch (this.mode) {
            case 1:
                {
                    super.getWindow(i, timelineWindow, j);
                    // The window's media item becomes the stored one, and its tag follows that
                    // item's local configuration, or is null when the item has none.
                    LocalConfiguration localConfiguration = (timelineWindow.mediaItem = (MediaItem) payload).localConfiguration;
                    timelineWindow.tag = localConfiguration != null ? localConfiguration.tag : null;
                    return timelineWindow;
                }
            default:
                return super.getWindow(i, timelineWindow, j);
        }
    }

    @Override
    public PeriodHolder getPeriod(int i, PeriodHolder periodHolder, boolean z) {
        switch (this.mode) {
            case 0:
                {
                    Timeline timeline = this.timeline;
                    PeriodHolder result = timeline.getPeriod(i, periodHolder, z);
                    // The scratch window in payload is overwritten on each call. If the owning
                    // window carries ad state, the period is re-set with AdPlaybackState.NONE and
                    // a true flag; otherwise it is only flagged prepared.
                    if (timeline.getWindow(result.windowIndex, (TimelineWindow) payload, 0L).hasAdState()) {
                        result.setPeriod(periodHolder.id, periodHolder.uid, periodHolder.windowIndex, periodHolder.durationUs, periodHolder.positionInWindowUs, AdPlaybackState.NONE, true);
                    } else {
                        result.prepared = true;
                    }
                    return result;
                }
            default:
                return super.getPeriod(i, periodHolder, z);
        }
    }
}
