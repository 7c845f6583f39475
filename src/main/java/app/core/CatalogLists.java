/*
 * Holds the four lists behind a catalog screen: continue watching, movies, series and favourites.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogLists {
    public final List continueWatching;
    public final List movies;
    public final List series;
    public final List favorites;

    public CatalogLists(List list, List pelis, List list2, List list3) {
        // Only the movies list is null-checked; the other three are stored as given and may be
        // null.
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.continueWatching = list;
        this.movies = pelis;
        this.series = list2;
        this.favorites = list3;
    }
}
