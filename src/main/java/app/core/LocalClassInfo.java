/*
 * Value object wrapping one KotlinType. Equality and the hash depend only on that type.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LocalClassInfo extends ValueBase {
    public final KotlinType type;

    public LocalClassInfo(KotlinType type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalClassInfo)) return false;
        LocalClassInfo entry = (LocalClassInfo) other;
        // areEqual compares without failing on null, so two entries whose types are both null are
        // equal.
        if (!Intrinsics.areEqual(this.type, entry.type)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
