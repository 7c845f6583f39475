/*
 * Keeps final references to four content lists, grouped as featured, movies, series and genres.
 * Only the movies list is checked for null when the object is built.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieLists {
    public final List genres;
    public final List movies;
    public final List featured;
    public final List series;

    public MovieLists(ArrayList featured, List pelis, ArrayList series, ArrayList genres) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.featured = featured;
        this.movies = pelis;
        this.series = series;
        this.genres = genres;
    }
}
