/*
 * An immutable bundle of descriptive details for one movie: text fields plus a numeric runtime and
 * rating.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MovieInfo {
   public final String plot;
   public final String genre;
   public final String year;
   public final int runtime;
   public final double rating;
   public final String background;
   public final String ageRating;
   public final String director;
   public final String cast;
   public final String trailer;
   public final String originalTitle;

   public MovieInfo(String plot, String genero, String anio, int runtime, double rating, String fondo, String edad, String director, String reparto, String trailer, String originalTitle) {
      // Seven text fields are null-checked here. trailer and originalTitle are not checked, so
      // code reading those two must allow null. runtime and rating are primitives and always hold
      // a value.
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
      this.runtime = runtime;
      this.rating = rating;
      this.background = fondo;
      this.ageRating = edad;
      this.director = director;
      this.cast = reparto;
      this.trailer = trailer;
      this.originalTitle = originalTitle;
   }
}
