/*
 * Keeps a stack index fixed at 0 and, when the class loads, builds a marker stack frame and
 * resolves two class names, each falling back to a fixed coroutine class name if the lookup
 * throws.
 */
package app.core;

import app.core.Ra;
import kotlin.ResultKt;

public abstract class CoroutineDebug {

    public static final int STACK_INDEX;

    static {
        STACK_INDEX = 0;
        Throwable exception = new Exception();
        String simpleName = CoroutineFrameMarker.class.getSimpleName();
        // Frame 0 is this initializer; the marker frame reuses its file name and line number.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        try {
            canonicalName = Ra.class.getCanonicalName();
        } catch (Throwable th) {
            // Capturing the failure as a value lets the check below choose the fallback name.
            canonicalName = ResultKt.createFailure(th);
        }
        String baseContinuationName = (String) (Result2.exceptionOrNull(canonicalName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);

        Object obj;
        try {
            obj = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable th2) {
            obj = ResultKt.createFailure(th2);
        }
        String stackTraceRecoveryName = (String) (Result2.exceptionOrNull(obj) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : obj);
    }
}
