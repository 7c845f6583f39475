package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class MovieCatalog {
    public final List channels;
    public final List featured;
    public final Lazy movieGroups;
    public final List movies;
    public final Lazy seriesGroups;
    public final List series;

    /**
     * Only movies is null-checked. Series and movie groupings come from CatalogGrouping modes 0
     * and 1, each created lazily.
     */
    public MovieCatalog(ArrayList series, List movies, ArrayList channels, ArrayList featured) {
        Intrinsics.checkNotNullParameter(movies, "pelis");
        this.series = series;
        this.movies = movies;
        this.channels = channels;
        this.featured = featured;
        this.seriesGroups = ResultKt.createUnsafeLazy(new CatalogGrouping(this, 0));
        this.movieGroups = ResultKt.createUnsafeLazy(new CatalogGrouping(this, 1));
    }
}
