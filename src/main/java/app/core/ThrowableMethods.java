/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, when the class
 * is loaded, and keeps it in addSuppressedMethod. The field stays null if no such method is found.
 */
package app.core;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableMethods
{
    public static final Method addSuppressedMethod;
    
    static {
        final Method[] methods = Throwable.class.getMethods();
        final int length = methods.length;
        Method found = null;
        int i = 0;
        while (i < length) {
            final Method method = methods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                final Class[] parameterTypes = method.getParameterTypes();
                Object parameterType = null;
                // parameterType stays null unless the method has exactly one parameter. Only a
                // one-argument form whose parameter is Throwable matches, and the first match ends
                // the scan.
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    found = method;
                    break;
                }
            }
            ++i;
        }
        addSuppressedMethod = found;
        final int length2 = methods.length;
        int j = 0;
        while (j < length2) {
            if (Intrinsics.areEqual(methods[j].getName(), "getSuppressed")) {
                break;
            }
            ++j;
        }
    }
}
