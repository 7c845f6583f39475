/*
 * Continuation for ContentInfoLoader.fetchInfo: its fields carry that call's locals and state
 * between suspensions, and invokeSuspend re-enters fetchInfo with this object as the continuation.
 */
package app.core;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingTaskB extends ContinuationImpl {
    public String challengeType;
    public final ContentInfoLoader loader;
    /**
     * label records where fetchInfo resumes.
     */
    public int label;
    public Object value;
    public Serializable payload;
    public double number;
    public boolean iterationState;
    public Object result;
    public Serializable extraPayload;
    public int intValue;
    public Object extraValue;
    public Object otherValue;
    public String text;

    public SuspendingTaskB(ContentInfoLoader contentInfoLoader, Continuation continuation) {
        super(continuation);
        this.loader = contentInfoLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in result before fetchInfo is re-entered.
        this.result = obj;
        // Marca la llamada como reanudación
        this.label |= Integer.MIN_VALUE;
        return this.loader.fetchInfo(null, null, this);
    }
}
