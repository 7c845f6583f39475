/*
 * Presents several RecyclerView adapters as one list. Each sub-adapter is wrapped in a
 * RecyclerObserver held by a shared Binding. The Binding keeps the ordered wrappers, the attached
 * RecyclerViews as weak references, a view-type store and an identity map from bound holders to
 * their wrapper. Global positions become a wrapper plus local position through Binding.cursorAt,
 * and global view types are resolved through the view-type store. Holders are routed by the map
 * that onBindViewHolder fills and recycling clears. Every sub-adapter's stable ids are checked
 * unless the stable id mode is 1.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

public final class CombinedAdapter extends RecyclerView.Adapter {
    /**
     * Shared state, created with this adapter as its owner so that adding a wrapper can raise
     * insert notifications on this adapter.
     */
    public final Binding concatState;

    /**
     * Adds each adapter from the list in order, appending its wrapper after the existing ones; an
     * adapter instance already present is skipped, so a duplicate in the list is added only once.
     */
    public CombinedAdapter(ArrayList arrayList) {
        Binding state = new Binding(this);
        this.concatState = state;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) it.next();
            Binding binding = this.concatState;
            ArrayList adapters = (ArrayList) binding.adapters;
            // Stable ids are checked in every mode except 1, by passing the sub-adapter's
            // hasStableIds result and the error message to IntArrays.require.
            boolean requireStableIds = true;
            int size = adapters.size();
            if (size < 0 || size > adapters.size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + adapters.size() + ". Given:" + size);
            }
            if (binding.stableIdMode == 1) {
                requireStableIds = false;
            }
            if (requireStableIds) {
                IntArrays.require("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS", adapter.hasStableIds());
            } else {
                boolean hasStableIds = adapter.hasStableIds();
            }
            // Linear identity search for a wrapper that already holds this adapter; i ends as -1
            // when none matches.
            int size2 = adapters.size();
            int i = 0;
            while (true) {
                if (i >= size2) {
                    i = -1;
                    break;
                } else if (((RecyclerObserver) adapters.get(i)).recyclerView == adapter) {
                    break;
                } else {
                    i++;
                }
            }
            // Skip adapters that were already added.
            if ((i == -1 ? null : (RecyclerObserver) adapters.get(i)) != null) {
                continue;
            } else {
                // The new wrapper gets its own id lookup from the store source and shares the
                // single view-type store with all other wrappers.
                CardHelper stableIdLookup = ((Dispatcher2) binding.storeSource).createLookup();
                ResourceStore resourceStore = (ResourceStore) binding.viewTypes;
                RecyclerObserver recyclerObserver = new RecyclerObserver(adapter, binding, resourceStore, stableIdLookup);
                adapters.add(size, recyclerObserver);
                ArrayList observers = (ArrayList) binding.observers;
                // RecyclerViews that attached before this adapter was added still get
                // onAttachedToRecyclerView for it; cleared weak references are skipped.
                Iterator it2 = observers.iterator();
                while (it2.hasNext()) {
                    RecyclerView recyclerView = (RecyclerView) ((WeakReference) it2.next()).get();
                    if (recyclerView != null) {
                        adapter.onAttachedToRecyclerView(recyclerView);
                    }
                }
                // An insert is announced only for a non-empty adapter, at the offset
                // Binding.offsetOf reports for its wrapper.
                if (recyclerObserver.itemCount > 0) {
                    ((CombinedAdapter) binding.owner).notifyItemRangeInserted(binding.offsetOf(recyclerObserver), recyclerObserver.itemCount);
                }
                binding.refresh();
            }
        }
        // The stable-id flag follows the same mode: it is off only when the mode is 1.
        setHasStableIds(state.stableIdMode != 1);
    }

    /**
     * Maps a global position back into the holder's own adapter, returning -1 for a holder never
     * bound here. The local position is checked against the sub-adapter's live item count, not the
     * cached one, so a sub-adapter that changed its data without notifying makes this throw.
     */
    @Override
    public final int findRelativeAdapterPositionIn(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int i) {
        Binding state = this.concatState;
        RecyclerObserver recyclerObserver = (RecyclerObserver) ((IdentityHashMap) state.wrappers).get(holder);
        if (recyclerObserver == null) {
            return -1;
        }
        // For example, global position 7 in a wrapper at offset 5 gives local position 2, which is
        // valid only if that adapter holds at least 3 items.
        int localPosition = i - state.offsetOf(recyclerObserver);
        RecyclerView.Adapter wrapped = recyclerObserver.recyclerView;
        int itemCount = wrapped.getItemCount();
        if (localPosition < 0 || localPosition >= itemCount) {
            throw new IllegalStateException("Detected inconsistent adapter updates. The local position of the view holder maps to " + localPosition + " which is out of bounds for the adapter with size " + itemCount + ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:" + holder + "adapter:" + adapter);
        }
        return wrapped.findRelativeAdapterPositionIn(adapter, holder, localPosition);
    }

    /**
     * Sums the item counts cached in the wrappers instead of asking each sub-adapter, so the total
     * can differ from the live counts until the wrappers update.
     */
    @Override
    public final int getItemCount() {
        Iterator it = ((ArrayList) this.concatState.adapters).iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((RecyclerObserver) it.next()).itemCount;
        }
        return i;
    }

    @Override
    public final long getItemId(int i) {
        Binding state = this.concatState;
        // cursorAt puts the wrapper in contextView and the local position in visibility; the
        // sub-adapter's id is then converted with the wrapper's globalId.
        ContextBarListener cursor = state.cursorAt(i);
        RecyclerObserver recyclerObserver = (RecyclerObserver) cursor.contextView;
        long localId = recyclerObserver.recyclerView.getItemId(cursor.visibility);
        long globalId = recyclerObserver.selectionHelper.globalId(localId);
        // After each use the cursor is cleared and stored back in state.cursor, as getItemViewType
        // and onBindViewHolder also do, so no stale wrapper or position stays in it.
        cursor.dismissed = false;
        cursor.contextView = null;
        cursor.visibility = -1;
        state.cursor = cursor;
        return globalId;
    }

    @Override
    public final int getItemViewType(int i) {
        Binding state = this.concatState;
        ContextBarListener cursor = state.cursorAt(i);
        RecyclerObserver recyclerObserver = (RecyclerObserver) cursor.contextView;
        // The sub-adapter's view type is converted with globalViewType; onCreateViewHolder
        // reverses this with the view-type store and localViewType.
        int viewType = recyclerObserver.layoutHelper.globalViewType(recyclerObserver.recyclerView.getItemViewType(cursor.visibility));
        cursor.dismissed = false;
        cursor.contextView = null;
        cursor.visibility = -1;
        state.cursor = cursor;
        return viewType;
    }

    /**
     * Records each RecyclerView once by identity; only a first attach is forwarded, so a repeated
     * attach never reaches the sub-adapters twice.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Binding state = this.concatState;
        ArrayList arrayList = (ArrayList) state.observers;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == recyclerView) {
                return;
            }
        }
        arrayList.add(new WeakReference(recyclerView));
        Iterator it2 = ((ArrayList) state.adapters).iterator();
        while (it2.hasNext()) {
            ((RecyclerObserver) it2.next()).recyclerView.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Binding state = this.concatState;
        // The holder is mapped to its wrapper before binding, so the later recycle and window
        // callbacks can find the right sub-adapter.
        ContextBarListener cursor = state.cursorAt(i);
        ((IdentityHashMap) state.wrappers).put(holder, (RecyclerObserver) cursor.contextView);
        RecyclerObserver recyclerObserver = (RecyclerObserver) cursor.contextView;
        recyclerObserver.recyclerView.bindViewHolder(holder, cursor.visibility);
        cursor.dismissed = false;
        cursor.contextView = null;
        cursor.visibility = -1;
        state.cursor = cursor;
    }

    /**
     * Receives a global view type, finds the wrapper that owns it and converts it back to the
     * sub-adapter's own value before creating the holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerObserver wrapper = ((ResourceStore) this.concatState.viewTypes).getWrapper(i);
        int viewType = wrapper.layoutHelper.localViewType(i);
        return wrapper.recyclerView.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Binding state = this.concatState;
        ArrayList arrayList = (ArrayList) state.observers;
        // Walks backwards so removals do not shift indexes still to be visited, pruning cleared
        // references on the way and stopping at the first match; the detach is forwarded to all
        // sub-adapters even if the view was never recorded.
        int size = arrayList.size() - 1;
        while (true) {
            if (size < 0) {
                break;
            }
            WeakReference weakReference = (WeakReference) arrayList.get(size);
            if (weakReference.get() == null) {
                arrayList.remove(size);
            } else if (weakReference.get() == recyclerView) {
                arrayList.remove(size);
                break;
            }
            size--;
        }
        Iterator it = ((ArrayList) state.adapters).iterator();
        while (it.hasNext()) {
            ((RecyclerObserver) it.next()).recyclerView.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Forwards to the owning sub-adapter and then drops the holder's mapping; a holder that was
     * never bound here raises an exception.
     */
    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        Binding state = this.concatState;
        IdentityHashMap identityHashMap = (IdentityHashMap) state.wrappers;
        RecyclerObserver recyclerObserver = (RecyclerObserver) identityHashMap.get(holder);
        if (recyclerObserver == null) {
            throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + state);
        }
        boolean failed = recyclerObserver.recyclerView.onFailedToRecycleView(holder);
        identityHashMap.remove(holder);
        return failed;
    }

    /**
     * Unlike the recycle callbacks, the window attach and detach callbacks leave the holder's
     * mapping in place.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.concatState.wrapperOf(holder).recyclerView.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.concatState.wrapperOf(holder).recyclerView.onViewDetachedFromWindow(holder);
    }

    /**
     * Same routing as onFailedToRecycleView; the mapping is removed only after the sub-adapter has
     * handled the recycle.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        Binding state = this.concatState;
        IdentityHashMap identityHashMap = (IdentityHashMap) state.wrappers;
        RecyclerObserver recyclerObserver = (RecyclerObserver) identityHashMap.get(holder);
        if (recyclerObserver == null) {
            throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + state);
        }
        recyclerObserver.recyclerView.onViewRecycled(holder);
        identityHashMap.remove(holder);
    }
}
