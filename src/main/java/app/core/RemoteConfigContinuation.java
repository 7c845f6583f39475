/*
 * Continuation for the suspended VodCatalog.fetchIfEnabled call. On resume it stores the result,
 * sets the top bit of label and calls fetchIfEnabled again on the owning catalog with a null first
 * argument and this object, which carries the call's saved state.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RemoteConfigContinuation extends ContinuationImpl {
    public VodCatalog service;
    public SettingsStore client;
    public RemoteConfig remoteConfig;
    public Object result;
    public int label;
    public final VodCatalog owner;

    public RemoteConfigContinuation(VodCatalog vodCatalog, Continuation continuation) {
        super(continuation);
        this.owner = vodCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchIfEnabled(null, this);
    }
}
