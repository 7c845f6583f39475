/*
 * Bundles three reflective Method handles, fixed at construction, so callers can pass them around
 * together as one value.
 */
package app.core;

import java.lang.reflect.Method;

public final class AccessorMethods {
    public final Method primaryMethod;
    public final Method secondaryMethod;
    public final Method tertiaryMethod;

    public AccessorMethods(Method method, Method method2, Method method3) {
        this.primaryMethod = method;
        this.secondaryMethod = method2;
        this.tertiaryMethod = method3;
    }
}
