package app.core;

import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MovieCatalog {
    /** Series categories (id, name). */
    public final List<Pair<String, String>> altCategories;
    /** Series. */
    public final List altItems;
    public final Lazy<Map<Long, FileEntry3>> movieGroups;
    /** Films. */
    public final List items;
    public final Lazy<Map<Long, FileEntry3>> seriesGroups;
    /** Film categories (id, name). */
    public final List<Pair<String, String>> categories;

    /**
     * Only items (the films) is null-checked. Series and movie groupings come from CatalogGrouping modes 0
     * and 1, each created lazily.
     */
    public MovieCatalog(List series, List movies, List channels, List featured) {
        Intrinsics.checkNotNullParameter(movies, "pelis");
        this.categories = series;
        this.items = movies;
        this.altCategories = channels;
        this.altItems = featured;
        this.seriesGroups = LazyKt.lazy(new CatalogGrouping(this, 0));
        this.movieGroups = LazyKt.lazy(new CatalogGrouping(this, 1));
    }
}
