/*
 * Combines a list of ObjectPredicate objects into one predicate that holds only when every member
 * holds. Equality, hashing and printing all go through the wrapped list, so two instances built
 * over equal lists behave as the same key.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements ObjectPredicate, Serializable {

    public final List predicates;

    public AndPredicate(final List predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean apply(final Object o) {
        // Tests members in list order and stops at the first false, so later predicates are not
        // called. An empty list yields true.
        int i = 0;
        while (i < this.predicates.size()) {
            if (!((ObjectPredicate) this.predicates.get(i)).apply(o)) {
                return false;
            }
            ++i;
        }
        return true;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof AndPredicate && this.predicates.equals(((AndPredicate) o).predicates);
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        // Prints the members separated by commas with no spaces, for example Predicates.and(a,b).
        final StringBuilder sb = new StringBuilder("Predicates.and(");
        final Iterator iterator = this.predicates.iterator();
        boolean b = true;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (!b) {
                sb.append(',');
            }
            sb.append(next);
            b = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
