/*
 * Groups a catalog into four lists: series, movies, episodes and trailers.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieGroups2 {
    public final List series;
    public final List movies;
    public final List episodes;
    public final List trailers;

    /**
     * Only `pelis` is checked for null; the other three lists are stored as given.
     */
    public MovieGroups2(ArrayList series, List pelis, ArrayList episodios, ArrayList trailers) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.series = series;
        this.movies = pelis;
        this.episodes = episodios;
        this.trailers = trailers;
    }
}
