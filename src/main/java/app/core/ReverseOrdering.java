/*
 * Comparator that orders the opposite way to forward by calling it with its arguments swapped.
 * Equality, hash and text all derive from forward.
 */
package app.core;

import java.io.Serializable;

// Invierte el orden del comparador dado
public final class ReverseOrdering extends ComparatorBase implements Serializable {
    public final ComparatorBase forward;

    public ReverseOrdering(ComparatorBase forward) {
        // getClass throws NullPointerException on a null forward.
        forward.getClass();
        this.forward = forward;
    }


    @Override
    public final ComparatorBase reverse2() {
        // Reversing twice gives back the wrapped comparator, not a new wrapper.
        return forward;
    }

    @Override
    public final int compare(Object a, Object b) {
        return forward.compare(b, a);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            return forward.equals(((ReverseOrdering) object).forward);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -forward.hashCode();
    }


    @Override
    public final String toString() {
        return forward + ".reverse()";
    }

}
