/*
 * Holds the suspended state of PlayerController.loadPostersAsync, which it re-enters on each
 * resume. invokeSuspend stores the resumed value, sets the sign bit of label to mark a resumption,
 * then calls back with a null first argument. The other fields keep the presenter, list and
 * iterator across suspensions.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ItemLoaderContinuation extends ContinuationImpl {
    public PlayerController savedPresenter;
    public List items;
    public Iterator iterator;
    public Object result;
    public final PlayerController presenter;
    public int label;

    public ItemLoaderContinuation(PlayerController playerController, Continuation continuation) {
        super(continuation);
        this.presenter = playerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerController.loadPostersAsync(this.presenter, null, this);
    }
}
