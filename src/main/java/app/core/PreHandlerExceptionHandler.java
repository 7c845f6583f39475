/*
 * An error handler that forwards a failure to the thread pre-handler, and only on API levels 26
 * and 27. It finds that pre-handler through Thread's static getUncaughtExceptionPreHandler method,
 * using reflection. On every other level it does nothing.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends AbstractContextElement implements ErrorHandler {
    /**
     * Holds this until the lookup has run, and after that the found Method or null. It is volatile
     * so the cached result is seen by other threads.
     */
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(MainDialogs.variantSix);
        this._preHandler = this;
    }

    @Override // app.core.ErrorHandler
    public void handleFailure(Context2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object preHandler = _preHandler;
            Method method = null;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {

                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;

                    }
                } catch (Throwable unused) {
                }
                // The result is stored even when it is null, so a failed lookup is not tried
                // again.
                _preHandler = method;
            }
            // invoke may throw IllegalAccessException or InvocationTargetException; the method
            // declares these rather than catching them.
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
