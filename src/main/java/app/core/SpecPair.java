/*
 * Immutable pairing of a Nullability and a Mutability with two flags. EMPTY has every field null
 * or false. The two-argument constructor leaves mutability null and keepFlag false.
 */
package app.core;

public final class SpecPair {

    public static final SpecPair EMPTY;

    public final Nullability nullability;

    public final Mutability mutability;

    public final boolean boundsFlag;

    public final boolean keepFlag;

    static {
        EMPTY = new SpecPair(null, false);
    }

    public SpecPair(Nullability nullabilityClass, Mutability mutabilityClass, boolean bl, boolean bl2) {
        this.nullability = nullabilityClass;
        this.mutability = mutabilityClass;
        this.boundsFlag = bl;
        this.keepFlag = bl2;
    }

    public SpecPair(Nullability nullabilityClass, boolean bl) {
        this(nullabilityClass, null, bl, false);
    }
}
