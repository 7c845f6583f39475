package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.worldtv.TvWtActivity;

/** Where a channel row of the worldtv list stands. */
final class WtRowPositions {
    private WtRowPositions() {
    }

    /** The adapter position of row in the channel list, or -1 when it is not (or no longer) there. */
    static int of(TvWtActivity activity, View row) {
        RecyclerView list = activity.rowsView;
        if (list == null || row.getParent() != list) {
            return -1;
        }
        return list.getChildAdapterPosition(row);
    }
}
