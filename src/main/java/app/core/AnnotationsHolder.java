/*
 * Wraps an Annotations value so it can be stored and compared as a plain object: two holders are
 * equal exactly when their wrapped values are equal, and the hash is the wrapped value's hash,
 * keeping equals and hashCode consistent.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationsHolder {
    public final Annotations annotations;

    public AnnotationsHolder(Annotations annotations) {
        // A null argument is rejected here, so equals and hashCode never meet a null field.
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        this.annotations = annotations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AnnotationsHolder)) {
            return false;
        }
        return Intrinsics.areEqual(((AnnotationsHolder) obj).annotations, this.annotations);
    }

    @Override
    public final int hashCode() {
        return this.annotations.hashCode();
    }
}
