/*
 * Runnable for a LiveTvFragment: action 0 starts playback, and any other action plays the
 * fragment's current stream again with its streamRequested flag. Both read the fragment's state
 * when run, not when the runnable is created.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

public final class StreamRunnable implements Runnable {
    public final int action;
    public final LiveTvFragment fragment;

    public StreamRunnable(LiveTvFragment liveTvFragment, int i) {
        this.action = i;
        this.fragment = liveTvFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LiveTvFragment liveTvFragment = this.fragment;
                // The Kotlin null check throws if the runnable was built without a fragment.
                Intrinsics.checkNotNullParameter(liveTvFragment, "this$0");
                liveTvFragment.startPlayback();
                return;
            default:
                LiveTvFragment liveTvFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(liveTvFragment2, "this$0");
                LiveStream liveStream2 = liveTvFragment2.currentStream;
                // When no stream is current at run time, nothing is played.
                if (liveStream2 != null) {
                    liveTvFragment2.playStream(liveStream2, liveTvFragment2.streamRequested);
                }
                return;
        }
    }
}
