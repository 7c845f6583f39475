/*
 * Immutable holder of one title's descriptive details, filled once in the constructor and exposed
 * as public final fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MovieInfo2 {

    public final String plot;
    public final String genre;
    public final String year;
    public final int runtime;
    public final double score;
    public final String background;
    public final String director;
    public final String cast;
    public final String trailer;
    /**
     * Kept as a String rather than a number, so whatever identifier text the caller passes is
     * stored unchanged.
     */
    public final String tmdbId;

    public MovieInfo2(
            String plot,
            String genre,
            String year,
            int runtime,
            double score,
            String background,
            String rating,
            String director,
            String cast,
            String trailer,
            String tmdbId
    ) {
        // plot, genre, year, background, rating, director and cast must be non-null; trailer and
        // tmdbId are unchecked and may be null.
        Intrinsics.checkNotNullParameter(plot, "plot");
        Intrinsics.checkNotNullParameter(genre, "genero");
        Intrinsics.checkNotNullParameter(year, "anio");
        Intrinsics.checkNotNullParameter(background, "fondo");
        Intrinsics.checkNotNullParameter(rating, "edad");
        Intrinsics.checkNotNullParameter(director, "director");
        Intrinsics.checkNotNullParameter(cast, "reparto");

        // Values are stored exactly as passed, with no trimming, parsing or range checks. runtime
        // and score accept any int and any double.
        this.plot = plot;
        this.genre = genre;
        this.year = year;
        this.runtime = runtime;
        this.score = score;
        this.background = background;
        this.director = director;
        this.cast = cast;
        // Code that reads these two fields has to handle null before using them.
        this.trailer = trailer;
        this.tmdbId = tmdbId;
    }
}
