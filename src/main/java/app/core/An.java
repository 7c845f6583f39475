/*
 * An pairs a non-null Fn with a tn value. Equality and hashing look only at the Fn, so two An with
 * the same Fn but different tn are equal and collide as map keys.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class An {
    public final Fn a;
    public final tn b;

    public An(Fn classId, tn data) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.a = classId;
        this.b = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof An)) {
            return false;
        }
        return Intrinsics.areEqual(this.a, ((An) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}
