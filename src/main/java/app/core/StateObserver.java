/*
 * Passes the change events of one nested adapter to the shared ConcatAdapter held by Binding.
 * Positions are shifted by that adapter's offset, and RecyclerObserver.itemCount is kept in step.
 * Binding is asked to refresh its state on invalidation or staleness. Under restoration policy 2
 * it is also asked when the count becomes positive or drops to zero.
 */
package app.core;

import androidx.recyclerview.widget.ConcatAdapter;

public final class StateObserver extends ItemChangeObserver {
    public final RecyclerObserver state;

    public StateObserver(RecyclerObserver recyclerObserver) {
        this.state = recyclerObserver;
    }

    @Override
    public final void onInvalidated() {
        RecyclerObserver recyclerObserver = this.state;
        // On invalidation the count is read again in full instead of being adjusted.
        recyclerObserver.itemCount = recyclerObserver.recyclerView.getItemCount();
        Binding binding = recyclerObserver.adapter;
        ((ConcatAdapter) binding.concatAdapter).notifyDataSetChanged();
        binding.refreshState();
    }

    @Override
    public final void onInserted(int start, int count, Object payload) {
        RecyclerObserver recyclerObserver = this.state;
        // start is local to the nested adapter. Adding offsetOf gives the concat position, so
        // start 2 at offset 5 notifies from 7. This event is sent as a range change.
        Binding binding = recyclerObserver.adapter;
        ((ConcatAdapter) binding.concatAdapter).notifyItemRangeChanged(start + binding.offsetOf(recyclerObserver), count, payload);
    }

    @Override
    public final void onChanged(int start, int count) {
        RecyclerObserver recyclerObserver = this.state;
        // The count grows before the notification, so the check below sees the new total.
        recyclerObserver.itemCount += count;
        // This event is sent as a range insertion at the shifted position.
        Binding binding = recyclerObserver.adapter;
        ((ConcatAdapter) binding.concatAdapter).notifyItemRangeInserted(start + binding.offsetOf(recyclerObserver), count);
        // The refresh runs only under policy 2 and when items now exist. For example, a count
        // going from 0 to 3 triggers it.
        if (recyclerObserver.itemCount > 0 && recyclerObserver.recyclerView.restorationPolicy == 2) {
            binding.refreshState();
        }
    }

    @Override
    public final void onRemoved(int position) {
        RecyclerObserver recyclerObserver = this.state;
        recyclerObserver.itemCount--;
        Binding binding = recyclerObserver.adapter;
        // dispatchRemoved maps the local position itself, so no offset is added here.
        binding.dispatchRemoved(recyclerObserver, position);
        // A count below 1 means the adapter is now empty, which triggers the refresh under policy
        // 2.
        if (recyclerObserver.itemCount < 1 && recyclerObserver.recyclerView.restorationPolicy == 2) {
            binding.refreshState();
        }
    }

    @Override
    public final void onStale() {
        // Staleness changes no counts and only refreshes Binding's state.
        this.state.adapter.refreshState();
    }
}
