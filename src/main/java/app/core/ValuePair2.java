/*
 * Value holder for an int, first, with second fixed at 1. Equality and hashing use only those two
 * ints, so the lazily created ListenerBase builder never affects either. EMPTY is the instance
 * whose first is 0.
 */
package app.core;

public final class ValuePair2 {
    public static final ValuePair2 EMPTY = new ValuePair2(0);
    public final int first;
    public ListenerBase mainTypeRegistry;
    public final int second;

    static {
        StringUtils3.requireValues(0, 1, 2, 3, 4);
    }

    public ValuePair2(int i) {
        this.first = i;
        this.second = 1;
    }

    /**
     * The builder is created on first use and reused after that, with this instance passed to it.
     */
    public final ListenerBase getBuilder() {
        if (this.mainTypeRegistry == null) {
            this.mainTypeRegistry = new ListenerBase(this);
        }
        return this.mainTypeRegistry;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class equality is required, so subclasses never compare equal.
        if (obj == null || ValuePair2.class != obj.getClass()) {
            return false;
        }
        ValuePair2 valuePair2 = (ValuePair2) obj;
        return this.first == valuePair2.first && this.second == valuePair2.second;
    }

    public final int hashCode() {
        // Both ints are combined with constant factors. For first 0 and second 1, the result is
        // ((527*961+1)*31+1)*31 = 486696559.
        return (((((527 + this.first) * 961) + this.second) * 31) + 1) * 31;
    }
}
