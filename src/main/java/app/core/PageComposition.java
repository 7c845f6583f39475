package app.core;

import android.util.SparseArray;

/** A DVB subtitle page composition: its version, its state and the regions placed on it by id. */
public final class PageComposition {
    public final int version;
    public final int state;
    public final SparseArray regions;

    public PageComposition(int version, int state, SparseArray regions) {
        this.version = version;
        this.state = state;
        this.regions = regions;
    }
}
