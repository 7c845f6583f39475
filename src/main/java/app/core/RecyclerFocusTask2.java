/*
 * Moves focus to the item view at an adapter position in a RecyclerView, retrying while no view
 * holder is bound there yet. Mode 0 posts a mode 1 task to the RecyclerView with one retry fewer.
 * Mode 1 focuses the item view if it exists; otherwise, while retries remain, it posts a mode 0
 * task on the activity's handler after 50 ms. Each round trip therefore uses up one retry.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

public final class RecyclerFocusTask2 implements Runnable {
    // 0: post a focus attempt with one retry less on the RecyclerView, otherwise: try to focus the item view
    public final int mode;
    public final VivoFacilActivity activity;
    public final RecyclerView recyclerView;
    public final int position;
    public final int retries;

    /**
     * Argument order selects the mode: activity first gives mode 0, RecyclerView first gives mode
     * 1.
     */
    public RecyclerFocusTask2(VivoFacilActivity activity, RecyclerView rv, int position, int retries) {
        this.mode = 0;
        this.activity = activity;
        this.recyclerView = rv;
        this.position = position;
        this.retries = retries;
    }

    public RecyclerFocusTask2(RecyclerView rv, int position, int retries, VivoFacilActivity activity) {
        this.mode = 1;
        this.recyclerView = rv;
        this.position = position;
        this.retries = retries;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // The retry count drops here and not in mode 1, so one post-then-delay cycle costs
                // exactly one retry.
                recyclerView.post(new RecyclerFocusTask2(recyclerView, position, retries - 1, activity));
                return;
            }
            default: {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
                View itemView = (vh != null) ? vh.itemView : null;
                if (itemView != null) {
                    itemView.requestFocus();
                } else if (retries > 0) {
                    activity.handler.postDelayed(new RecyclerFocusTask2(activity, recyclerView, position,
                                    retries),
                            50L);
                }
                return;
            }
        }
    }
}
