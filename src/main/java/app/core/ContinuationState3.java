/*
 * Keeps the saved locals of a suspended BaseActivity.loadBackground call so that the call can be
 * resumed. The fields hold its scope, owner, pending collection, iterator and counters between
 * suspensions.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationState3 extends ContinuationImpl {
    public BaseActivity scope;
    public MainDialogs owner;
    public Collection pending;
    public Iterator iterator;
    public int count;
    public int index;
    public int state;
    public int size;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the value handed back on resumption, sets the sign bit of state, then calls
        // BaseActivity.loadBackground again with null and this object as its continuation.
        this.state |= Integer.MIN_VALUE;
        return BaseActivity.loadBackground(null, this);
    }

    public ContinuationState3(Continuation completion) {
        super(completion);
    }
}
