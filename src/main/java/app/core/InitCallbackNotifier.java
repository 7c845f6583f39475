/*
 * Runnable that reports an initialization result to a snapshot of callbacks. The constructor
 * copies the caller's list, so later changes to that list do not affect delivery. run calls
 * onInitialized on each callback only when state is 1.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackNotifier implements Runnable
{
    public final ArrayList callbacks;
    public final int state;

    public InitCallbackNotifier(List list, int state, Throwable th) {
        // A null list fails here, before the copy is made.
        IntArrays.checkNotNull(list, "initCallbacks cannot be null");
        callbacks = new ArrayList(list);
        this.state = state;
    }

    @Override
    public final void run() {
        ArrayList list = callbacks;
        int size = list.size();
        // For any state other than 1, each element is only dereferenced and not notified. A null
        // element still throws NullPointerException.
        if (state != 1) {
            for (int i = 0; i < size; i++) {
                ((InitCallback) list.get(i)).getClass();
            }
        } else {
            for (int i = 0; i < size; i++) {
                ((InitCallback) list.get(i)).onInitialized();
            }
        }
    }
}
