package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieInfo4 {
    public final int count;
    public final List<String> genres;
    public final String synopsis;
    public final String backdrop;
    public final double score;
    public final int duration;
    public final String year;

    /**
     * Parameter names differ from the fields: episodes is stored in count and programCount in
     * duration. backdrop is not null-checked.
     */
    public MovieInfo4(String backdrop, String sinopsis, List<String> generos, int episodes, String anio, int programCount, double score) {
        Intrinsics.checkNotNullParameter(sinopsis, "sinopsis");
        Intrinsics.checkNotNullParameter(generos, "generos");
        Intrinsics.checkNotNullParameter(anio, "anio");
        this.backdrop = backdrop;
        this.synopsis = sinopsis;
        this.genres = generos;
        this.count = episodes;
        this.year = anio;
        this.duration = programCount;
        this.score = score;
    }
}
