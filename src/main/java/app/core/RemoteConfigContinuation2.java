/*
 * Suspension frame for VodCatalog.storeCatalog. It holds the remote config, mutex and provider
 * config saved across suspension points, and it re-enters storeCatalog when resumed.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigContinuation2 extends ContinuationImpl {
    public RemoteConfig config;
    public kotlinx.coroutines.sync.Mutex savedState;
    public ProviderConfig providerConfig;
    public final VodCatalog outer;
    public int label;
    public Object result;
    public Object savedValue;

    public RemoteConfigContinuation2(VodCatalog vodCatalog, Continuation continuation) {
        super(continuation);
        this.outer = vodCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label marks the frame as resumed, following the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        // The arguments are null on resumption; the saved fields in this frame carry the state.
        return this.outer.storeCatalog(null, null, null, this);
    }
}
