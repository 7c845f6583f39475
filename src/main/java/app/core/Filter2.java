/*
 * Immutable value of a title, a movie list and two flags, with equals, hashCode and toString over
 * all four fields; the full constructor rejects a null title or list.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Filter2 {
    public final String title;
    public final List movies;
    public final boolean fixed;
    public final boolean season;

    /**
     * Bit 4 of mask i forces fixed to false, otherwise z is kept, and season is always false.
     * Example: i = 4 gives fixed false whatever z is, while i = 0 with z true gives fixed true.
     */
    public Filter2(int i, String str, List list, boolean z) {
        this(str, list, (i & 4) != 0 ? false : z, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter2)) {
            return false;
        }
        Filter2 filter = (Filter2) obj;
        String str = filter.title;
        if (!Intrinsics.areEqual(this.title, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.movies, filter.movies)) {
            return false;
        }
        if (this.fixed != filter.fixed) {
            return false;
        }
        return this.season == filter.season;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, folded in with
        // the usual factor 31.
        return (UiHelpers.hashList(this.title.hashCode() * 31, 31, this.movies) + (this.fixed ? 1231 : 1237)) * 31 + (this.season ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Filter(title=" + this.title + ", movies=" + this.movies + ", fijo=" + this.fixed + ", temporada=" + this.season + ")";
    }

    public Filter2(String title, List movies, boolean fixed, boolean season) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(movies, "movies");
        this.title = title;
        this.movies = movies;
        this.fixed = fixed;
        this.season = season;
    }
}
