/*
 * Moves focus on the channel list to the playing channel, or to the first row, once the list has
 * been scrolled and laid out.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;

import java.util.List;

/** Posted on the channel list after a category change (kinds 3 and 6): focuses the playing channel, else the first. */
public final class TvCrvckTask implements Runnable {
    public final TvCrvckActivity activity;
    public final int kind;

    public TvCrvckTask(TvCrvckActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView list = activity.channelList;
        List<LiveStream> channels = activity.visibleChannels;
        LiveStream current = activity.currentStream;
        // With no playing channel, or with one not in the visible category, the position stays 0,
        // which is the first row.
        int position = 0;
        // Channels are matched by stream id, not by object, so a channel reloaded into a new list
        // is still found.
        for (int i = 0; current != null && i < channels.size(); i++) {
            if (channels.get(i).getStreamId() == current.getStreamId()) { position = i; break; }
        }
        if (channels.isEmpty()) return;
        final int target = position;
        list.scrollToPosition(target);
        // After the scroll the row is not yet laid out, so its holder is looked up one frame
        // later. When that holder is missing, the first child on screen takes the focus instead.
        list.post(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(target);
            View view = holder != null ? holder.itemView : list.getChildAt(0);
            if (view != null) view.requestFocus();
        });
    }
}
