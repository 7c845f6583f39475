/*
 * Immutable record of one media entry: index, size, name, path, rating, logo, timestamp, extension
 * and type. Only nombre and ext are null-checked, so path and logo may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile {
   public final int index;
   public final long size;
   public final String name;
   public final String path;
   public final double rating;
   public final String logo;
   public final long timestamp;
   public final String extension;
   public final int type;

   public MediaFile(int index, long size, String nombre, String path, double rating, String logo, long timestamp, String ext, int type) {
      super();
      Intrinsics.checkNotNullParameter(nombre, "nombre");
      Intrinsics.checkNotNullParameter(ext, "ext");
      this.index = index;
      this.size = size;
      this.name = nombre;
      this.path = path;
      this.rating = rating;
      this.logo = logo;
      this.timestamp = timestamp;
      this.extension = ext;
      this.type = type;
   }
}
