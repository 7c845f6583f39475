/*
 * Immutable movie detail record with two constructors that fill the same eleven fields. The first
 * takes a score. The second sets score to 0. Both copy their int argument into rating and
 * duration, so those two fields always hold the same value. Both also copy fondo into backdropUrl
 * and backdrop.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetails {
    public final String plot;
    public final String genre;
    public final String year;
    public final int rating;
    public final double score;
    public final String backdropUrl;
    public final String director;
    public final String cast;
    public final String ageRating;
    public final String backdrop;
    public final int duration;

    /**
     * Every string is checked for null before any field is set, so a null argument throws before
     * assignment and no instance is returned.
     */
    public MovieDetails(String plot, String genero, String anio, int rating, double score, String fondo, String edad, String director, String reparto) {
        Intrinsics.checkNotNullParameter(plot, "plot");
        Intrinsics.checkNotNullParameter(genero, "genero");
        Intrinsics.checkNotNullParameter(anio, "anio");
        Intrinsics.checkNotNullParameter(fondo, "fondo");
        Intrinsics.checkNotNullParameter(edad, "edad");
        Intrinsics.checkNotNullParameter(director, "director");
        Intrinsics.checkNotNullParameter(reparto, "reparto");
        this.plot = plot;
        this.genre = genero;
        this.year = anio;
        this.rating = rating;
        this.score = score;
        // backdropUrl and backdrop both get fondo, so the two fields never differ.
        this.backdropUrl = fondo;
        this.director = director;
        this.cast = reparto;
        // rating is the length in minutes (the loaders pass minutes there), kept as duration too.
        this.ageRating = edad;
        this.backdrop = fondo;
        this.duration = rating;
    }

    /**
     * Every string must be non-null, and the checks report names such as "genero" or "anio" rather
     * than the field names. duration is not checked, and there is no score.
     */
    public MovieDetails(String plot, String genre, String year, int duration, String backdrop, String ageRating, String director, String cast) {
        Intrinsics.checkNotNullParameter(plot, "plot");
        Intrinsics.checkNotNullParameter(genre, "genero");
        Intrinsics.checkNotNullParameter(year, "anio");
        Intrinsics.checkNotNullParameter(backdrop, "fondo");
        Intrinsics.checkNotNullParameter(ageRating, "edad");
        Intrinsics.checkNotNullParameter(director, "director");
        Intrinsics.checkNotNullParameter(cast, "reparto");
        this.plot = plot;
        this.genre = genre;
        this.year = year;
        this.duration = duration;
        this.backdrop = backdrop;
        this.ageRating = ageRating;
        this.director = director;
        this.cast = cast;
        // rating mirrors duration here as well, matching the first constructor.
        this.rating = duration;
        this.score = 0.0d;
        this.backdropUrl = backdrop;
    }
}
