/*
 * Keeps registered observer handles in a copy-on-write list and their ObserverEntry records in a
 * map keyed by handle, and runs a change callback after each unregistration. refreshAll,
 * prepareAll and closeAll all make the same pass. Each handle is cast to DelegatingWrapper, and
 * when its delegate's count is at least 1, every item in a snapshot of its cache goes to
 * TextFormat.visit.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscriptionHolder {
    public final Runnable onChanged;
    /**
     * Maps a handle to its ObserverEntry, which records the owner and the observer attached to it.
     */
    public final HashMap entries = new HashMap();
    /**
     * Copy-on-write, so each pass iterates a snapshot: a handle unregistered mid-pass neither
     * throws ConcurrentModificationException nor drops out of that pass.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public SubscriptionHolder(Runnable runnable) {
        this.onChanged = runnable;
    }

    public final void refreshAll() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            // Every listener must be a DelegatingWrapper, or the cast throws ClassCastException.
            AutoCloseObservableList asObservableList = ((DelegatingWrapper) ((ObserverHandle) it.next())).delegate;
            // Delegates with a count below 1 are skipped.
            if (asObservableList.count >= 1) {
                for (Object item : asObservableList.cache.snapshot()) {
                    TextFormat.visit(item);
                }
            }
        }
    }

    public final void prepareAll() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            AutoCloseObservableList asObservableList = ((DelegatingWrapper) ((ObserverHandle) it.next())).delegate;
            if (asObservableList.count >= 1) {
                for (Object item : asObservableList.cache.snapshot()) {
                    TextFormat.visit(item);
                }
            }
        }
    }

    public final void closeAll() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            AutoCloseObservableList asObservableList = ((DelegatingWrapper) ((ObserverHandle) it.next())).delegate;
            if (asObservableList.count >= 1) {
                for (Object item : asObservableList.cache.snapshot()) {
                    TextFormat.visit(item);
                }
            }
        }
    }

    public final void unregister(ObserverHandle observerHandle) {
        this.listeners.remove(observerHandle);
        // Detaches the observer from its owner and clears the entry's reference; a handle with no
        // entry skips this step.
        ObserverEntry entry = (ObserverEntry) this.entries.remove(observerHandle);
        if (entry != null) {
            entry.owner.removeObserver(entry.observer);
            entry.observer = null;
        }
        // onChanged runs even when the handle was never registered.
        this.onChanged.run();
    }
}
