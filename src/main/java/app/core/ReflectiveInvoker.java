/*
 * Produces a value through reflection for MediaUtils.computeValue. The constructor that was used
 * sets kind: 0 calls the stored constructor with no arguments, and 1 calls the stored method with
 * the stored class and Object.class as its arguments. Any throwable, including checked ones such
 * as InvocationTargetException, is rethrown unchanged and not unwrapped. toString returns the
 * class name for both kinds.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends MediaUtils {
    public final int kind;
    public final AccessibleObject member;
    public final Class type;

    public ReflectiveInvoker(Constructor constructor, Class cls) {
        this.kind = 0;
        this.member = constructor;
        this.type = cls;
    }

    @Override
    public final Object computeValue() {
        try {
            switch (this.kind) {
                case 0:
                    // Passing null as the argument array means no arguments, so the constructor
                    // must take none.
                    return ((Constructor) this.member).newInstance(null);
                default:
                    Object[] objArr = {this.type, Object.class};
                    // The null receiver means the method must be static; its two parameters
                    // receive the stored class and Object.class.
                    return ((Method) this.member).invoke(null, objArr);
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // flow check.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.type.getName();
            default:
                return this.type.getName();
        }
    }

    public ReflectiveInvoker(Method method, Class cls) {
        this.kind = 1;
        this.member = method;
        this.type = cls;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
