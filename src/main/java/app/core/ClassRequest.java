/*
 * Value key that pairs a class id with a list of type-parameter counts. Equality and hashing both
 * use the two fields, so equal requests can share a map entry.
 */
package app.core;

import java.util.List;

import app.core.Fn;
import kotlin.jvm.internal.Intrinsics;

public final class ClassRequest {
    public final Fn classId;
    public final List typeParametersCount;

    public ClassRequest(Fn classId, List typeParametersCount) {
        // Only classId is checked for null; the list is stored as passed.
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassRequest)) {
            return false;
        }
        ClassRequest that = (ClassRequest) other;
        return Intrinsics.areEqual(this.classId, that.classId) && Intrinsics.areEqual(this.typeParametersCount, that.typeParametersCount);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 times the id hash plus the list hash, matching the fields that
        // equals compares.
        return (this.classId.hashCode() * 31) + this.typeParametersCount.hashCode();
    }

    @Override
    public final String toString() {
        return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ")";
    }
}
