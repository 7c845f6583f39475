/*
 * Keeps an ordered list of PagedItem media sources and builds a concatenated Timeline over them.
 * Each item's offset equals the total period count of the items before it. insertAt and
 * removeRange edit items and itemsById together and shift later offsets, and buildResult
 * recomputes every offset anyway. While attached, each added item gets listeners and is prepared.
 * Its source is disabled or released once no MediaPeriod in activeByRequest uses it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PagedListManager {

    public final Manifest host;
    public final SourceParent parent;
    /**
     * ShuffleOrder handed to the next ConcatTimeline; insertAt replaces it only for a non-empty
     * batch.
     */
    public ShuffleOrder pending = new ShuffleOrder();

    // Maps every live media period, by reference identity, to its owning item.
    public final IdentityHashMap<MediaPeriod, PagedItem> activeByRequest = new IdentityHashMap<>();

    /**
     * Id lookup kept in step with items by insertAt and removeRange.
     */
    public final HashMap<MediaItemId, PagedItem> itemsById = new HashMap<>();
    public final ArrayList<PagedItem> items = new ArrayList<>();

    public final EventDispatcher4 repository;
    public final HandlerWrapper dispatcher;
    /**
     * One ListenerHolder per prepared item, added in attachObservers and removed in tryRelease.
     */
    public final HashMap<PagedItem, ListenerHolder> observers;
    /**
     * Items waiting to be disabled; flushDeferred disables those that have no active requests.
     */
    public final HashSet<PagedItem> deferred;

    /**
     * When false, insertAt only records items and removeRange does not try to release them.
     */
    public boolean isAttached;
    public PlayerId lifecycleOwner;

    public PagedListManager(SourceParent parent,
                                                EventDispatcher4 repository, DefaultHandlerWrapper dispatcher, Manifest host) {
        this.host = host;
        this.parent = parent;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.observers = new HashMap<>();
        this.deferred = new HashSet<>();
    }


    /**
     * Inserts batch at index, which must not exceed items.size(), or items.add throws. Example:
     * with items of 2 and 3 periods, inserting one of 4 periods at 1 gives offsets 0, 2 and 6.
     */
    public final Timeline insertAt(int index, List batch, ShuffleOrder newOrder) {
        if (batch.isEmpty()) {
            return buildResult();
        }

        pending = newOrder;

        // k is the target slot, so each batch element lands right after the one inserted before
        // it.
        for (int k = index; k < batch.size() + index; k++) {
            PagedItem item = (PagedItem) batch.get(k - index);
            ArrayList items = this.items;

            if (k > 0) {
                PagedItem prev = (PagedItem) items.get(k - 1);
                item.offset = prev.offset + prev.source.timeline.wrapped
                        .getPeriodCount();
                // Resetting removed and clearing activeRequests lets an item that was removed
                // earlier start fresh.
                item.removed = false;
                item.activeRequests.clear();
            } else {
                item.offset = 0;
                item.removed = false;
                item.activeRequests.clear();
            }

            int n = item.source.timeline.wrapped.getPeriodCount();
            // Items from k onward move right by this item's n periods before it is inserted.
            for (int l = k; l < items.size(); l++) {
                PagedItem g = (PagedItem) items.get(l);
                g.offset += n;
            }

            items.add(k, item);
            itemsById.put(item.id, item);

            // With no active periods at all, the new item is queued in deferred. Otherwise its
            // source is disabled at once.
            if (isAttached) {
                attachObservers(item);
                if (activeByRequest.isEmpty()) {
                    deferred.add(item);
                } else {
                    ListenerHolder holder = observers.get(item);
                    if (holder != null) {
                        holder.source.disable(holder.listener);
                    }
                }
            }
        }

        return buildResult();
    }

    /**
     * Recomputes every offset as a running sum from zero, e.g. counts 2, 4, 3 give 0, 2, 6, and
     * wraps items with pending. An empty list yields Timeline.EMPTY.
     */
    public final Timeline buildResult() {
        ArrayList items = this.items;
        if (items.isEmpty()) {
            return Timeline.EMPTY;
        }

        int offset = 0;
        for (int i = 0; i < items.size(); i++) {
            PagedItem item = (PagedItem) items.get(i);
            item.offset = offset;
            offset += item.source.timeline.wrapped.getPeriodCount();
        }

        return new ConcatTimeline(items, pending);
    }

    // Disables deferred items that no longer have any active period.
    public final void flushDeferred() {
        Iterator<PagedItem> it = deferred.iterator();
        while (it.hasNext()) {
            PagedItem item = it.next();
            // Items still used by a period stay queued for a later flush.
            if (item.activeRequests.isEmpty()) {
                ListenerHolder holder = observers.get(item);
                if (holder != null) {
                    holder.source.disable(holder.listener);
                }
                // Removing through the iterator avoids ConcurrentModificationException during the
                // loop.
                it.remove();
            }
        }
    }

    /**
     * request must be in activeByRequest and be a MediaPeriodHolder, whose periodId is dropped
     * from the item's active set.
     */
    public final void removeRequest(MediaPeriod request) {
        PagedItem item = activeByRequest.remove(request);
        item.source.releasePeriod(request);
        item.activeRequests.remove(((MediaPeriodHolder) request).periodId);
        // Deferred items are flushed only while other periods remain; tryRelease then frees this
        // item if it is removed and idle.
        if (!activeByRequest.isEmpty()) {
            flushDeferred();
        }
        tryRelease(item);
    }

    /**
     * Removes indexes fromIndex to toIndex - 1, working backward so lower indexes stay valid. Each
     * removal lowers every later offset by the removed period count, e.g. removing a 3-period item
     * lowers them by 3.
     */
    public final void removeRange(int fromIndex, int toIndex) {
        for (int i = toIndex - 1; i >= fromIndex; i--) {
            ArrayList lista = this.items;
            PagedItem eliminado = (PagedItem) lista.remove(i);
            itemsById.remove(eliminado.id);
            int delta = -eliminado.source.timeline.wrapped
                    .getPeriodCount();
            for (int l = i; l < lista.size(); l++) {
                PagedItem f = (PagedItem) lista.get(l);
                f.offset += delta;
            }
            // removed must be set before tryRelease, which frees the source only when no period
            // still uses it; otherwise a later removeRequest does.
            eliminado.removed = true;
            if (isAttached) {
                tryRelease(eliminado);
            }
        }
    }

    // Releases the item's source once it is removed and no period uses it.
    public final void tryRelease(PagedItem item) {
        if (item.removed && item.activeRequests.isEmpty()) {
            // Undoes attachObservers: releases the source, detaches the binder from both event and
            // DRM dispatchers, and drops any pending disable.
            ListenerHolder holder = observers.remove(item);
            holder.source.releaseSource(holder.listener);
            holder.source.removeEventListener(holder.binder);
            holder.source.removeDrmEventListener(holder.binder);
            deferred.remove(item);
        }
    }

    /**
     * Registers one ContentBinder for both media-source and DRM events. Each is delivered through
     * a Handler on the calling thread's Looper, or on the main Looper when that thread has none.
     */
    public final void attachObservers(PagedItem item) {
        BaseMediaSource measurement = item.source;

        ActionListener listener = new ActionListener(this);
        ContentBinder binder = new ContentBinder(this, item);

        // The holder is stored before preparing so tryRelease, flushDeferred and insertAt can find
        // it.
        observers.put(item, new ListenerHolder(measurement,
                listener, binder));

        Looper currentLooper = Looper.myLooper();
        if (currentLooper == null) {
            currentLooper = Looper.getMainLooper();
        }
        Handler handler = new Handler(currentLooper, null);

        SourceEventDispatcher eventDispatcher = measurement.eventDispatcher;
        SourceListenerEntry entry = new SourceListenerEntry();
        entry.handler = handler;
        entry.listener = binder;
        ((CopyOnWriteArrayList) eventDispatcher.listeners).add(entry);

        Looper currentLooper2 = Looper.myLooper();
        if (currentLooper2 == null) {
            currentLooper2 = Looper.getMainLooper();
        }
        Handler handler2 = new Handler(currentLooper2, null);
        DrmEventDispatcher drmEventDispatcher = measurement.drmEventDispatcher;
        DrmListenerEntry drmEntry = new DrmListenerEntry();
        drmEntry.handler = handler2;
        drmEntry.listener = binder;
        drmEventDispatcher.listeners.add(drmEntry);

        // Prepared last, after both listeners are registered, so events raised during preparation
        // reach the binder.
        measurement.prepareSource(listener, lifecycleOwner, host);
    }
}
