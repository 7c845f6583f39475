/*
 * Keeps a running int total and a hasPending flag raised by any positive amount, alongside a
 * PlaybackState and flag and code fields that add does not touch.
 */
package app.core;

public final class TotalAccumulator {
    public boolean hasPending;
    public int total;
    public boolean flagged;
    public int code;
    public boolean secondFlagged;
    public int secondCode;
    public PlaybackState state;

    public TotalAccumulator(PlaybackState playbackState) {
        this.state = playbackState;
    }

    public final void add(int i) {
        boolean z;
        if (i > 0) {
            z = true;
        } else {
            z = false;
        }
        // Zero or negative amounts change total but leave hasPending as it was.
        this.hasPending |= z;
        this.total += i;
    }
}
