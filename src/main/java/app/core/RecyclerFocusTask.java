/*
 * Moves focus to the first row of a RecyclerView. It asks for the view holder at adapter position
 * 0, which is null when that row is not laid out, for example with an empty adapter. Mode 0 then
 * falls back to focusing the RecyclerView itself. The other modes first check that the
 * RecyclerView is not null, then focus row 0 only if it exists and otherwise do nothing.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.pro.CineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerFocusTask implements Runnable {

    public final int mode;
    public final RecyclerView recycler;

    public RecyclerFocusTask(RecyclerView recyclerView, int i) {
        this.mode = i;
        this.recycler = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recycler = this.recycler;

        switch (this.mode) {

            case 0: {
                int i = CineActivity.DEFAULT_TAB_INDEX;

                RecyclerView.ViewHolder holder =
                        recycler.findViewHolderForAdapterPosition(0);

                View view;

                // If the first row is missing, the list itself takes focus, so focus still lands
                // inside it.
                if (holder != null && (view = holder.itemView) != null)
                    view.requestFocus();
                else
                    recycler.requestFocus();

                break;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(
                        recycler,
                        "$rv"
                );

                RecyclerView.ViewHolder holder =
                        recycler.findViewHolderForAdapterPosition(0);

                View view;

                // No fallback in this mode: with no laid-out first row, focus stays where it was.
                if (holder != null && (view = holder.itemView) != null)
                    view.requestFocus();

                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(
                        recycler,
                        "$rv"
                );

                RecyclerView.ViewHolder holder =
                        recycler.findViewHolderForAdapterPosition(0);

                View view;

                if (holder != null && (view = holder.itemView) != null)
                    view.requestFocus();

                break;
            }
        }
    }
}
