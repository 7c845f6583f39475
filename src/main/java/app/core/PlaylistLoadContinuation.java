/*
 * Resume point for HomeSection.reloadApps: on resumption it stores the result value, sets the sign
 * bit of labelBits, then calls reloadApps again with this same continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class PlaylistLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HomeSection loader;
    public MovieCollection result;
    public Object pendingValue;
    public final HomeSection owner;
    public int labelBits;
    public LiveChannelData callback;

    public PlaylistLoadContinuation(HomeSection homeSection, Continuation continuation) {
        super(continuation);
        this.owner = homeSection;
    }

    @Override // app.core.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return HomeSection.reloadApps(this.owner, this);
    }
}
