/*
 * Declaration container that wraps a Java Class for Kotlin interop without Kotlin reflection.
 * Equality and hash code depend only on the wrapped class, so two instances for the same class are
 * equal. Asking for members throws KotlinReflectionNotSupportedError.
 */
package o;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

public final class Pg0 implements ClassBasedDeclarationContainer {


    public Pg0(Class jClass,String name) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
         javaClass = jClass;
    }

    public final Class  javaClass;

    @Override
    public final Class getJClass() {
        return javaClass;
    }

    /** Members need Kotlin reflection, which is not available. */
    @Override
    public final java.util.Collection getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object obj) {
        // Classes are compared with Intrinsics.areEqual, which for Class objects amounts to
        // identity, since each class has one Class instance per class loader.
        return (obj instanceof Pg0) && Intrinsics.areEqual(javaClass, ((Pg0) obj).javaClass);
    }

    @Override
    public final int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public final String toString() {
        // Example: for String.class this returns "class java.lang.String (Kotlin reflection is not
        // available)".
        return javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
