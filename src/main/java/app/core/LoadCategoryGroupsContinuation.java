/*
 * Keeps the suspended state of Companion.loadCategoryGroups: saved arguments, collections and text
 * stay in these fields between suspensions, and result receives the value the call resumes with.
 */
package app.core;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class LoadCategoryGroupsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedArg0;
    public Object savedArg1;
    public Serializable savedArg2;
    public List entries;
    public LinkedHashMap orderedMap;
    public Object result;
    public final Companion owner;
    public int labelBits;
    public boolean flag;
    public List items;
    public Set keys;
    public String text;

    public LoadCategoryGroupsContinuation(Companion companion, Continuation continuation) {
        super(continuation);
        this.owner = companion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of labelBits tells loadCategoryGroups it is resuming, so it takes
        // its state from this object rather than from the null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadCategoryGroups(null, null, null, this);
    }
}
