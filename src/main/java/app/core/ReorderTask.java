/*
 * Deferred action that updates one shared ref and then restyles rows through
 * VodBrowseActivity.styleRowBackgrounds. Which of the two constructors is used sets state. State 0
 * advances the int ref to index + 1, and state 1 sets the boolean ref to whether index equals 1.
 * Both modes then pass the two lists, the dialog holder and both refs to the styling call and
 * return Unit.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ReorderTask
extends Lambda
implements ResultSupplier {
    public final int state;
    public final kotlin.jvm.internal.Ref.IntRef target;
    public final int index;
    public final List first;
    public final List second;
    public final DialogHolder callback;
    public final kotlin.jvm.internal.Ref.BooleanRef owner;

    /**
     * Parameter order picks the mode: this IntRef-first form sets state 0.
     */
    public ReorderTask(kotlin.jvm.internal.Ref.IntRef channelItem3, int index, ArrayList first, ArrayList second, DialogHolder dialogHolder, kotlin.jvm.internal.Ref.BooleanRef decisionState) {
        super(0);
        this.state = 0;
        this.target = channelItem3;
        this.index = index;
        this.first = first;
        this.second = second;
        this.callback = dialogHolder;
        this.owner = decisionState;
    }

    /**
     * The BooleanRef-first form sets state 1.
     */
    public ReorderTask(kotlin.jvm.internal.Ref.BooleanRef decisionState, int index, ArrayList first, ArrayList second, DialogHolder dialogHolder, kotlin.jvm.internal.Ref.IntRef channelItem3) {
        super(0);
        this.state = 1;
        this.owner = decisionState;
        this.index = index;
        this.first = first;
        this.second = second;
        this.callback = dialogHolder;
        this.target = channelItem3;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            default: {
                // Index 1 stores true; any other index, such as 0 or 2, stores false.
                boolean selected = this.index == 1;
                kotlin.jvm.internal.Ref.BooleanRef decisionState = this.owner;
                decisionState.element = selected;
                VodBrowseActivity.styleRowBackgrounds((ArrayList)this.first, (ArrayList)this.second, this.callback, this.target, decisionState);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // For example, index 2 stores 3 in target.element before restyling.
        int nextIndex = this.index + 1;
        kotlin.jvm.internal.Ref.IntRef channelItem3 = this.target;
        channelItem3.element = nextIndex;
        // The same ref objects are passed on, so the styling call sees the value just written.
        VodBrowseActivity.styleRowBackgrounds((ArrayList)this.first, (ArrayList)this.second, this.callback, channelItem3, this.owner);
        return Unit.INSTANCE;
    }
}
