/*
 * Abstract base whose untyped fields store and state play different roles depending on the
 * constructor used. Built from a Context, it caches wrappers for tA0 menu items. Built with no
 * arguments, it holds two SparseIntArrays and computes an item's row and starting column from
 * getSpanSize. Built from an O6 host, it registers a K6 receiver with the host's y and unregisters
 * it again. The receiver, menu and cache methods cast the fields to what their constructor stored,
 * so calling them in another mode fails at the cast or on a null field.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseIntArray;
import android.view.MenuItem;

public abstract class MenuReceiverBase {

    public Object store;
    public Object state;

    public MenuReceiverBase(Context context) {
        this.state = context;
    }

    public void unregisterReceiver() {
        K6 receiver = (K6) this.state;
        if (receiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered; swallowing it lets this method be called at any time.
            try {
                ((O6) this.store).y.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
                // the receiver was not registered
            }
            // Nulling state makes registerReceiver build a fresh K6 the next time it runs.
            this.state = null;
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof tA0)) {
            return menuItem;
        }
        tA0 supportMenuItem = (tA0) menuItem;
        // The cache is created on first use, and each tA0 item maps to one wrapper, so repeated
        // calls return the same Oa0.
        if ((Vw0) this.store == null) {
            this.store = new Vw0(0);
        }
        MenuItem cached = (MenuItem) ((Vw0) this.store).get(supportMenuItem);
        if (cached != null) {
            return cached;
        }
        MenuItem wrapped = new Oa0((Context) this.state, supportMenuItem);
        ((Vw0) this.store).put(supportMenuItem, wrapped);
        return wrapped;
    }

    /**
     * Returns the zero-based row of the item at position by replaying the span sizes of all
     * earlier items, which costs time linear in position. An item that overflows the current row
     * starts a new one. For example, with spanCount 3 and sizes 2, 2, 1: item 1 overflows (2+2>3),
     * so row 1 starts with span 2, and item 2 fits (2+1=3), so the result is row 1.
     */
    public int getRowCount(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        int span = 0;
        int group = 0;
        for (int index = 0; index < position; index++) {
            int size = getSpanSize(index);
            span += size;
            if (span == spanCount) {
                group++;
                span = 0;
            } else if (span > spanCount) {
                group++;
                span = size;
            }
        }
        return span + spanSize > spanCount ? group + 1 : group;
    }

    /**
     * Returns the column where the item starts, using the same replay; in the example above, item
     * 2 starts at 2. A full-width item returns 0 without looping.
     */
    public int getRowOffset(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int span = 0;
        for (int index = 0; index < position; index++) {
            int size = getSpanSize(index);
            span += size;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                span = size;
            }
        }
        return span + spanSize <= spanCount ? span : 0;
    }

    public abstract int getSpanCount();

    public abstract int getSpanSize(int i);

    /**
     * Works only after the no-argument constructor, which puts a SparseIntArray in state.
     */
    public void clearCache() {
        ((SparseIntArray) this.state).clear();
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void invalidateSpans();

    /**
     * Any earlier registration is dropped first, and a filter with no actions leaves nothing
     * registered. Because unregisterReceiver nulls state, a new K6 bound to this object is made
     * for each registration.
     */
    public void registerReceiver() {
        unregisterReceiver();
        IntentFilter intentFilterCreateIntentFilter = createIntentFilter();
        if (intentFilterCreateIntentFilter.countActions() == 0) {
            return;
        }
        if (((K6) this.state) == null) {
            this.state = new K6(this, 0);
        }
        ((O6) this.store).y.registerReceiver((K6) this.state, intentFilterCreateIntentFilter);
    }

    public MenuReceiverBase() {
        this.state = new SparseIntArray();
        this.store = new SparseIntArray();
    }

    public MenuReceiverBase(O6 host) {
        this.store = host;
    }
}
