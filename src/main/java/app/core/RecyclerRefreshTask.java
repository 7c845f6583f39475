/*
 * A Runnable that calls one of two static MusicRecyclerView routines on its view: mode 0 runs the
 * hold timer, and any other value runs the pending finish.
 */
package app.core;

import com.lantatix.canales.MusicRecyclerView;

public final class RecyclerRefreshTask implements Runnable {
    public final int mode;
    public final MusicRecyclerView recycler;

    public RecyclerRefreshTask(MusicRecyclerView recyclerView, int i) {
        this.mode = i;
        this.recycler = recyclerView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> MusicRecyclerView.runHoldTimer(this.recycler);
            default -> MusicRecyclerView.runPendingFinish(this.recycler);
        }
    }
}
