/*
 * Immutable java.lang.reflect.WildcardType with exactly one upper bound and at most one lower
 * bound. A lower bound forces the upper bound to Object, giving ? super T; otherwise the single
 * upper bound gives ? or ? extends T. Equality is delegated to TypeHelpers.typesEqual against any
 * WildcardType.
 */
package app.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Invalid shapes fail fast: more than one lower bound, or anything but one upper bound,
        // throws IllegalArgumentException, and a null bound throws NullPointerException.
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        } else if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        } else if (lowerBounds.length == 1) {
            if (lowerBounds[0] == null) {
                throw new NullPointerException();
            }
            TypeHelpers.validateType(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
        } else if (upperBounds[0] == null) {
            throw new NullPointerException();
        } else {
            TypeHelpers.validateType(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WildcardType) && TypeHelpers.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public Type[] getLowerBounds() {
        if (this.lowerBound != null) {
            // A fresh array on each call, so callers cannot change the stored bound.
            return new Type[]{this.lowerBound};
        }
        return TypeHelpers.EMPTY_TYPES;
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public int hashCode() {
        // Example: with no lower bound the left term is 1, so the hash is 1 XOR (upper bound hash
        // + 31).
        return (this.lowerBound != null ? this.lowerBound.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public String toString() {
        if (this.lowerBound != null) {
            return "? super " + TypeHelpers.typeName(this.lowerBound);
        } else if (this.upperBound == Object.class) {
            return "?";
        } else {
            return "? extends " + TypeHelpers.typeName(this.upperBound);
        }
    }
}
