/*
 * Groups four lists for a movie screen: favorites and series as string pairs, movies and history
 * as catalog entries. Only pelis is null-checked, and each list is stored as the same reference
 * that was passed in.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieSections2 {
    public final List<kotlin.Pair<String, String>> favorites; public final List<CatalogEntry> history; public final List<kotlin.Pair<String, String>> series; public final List<CatalogEntry> movies;

    /**
     * The parameter order is favoritos, pelis, series, historial, which differs from the field
     * order.
     */
    public MovieSections2(ArrayList favoritos, List pelis,
                         ArrayList series, ArrayList historial) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.favorites = favoritos;
        this.movies = pelis;
        this.series = series;
        this.history = historial;
    }
}
