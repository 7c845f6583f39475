/*
 * Wraps a timeline and hides real ids behind placeholders. The period whose id equals
 * placeholderId is reported as the shared placeholderUid, and lookups by placeholderUid are mapped
 * back to it. The window whose uid equals windowId is reported with TimelineWindow's placeholder
 * uid. All other calls and ids pass through unchanged.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class PlaceholderMaskingTimeline extends DelegatingTimeline {

    /**
     * A plain Object compares by identity, so only this one instance matches it.
     */
    public static final Object placeholderUid = new Object();

    public final Object windowId;

    public final Object placeholderId;

    public PlaceholderMaskingTimeline(PlaybackTimeline timeline, Object obj, Object obj2) {
        super(timeline);
        this.windowId = obj;
        this.placeholderId = obj2;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // Without a placeholderId, the placeholder uid is passed through as it is.
        if (placeholderUid.equals(obj) && this.placeholderId != null) {
            obj = this.placeholderId;
        }
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public final PeriodHolder getPeriod(int i8, PeriodHolder periodHolder, boolean z8) {
        this.timeline.getPeriod(i8, periodHolder, z8);
        // The id is swapped only when the boolean argument asks for ids.
        if (Util.areEqual(periodHolder.id, this.placeholderId) && z8) {
            periodHolder.id = placeholderUid;
        }
        return periodHolder;
    }

    @Override
    public final Object getUidOfPeriod(int i8) {
        Object uidOfPeriod = this.timeline.getUidOfPeriod(i8);
        return Util.areEqual(uidOfPeriod, this.placeholderId) ? placeholderUid : uidOfPeriod;
    }

    @Override
    public final TimelineWindow getWindow(int i8, TimelineWindow timelineWindow, long j) {
        this.timeline.getWindow(i8, timelineWindow, j);
        if (Util.areEqual(timelineWindow.uid, this.windowId)) {
            timelineWindow.uid = TimelineWindow.placeholderUid;
        }
        return timelineWindow;
    }
}
