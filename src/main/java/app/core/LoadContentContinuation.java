/*
 * Holds the suspended state of CineE2.loadContent between resumptions: saved locals sit in public
 * fields, and each resumption stores the incoming result and re-enters loadContent with this
 * object as its continuation.
 */
package app.core;

import android.content.Context;

import com.lantatix.canales.temas.elite2.CineE2;

import java.util.Collection;
import java.util.Set;
import kotlin.coroutines.Continuation;

// Continuation state for CineE2.loadContent.
public final class LoadContentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CineE2 screen;
    public Context context;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public Collection firstCollection;
    public Collection secondCollection;
    public Set itemSet;
    public boolean flag;
    public Object result;
    public int label;
    public final CineE2 owner;

    public LoadContentContinuation(CineE2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resumption, as in Kotlin's coroutine
        // scheme; the null second argument means the state comes from this object.
        this.label |= Integer.MIN_VALUE;
        return CineE2.loadContent(this.owner, null, this);
    }
}
