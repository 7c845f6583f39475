/*
 * Immutable WildcardType built from bound arrays, holding one upper bound and at most one lower
 * bound, each passed through xM0.a. Equality defers to AppHelpers.typesEqual against any
 * WildcardType, and hashCode and toString follow the reflection wildcard forms.
 */
package app.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import app.core.xM0;

public final class WildcardTypeImpl3 implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    /**
     * Exactly one upper bound and at most one lower bound are allowed. A lower bound requires the
     * upper bound to be Object, so ? super Integer is passed as upper {Object} and lower
     * {Integer}. Anything else throws IllegalArgumentException.
     */
    public WildcardTypeImpl3(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1) throw new IllegalArgumentException();
        if (upperBounds.length != 1) throw new IllegalArgumentException();

        if (lowerBounds.length == 1) {
            // getClass() on a null bound throws NullPointerException before anything is stored.
            lowerBounds[0].getClass();
            xM0.b(lowerBounds[0]);
            if (upperBounds[0] != Object.class) throw new IllegalArgumentException();
            this.lowerBound = xM0.a(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass();
            xM0.b(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = xM0.a(upperBounds[0]);
        }
    }

    @Override public final Type[] getUpperBounds() {
        // A fresh array on each call keeps callers from changing the stored bound.
        return new Type[] { upperBound };
    }

    @Override public final Type[] getLowerBounds() {
        return lowerBound != null ? new Type[] { lowerBound } : xM0.b;
    }

    @Override public final boolean equals(Object other) {
        return other instanceof WildcardType && AppHelpers.typesEqual(this, (WildcardType) other);
    }

    @Override public final int hashCode() {
        // This equals Arrays.hashCode(getLowerBounds()) ^ Arrays.hashCode(getUpperBounds()).
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1)
            ^ (31 + upperBound.hashCode());
    }

    @Override public final String toString() {
        // Gives ? super T when there is a lower bound, ? for an Object upper bound, and ? extends
        // T otherwise.
        if (lowerBound != null) return "? super " + xM0.j(lowerBound);
        if (upperBound == Object.class) return "?";
        return "? extends " + xM0.j(upperBound);
    }
}
