/*
 * Immutable value that holds a list of entries together with an expires time, and is compared and
 * hashed by both fields.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CacheEntry2 {

    public final List entries;
    public final long expires;

    public CacheEntry2(final long expires, final List entries) {
        this.entries = entries;
        this.expires = expires;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheEntry2)) {
            return false;
        }
        final CacheEntry2 cacheEntry2 = (CacheEntry2) o;
        return Intrinsics.areEqual(this.entries, cacheEntry2.entries) && this.expires == cacheEntry2.expires;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit expires into an int by xoring its high and low halves, the same mix
        // Long.hashCode uses, then combines it with the list hash.
        return (this.entries.hashCode() * 31) + (int) (this.expires ^ this.expires >>> 32);
    }

    @Override
    public final String toString() {
        return "Cached(entries=" + this.entries + ", expires=" + this.expires + ")";
    }
}
