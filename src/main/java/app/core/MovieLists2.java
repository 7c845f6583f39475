package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieLists2 {
    public final List favorites;
    public final List movies;
    public final List watched;
    public final List pending;

    /**
     * Only pelis is null-checked. All four lists are stored as passed, without copying.
     */
    public MovieLists2(ArrayList favorites, List pelis, ArrayList watched, ArrayList pending) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.favorites = favorites;
        this.movies = pelis;
        this.watched = watched;
        this.pending = pending;
    }
}
