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

    /**
     * Parameter names map to fields as genero to genre, anio to year, fondo to backdropUrl and
     * reparto to cast. Every string must be non-null. rating and score are not range-checked.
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
        this.backdropUrl = fondo;
        this.director = director;
        this.cast = reparto;
    }
}
