/*
 * Pairs a Class with a yP value and gives the class's resource path. Equality and hashing use only
 * the class, so two instances that differ only in their yP value are equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Xo0 {
    public final Class a;
    public final yP b;

    public Xo0(Class cls, yP header) {
        this.a = cls;
        this.b = header;
    }

    public final String a() {
        // Dots become slashes and .class is appended, so java.lang.String gives
        // java/lang/String.class.
        return StringsKt.replace(this.a.getName(), '.', '/').concat(".class");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Xo0)) {
            return false;
        }
        return Intrinsics.areEqual(this.a, ((Xo0) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return Xo0.class.getName() + ": " + this.a;
    }
}
