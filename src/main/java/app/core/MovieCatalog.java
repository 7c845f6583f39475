package app.core;

import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MovieCatalog {
    public final List channels;
    public final List featured;
    public final Lazy<Map<Long, FileEntry3>> movieGroups;
    public final List movies;
    public final Lazy<Map<Long, FileEntry3>> seriesGroups;
    public final List series;

    /**
     * Only movies is null-checked. Series and movie groupings come from CatalogGrouping modes 0
     * and 1, each created lazily.
     */
    public MovieCatalog(List series, List movies, List channels, List featured) {
        Intrinsics.checkNotNullParameter(movies, "pelis");
        this.series = series;
        this.movies = movies;
        this.channels = channels;
        this.featured = featured;
        this.seriesGroups = LazyKt.lazy(new CatalogGrouping(this, 0));
        this.movieGroups = LazyKt.lazy(new CatalogGrouping(this, 1));
    }
}
