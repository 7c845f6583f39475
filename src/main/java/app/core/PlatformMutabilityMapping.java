/*
 * Value holder that ties one Java class id to its Kotlin read-only and mutable counterparts.
 * Equality and hashing cover all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformMutabilityMapping {
    public final ClassIdPath javaClass;
    public final ClassIdPath kotlinMutable;
    public final ClassIdPath kotlinReadOnly;

    /**
     * Argument order matters: the Java class comes first, then the read-only id, then the mutable
     * id.
     */
    public PlatformMutabilityMapping(ClassIdPath classIdPath, ClassIdPath classIdPath2, ClassIdPath classIdPath3) {
        this.javaClass = classIdPath;
        this.kotlinReadOnly = classIdPath2;
        this.kotlinMutable = classIdPath3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
        return Intrinsics.areEqual(this.javaClass, platformMutabilityMapping.javaClass) && Intrinsics.areEqual(this.kotlinReadOnly, platformMutabilityMapping.kotlinReadOnly) && Intrinsics.areEqual(this.kotlinMutable, platformMutabilityMapping.kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // Fields are combined with factor 31 in the order Java, read-only, mutable; hashes 1, 2
        // and 3 give (2 + 1×31)×31 + 3 = 1026.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ')';
    }
}
