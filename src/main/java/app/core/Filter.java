/*
 * Immutable row description that holds a title, a list of movies and two flags, with equality and
 * hashing over all four fields.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Filter {
    public final String title;
    public final List movies;
    public final boolean pinned;
    public final boolean seasonal;

    /**
     * Mask-style constructor: when bit 4 of n is set, pinned falls back to false whatever b says,
     * and seasonal is always false. For example, n = 4 with b = true gives pinned false, while n =
     * 0 keeps pinned true.
     */
    public Filter(final int n, final String s, final List list, final boolean b) {
        this(s, list, (n & 4) != 0 ? false : b, false);
    }

    public Filter(final String title, final List movies, final boolean pinned, final boolean seasonal) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(movies, "movies");
        this.title = title;
        this.movies = movies;
        this.pinned = pinned;
        this.seasonal = seasonal;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Filter)) {
            return false;
        }
        final Filter filter = (Filter) o;
        return Intrinsics.areEqual(this.title, filter.title) && Intrinsics.areEqual(this.movies, filter.movies) && this.pinned == filter.pinned && this.seasonal == filter.seasonal;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return (((this.title.hashCode() * 31) + this.movies.hashCode()) * 31
                + (this.pinned ? 1231 : 1237)) * 31 + (this.seasonal ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Filter(title=" + this.title + ", movies=" + this.movies + ", fijo=" + this.pinned + ", temporada=" + this.seasonal + ")";
    }
}
