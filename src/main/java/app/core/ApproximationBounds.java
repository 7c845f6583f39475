/*
 * Immutable pair of a lower and an upper bound of any object type, with value semantics: equals,
 * hashCode and toString are all built from both fields. Two pairs with equal bounds are therefore
 * interchangeable as map keys or set members.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {
    public final Object lower;
    public final Object upper;

    public ApproximationBounds(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds that = (ApproximationBounds) other;
        // Two instances are equal only when both the lower and the upper bounds match under Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.lower, that.lower)) {
            return false;
        }
        return Intrinsics.areEqual(this.upper, that.upper);
    }

    @Override
    public final int hashCode() {
        Object lower = this.lower;
        // Null bounds hash as 0. The lower hash is multiplied by 31 before the upper one is added,
        // so (a, b) and (b, a) usually hash differently.
        int hashCode = (lower == null ? 0 : lower.hashCode()) * 31;
        Object upper = this.upper;
        return hashCode + (upper != null ? upper.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
