/*
 * Key for a reflected Method plus an int type. Equality and hashing use only the method's name and
 * the type, so overloads sharing a name and type are equal keys.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int type;
    public final Method method;

    public MethodKey(Method method, int i) {
        this.type = i;
        this.method = method;
        // Makes the wrapped Method accessible as soon as the key is built.
        method.setAccessible(true);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey) obj;
        return this.type == methodKey.type && this.method.getName().equals(methodKey.method.getName());
    }

    public final int hashCode() {
        return this.method.getName().hashCode() + (this.type * 31);
    }
}
