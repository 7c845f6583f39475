/*
 * Runnable that holds an activity, an adapter position and a kind. run gets the view holder at
 * that position from the activity's lista RecyclerView and asks its item view for focus.
 * findViewHolderForAdapterPosition returns null when that row is not currently laid out, for
 * example while it is scrolled off screen. That null case is the only point where the kinds
 * differ.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.EventosActivity;

import java.util.List;

// Moves focus to a list row; kinds 1 and 2 fall back to the activity's own focus handling.
public final class EventosFocusTask implements Runnable {
    /**
     * 1 and 2 call restoreFocus when no row view is found. 0 and every other value then do
     * nothing.
     */
    public final int kind;
    public final EventosActivity activity;
    public final int index;

    /**
     * The second argument is the row position and the third is the kind, in that order.
     */
    public EventosFocusTask(EventosActivity eventosActivity, int i, int i2) {
        this.kind = i2;
        this.activity = eventosActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder vh;
        EventosActivity eventosActivity = this.activity;
        switch (this.kind) {
            case 0:
                List list = EventosActivity.streams;
                RecyclerView recyclerView = eventosActivity.lista;
                vh = recyclerView.findViewHolderForAdapterPosition(this.index);
                if (vh != null) {
                    View itemView = vh.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                List list3 = EventosActivity.streams;
                RecyclerView recyclerView8 = eventosActivity.lista;
                vh = recyclerView8.findViewHolderForAdapterPosition(this.index);
                if (vh != null) {
                    View focusView4 = vh.itemView;
                    if (focusView4 != null) {
                        focusView4.requestFocus();
                        return;
                    }
                }
                // Reached both when the holder is null and when its itemView is null.
                eventosActivity.restoreFocus();
                return;
            case 2:
                List list4 = EventosActivity.streams;
                RecyclerView recyclerView9 = eventosActivity.lista;
                vh = recyclerView9.findViewHolderForAdapterPosition(this.index);
                if (vh != null) {
                    View focusView5 = vh.itemView;
                    if (focusView5 != null) {
                        focusView5.requestFocus();
                        return;
                    }
                }
                eventosActivity.restoreFocus();
                return;
            // Any kind other than 1 or 2 takes the same path as 0.
            default:
                List list2 = EventosActivity.streams;
                RecyclerView recyclerView6 = eventosActivity.lista;
                vh = recyclerView6.findViewHolderForAdapterPosition(this.index);
                if (vh != null) {
                    View itemView2 = vh.itemView;
                    if (itemView2 != null) {
                        itemView2.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
