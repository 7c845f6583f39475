package app.core;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds four movie lists fixed at construction. favorites and watched hold string pairs, while
 * movies and pending hold FileEntry items.
 */
public final class MovieLists2 {
    public final List<Pair<String, String>> favorites;
    public final List<FileEntry> movies;
    public final List<Pair<String, String>> watched;
    public final List<FileEntry> pending;

    public MovieLists2(List favorites, List pelis, List watched, List pending) {
        // Only pelis, stored as movies, is checked for null; the other three lists are kept as
        // given.
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.favorites = favorites;
        this.movies = pelis;
        this.watched = watched;
        this.pending = pending;
    }
}
