/*
 * At class load, tries to load java.lang.ClassValue by name, wraps any Throwable as a failure and
 * maps success to TRUE and failure to FALSE; mode is always 0.
 */
package app.core;

public abstract class ClassValueProbe {

    public static final int mode;

    static {
        mode = 0;
        // Checks whether java.lang.ClassValue can be loaded; the outcome is not kept
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            result = AppUiUtils.toWrapper(th);
        }
        if (!(result instanceof FailureResult)) {
            Class classValue = (Class) result;
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (result instanceof FailureResult ? fallback : result);
    }
}
