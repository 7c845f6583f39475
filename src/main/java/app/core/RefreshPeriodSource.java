/*
 * Wraps a SeekableSource but reports the owner's durationUs, read fresh on every call, as the
 * duration.
 */
package app.core;

public final class RefreshPeriodSource extends ForwardingSeekMap {
    public final RefreshOwner owner;

    public RefreshPeriodSource(RefreshOwner refreshOwner, SeekableSource seekableSource) {
        super(seekableSource);
        this.owner = refreshOwner;
    }

    @Override
    public final long getDurationUs() {
        return this.owner.durationUs;
    }
}
