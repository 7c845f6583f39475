/*
 * Holds a titled list of items with a column count, a genre list and a mutable selectedIndex that
 * starts at 0.
 */
package app.core;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MovieSection {

   public final String title;
   public final List items;
   public int selectedIndex;
   public final int columns;
   public final List genres;

   public MovieSection(String titulo, List items, int columns, List generos) {
      Intrinsics.checkNotNullParameter(titulo, "titulo");
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(generos, "generos");
      this.title = titulo;
      this.items = items;
      this.columns = columns;
      this.genres = generos;
   }

   /**
    * Bit 4 of defaultsMask replaces columns with 0; for example, mask 4 with columns 3 gives 0.
    * Genres are always empty through this constructor.
    */
   public MovieSection(String title, List items, int columns, int defaultsMask) {
      this(title, items, (defaultsMask & 4) != 0 ? 0 : columns, EmptyList.INSTANCE);
   }

}
