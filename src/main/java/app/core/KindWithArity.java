/*
 * Holds a kind and an arity in final fields with value equality, so instances can serve as hash
 * keys: two are equal only when kind is the same reference (compared with !=) and arity matches.
 */
package app.core;

public final class KindWithArity {
    public final EL kind;
    public final int arity;

    public KindWithArity(EL kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KindWithArity)) {
            return false;
        }
        KindWithArity kindWithArity = (KindWithArity) obj;
        if (this.kind != kindWithArity.kind) {
            return false;
        }
        if (this.arity != kindWithArity.arity) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a kind hash of 2 and arity 3 give 2 * 31 + 3 = 65; a null kind throws
        // NullPointerException here.
        return (this.kind.hashCode() * 31) + this.arity;
    }

    @Override
    public final String toString() {
        return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ')';
    }
}
