package app.core;

/*
 * Kept here, for review (parked, not built): FocusListener8's app branches 10, 11 and default (the
 * netflix2 VivoFacilActivity episode, channel-page and category adapters EpisodeAdapter, PageAdapter
 * and CategoryAdapter, which exist nowhere in the tree; VivoFacilActivity now lists with
 * ChannelGuideAdapter). No code builds FocusListener8 with these modes (only 0-4, 6, 7, 8).
 */
final class FocusListener8LibraryParts {
    // from FocusListener8.java, line 275 (working file, before the move)
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 10: {
                RowViewHolder holder = (RowViewHolder) this.second;
                EpisodeAdapter adapter = (EpisodeAdapter) this.third;
                VivoFacilActivity activity = (VivoFacilActivity) this.first;
                int adapterPosition = holder.getBindingAdapterPosition();
                // Selection moves only when focus lands on a position inside the item list. The
                // old index is passed to notifyItemChanged only while it is still in range.
                if (hasFocus && adapterPosition >= 0 && adapterPosition < adapter.items.size()) {
                    int previous = adapter.selected;
                    if (adapterPosition != previous) {
                        adapter.selected = adapterPosition;
                        if (previous >= 0 && previous < adapter.items.size()) {
                            adapter.notifyItemChanged(previous);
                        }
                    }
                }
                // Styling runs on both gain and loss, so the row is restyled with its selected
                // state either way.
                boolean isSelected = adapterPosition == adapter.selected;
                activity.styleRow(holder, isSelected, hasFocus);
                // Every focus gain replaces any queued run of the task. It runs 220 ms after the
                // last move.
                if (hasFocus && adapterPosition >= 0 && adapterPosition < adapter.items.size()) {
                    activity.focusedIndex = adapterPosition;
                    Handler handler = activity.handler;
                    Runnable task = activity.focusTask;
                    // Debounce: run the task only once focus has rested on the row
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 220L);
                }
                return;
            }
            case 11: {
                PageHolder holder = (PageHolder) this.second;
                PageAdapter adapter = (PageAdapter) this.third;
                com.lantatix.canales.temas.netflix2.VivoFacilActivity activity = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.first;
                int adapterPosition = holder.getBindingAdapterPosition();
                if (hasFocus && adapterPosition >= 0 && adapterPosition < adapter.items.size()) {
                    int previous = adapter.selected;
                    if (adapterPosition != previous) {
                        adapter.selected = adapterPosition;
                        if (previous >= 0 && previous < adapter.items.size()) {
                            adapter.notifyItemChanged(previous);
                        }
                    }
                }
                // Same steps as mode 10 for the channel page, using its own task and
                // focusedChannel.
                com.lantatix.canales.temas.netflix2.VivoFacilActivity.applyRowStyle(activity, holder, adapterPosition == adapter.selected, hasFocus);
                if (hasFocus && adapterPosition >= 0 && adapterPosition < adapter.items.size()) {
                    activity.focusedChannel = adapterPosition;
                    Handler handler = activity.handler;
                    PendingTask task = activity.channelTask;
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 220L);
                }
                return;
            }
            // Every mode not matched above ends here. The new position is checked only for being
            // non-negative, and the old one is checked against getItemCount().
            default: {
                PageHolder holder = (PageHolder) this.second;
                CategoryAdapter adapter = (CategoryAdapter) this.third;
                com.lantatix.canales.temas.netflix2.VivoFacilActivity activity = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.first;
                int adapterPosition = holder.getBindingAdapterPosition();
                if (hasFocus && adapterPosition >= 0) {
                    int previous = adapter.selected;
                    if (adapterPosition != previous) {
                        adapter.selected = adapterPosition;
                        if (previous >= 0 && previous < adapter.getItemCount()) {
                            adapter.notifyItemChanged(previous);
                        }
                    }
                }
                com.lantatix.canales.temas.netflix2.VivoFacilActivity.applyRowStyle(activity, holder, adapterPosition == adapter.selected, hasFocus);
                if (hasFocus) {
                    activity.focusedCategory = adapterPosition;
                    Handler handler = activity.handler;
                    PendingTask task = activity.categoryTask;
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 220L);
                }
                return;
            }
        }
    }
}
