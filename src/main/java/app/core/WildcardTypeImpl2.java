/*
 * Implements java.lang.reflect.WildcardType with at most one upper and one lower bound; a null
 * upper bound stands for Object and a null lower bound for none. equals, hashCode and the type
 * name all come from the bound arrays, so an instance equals any WildcardType with the same
 * bounds.
 */
package app.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class WildcardTypeImpl2 implements WildcardType, Type {
    /**
     * With both bounds null it reports Object as its upper bound and no lower bounds, and prints
     * as ?.
     */
    public static final WildcardTypeImpl2 UNBOUNDED = new WildcardTypeImpl2(null, null);
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl2(Type type, Type type2) {
        super();
        this.upperBound = type;
        this.lowerBound = type2;
    }

    public boolean equals(Object o) {
        if (o instanceof WildcardType) {
            if (Arrays.equals(getUpperBounds(), ((WildcardType) o).getUpperBounds())
                && Arrays.equals(getLowerBounds(), ((WildcardType) o).getLowerBounds())) {
                return true;
            }
        }

        return false;
    }

    public Type[] getLowerBounds() {
        Type lowerBound = this.lowerBound;
        Type[] types;
        if (lowerBound == null) {
            types = new Type[0];
        } else {
            types = new Type[]{lowerBound};
        }

        return types;
    }

    public String getTypeName() {
        String text;
        if (this.lowerBound != null) {
            // A lower bound takes precedence, so upper Object with lower String prints "? super"
            // plus the name of String, and an upper bound of Object alone prints as ?.
            text = "? super " + BuildFlags.typeName(this.lowerBound);
        } else {
            Type upperBound = this.upperBound;
            if (upperBound != null && !Intrinsics.areEqual(upperBound, Object.class)) {
                text = "? extends " + BuildFlags.typeName(this.upperBound);
            } else {
                text = "?";
            }
        }

        return text;
    }

    public Type[] getUpperBounds() {
        // Each call returns a fresh one-element array, so callers may modify it without affecting
        // this instance.
        Type[] types = new Type[1];
        Type upperBound = this.upperBound;
        Type bound;
        if (upperBound == null) {
            bound = Object.class;
        } else {
            bound = upperBound;
        }

        types[0] = bound;
        return types;
    }

    public int hashCode() {
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    public String toString() {
        return getTypeName();
    }
}
