/*
 * Sends a click on a channel to the Xciptv TV activity, which either starts that channel and opens
 * the player or only opens the player. The branch is fixed at construction by the argument order
 * and stored in mode. The activity's activeDialog and currentStream are read fresh on each click,
 * so the result depends on the activity's state at click time.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a channel; the constructor used picks the behaviour (mode 0 or 1).
 */
public final class ChannelClickListener2 implements View.OnClickListener {
    public final int mode;
    public final LiveStream channel;
    public final TvXciptvActivity activity;

    /**
     * Activity-then-stream argument order selects mode 0.
     */
    public ChannelClickListener2(TvXciptvActivity tvXciptvActivity, LiveStream liveStream) {
        mode = 0;
        activity = tvXciptvActivity;
        channel = liveStream;
    }

    /**
     * Stream-then-activity argument order selects mode 1; any mode other than 0 takes the default
     * branch.
     */
    public ChannelClickListener2(LiveStream liveStream, TvXciptvActivity tvXciptvActivity) {
        mode = 1;
        channel = liveStream;
        activity = tvXciptvActivity;
    }

    @Override
    public final void onClick(View view) {
        TvXciptvActivity activity = this.activity;
        LiveStream channel = this.channel;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // While a dialog is open, a mode 0 click does nothing at all.
                if (activity.activeDialog == null) {
                    activity.playChannel(channel);
                    activity.openPlayer(true, true);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "$ch");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clicking the channel that is already playing opens it instead of restarting it.
                LiveStream current = activity.currentStream;
                // Streams are matched by stream id, not by object identity. While a dialog is
                // open, even the playing channel goes to playChannel.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.activeDialog == null) {
                    activity.openPlayer(true, true);

                } else {
                    activity.playChannel(channel);
                }
                return;
        }
    }
}
