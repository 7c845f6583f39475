package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetails {
    public final String ageRating;
    public final String backdrop;
    public final String cast;
    public final String director;
    public final int duration;
    public final String genre;
    public final String plot;
    public final String year;

    /**
     * Every string must be non-null, and the checks report names such as "genero" or "anio" rather
     * than the field names. duration is not checked.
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
    }
}
