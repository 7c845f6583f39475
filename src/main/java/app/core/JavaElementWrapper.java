/*
 * Holds a non-null javaElement and prints it as the fully qualified class name, then a colon and a
 * space, then the element's own text.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class JavaElementWrapper implements EmptyOptions {
    public final AbstractCallbackSource javaElement;

    public JavaElementWrapper(AbstractCallbackSource javaElement) {
        Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        this.javaElement = javaElement;
    }

    @Override
    public final String toString() {
        Class type = JavaElementWrapper.class;
        return (new StringBuilder()).append(type.getName()).append(": ").append(this.javaElement).toString();
    }
}
