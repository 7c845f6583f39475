/*
 * Immutable two-value holder with value equality: equals compares both components null-safely via
 * Intrinsics.areEqual, and toString prints them as (first, second).
 */
package app.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Java serialization of an instance fails unless both components are themselves serializable.
 */
public final class Pair2<A, B> implements Serializable {

    public final A first;

    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 other2 = (Pair2) other;
        return Intrinsics.areEqual(this.first, other2.first) && Intrinsics.areEqual(this.second, other2.second);
    }

    @Override
    public final int hashCode() {
        A a = this.first;
        // A null component hashes as 0; e.g. first with hash 2 and second null give 2*31+0 = 62.
        int result = a == null ? 0 : a.hashCode();
        B b2 = this.second;
        return (result * 31) + (b2 != null ? b2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
