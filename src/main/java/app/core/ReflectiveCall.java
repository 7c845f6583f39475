/*
 * Computes a value by calling a static method reflectively with a Class and an int, and names
 * itself after that class.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectiveCall extends MediaUtils
{
    public final Method method;
    public final Class type;
    public final int argument;

    public ReflectiveCall(final Method method, final Class type, final int argument) {
        this.method = method;
        this.type = type;
        this.argument = argument;
    }

    @Override
    public final Object computeValue() {
        try {
            // The null receiver makes this a static call, and argument is boxed to Integer. An
            // exception from the target arrives wrapped in InvocationTargetException and is
            // rethrown as it is, unchecked.
            return this.method.invoke(null, this.type, this.argument);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return this.type.getName();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
