/*
 * Timeline base that answers every query by forwarding it unchanged to the wrapped delegate.
 * Window and period counts and first, last, next and previous window navigation are final, so
 * subclasses keep the delegate's ordering; period lookup, period uid and window filling stay
 * overridable so a subclass can change what those return.
 */
package app.core;

public abstract class DelegatingTimeline extends MediaTimeline {
    /**
     * Set once and read on each forwarded call, so later changes inside the delegate show through.
     */
    public final MediaTimeline delegate;

    public DelegatingTimeline(MediaTimeline timeline) {
        this.delegate = timeline;
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return this.delegate.getFirstWindowIndex(z);
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return this.delegate.getIndexOfPeriod(obj);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return this.delegate.getLastWindowIndex(z);
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return this.delegate.getNextWindowIndex(i, i2, z);
    }

    @Override
    public TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        return this.delegate.getPeriod(i, period, z);
    }

    @Override
    public final int getPeriodCount() {
        return this.delegate.getPeriodCount();
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        return this.delegate.getPreviousWindowIndex(i, i2, z);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.delegate.getUidOfPeriod(i);
    }

    @Override
    public TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        return this.delegate.getWindow(i, window, j);
    }

    @Override
    public final int getWindowCount() {
        return this.delegate.getWindowCount();
    }
}
