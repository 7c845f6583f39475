package app.core;

import java.util.List;

import app.core.ar;

public final class ListSuspendContinuation extends ContinuationImpl2 {
    /**
     * These fields keep pollChannelList's loop state (list, size, position, owner) across each
     * suspension.
     */
    public List items;
    public int count;
    public int index;
    public SectionHomeScreen savedOwner;
    public Object result;
    public int label;
    public final SectionHomeScreen this$0;

    public ListSuspendContinuation(SectionHomeScreen homeScreen, ar continuation) {
        super(continuation);
        this.this$0 = homeScreen;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so pollChannelList continues from the saved label.
        this.label |= 1 << 31;
        return SectionHomeScreen.pollChannelList(this, null, this.this$0);
    }
}
