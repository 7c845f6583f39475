/*
 * Represents a timeline with no periods and no windows. Both counts are zero, a uid lookup yields
 * -1, and every call that fetches a period, window or uid by index throws
 * IndexOutOfBoundsException, because no index is valid.
 */
package app.core;

public final class EmptyTimeline extends Timeline {

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final int getPeriodIndexForUid(Object obj) {
        return -1;
    }

    @Override
    public final PeriodHolder getPeriodByUid(int i, PeriodHolder periodHolder, boolean z) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow timelineWindow, long j) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object getUid(int i) {
        throw new IndexOutOfBoundsException();
    }
}
