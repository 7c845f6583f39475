/*
 * Immutable holder for one title's descriptive metadata, with every field final and set once in
 * the constructor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TitleDetails {

    public final String plot;
    public final String genero;
    public final String anio;
    public final int duracion;
    public final double calificacion;
    public final String fondo;
    public final String edad;
    public final String director;
    public final String reparto;
    public final String trailer;
    public final String poster;

    /**
     * The seven string fields checked here throw on null; trailer and poster are not checked and
     * may be null, while duracion and calificacion are primitives that cannot be null.
     */
    public TitleDetails(String plot, String genero, String anio, int duracion, double calificacion, String fondo, String edad, String director, String reparto, String trailer, String poster) {
        Intrinsics.checkNotNullParameter(plot, "plot");
        Intrinsics.checkNotNullParameter(genero, "genero");
        Intrinsics.checkNotNullParameter(anio, "anio");
        Intrinsics.checkNotNullParameter(fondo, "fondo");
        Intrinsics.checkNotNullParameter(edad, "edad");
        Intrinsics.checkNotNullParameter(director, "director");
        Intrinsics.checkNotNullParameter(reparto, "reparto");
        this.plot = plot;
        this.genero = genero;
        this.anio = anio;
        this.duracion = duracion;
        this.calificacion = calificacion;
        this.fondo = fondo;
        this.edad = edad;
        this.director = director;
        this.reparto = reparto;
        this.trailer = trailer;
        this.poster = poster;
    }
}
