/*
 * Coroutine state object for SectionHomeScreen.pollChannelList. Its fields keep the list, the
 * count, the index and the owner across suspension points. invokeSuspend stores the resumed value
 * and calls that function again, passing this object.
 */
package app.core;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListSuspendContinuation extends ContinuationImpl {
    public List items;
    public int count;
    public int index;
    public SectionHomeScreen savedOwner;
    public Object result;
    public int label;
    public final SectionHomeScreen this$0;

    public ListSuspendContinuation(SectionHomeScreen homeScreen, Continuation continuation) {
        super(continuation);
        this.this$0 = homeScreen;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 1 << 31;
        return SectionHomeScreen.pollChannelList(this, null, this.this$0);
    }
}
