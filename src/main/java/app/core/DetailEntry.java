/*
 * An immutable record that pairs a numeric code with a title, a detail text and a ResultSupplier
 * action. Only the detail is checked for null when it is built.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DetailEntry {
   public final int code;
   public final String title;
   public final String detail;
   public final ResultSupplier action;

   public DetailEntry(int code, String titulo, String detalle, ResultSupplier action) {
      Intrinsics.checkNotNullParameter(detalle, "detalle");
      this.code = code;
      this.title = titulo;
      this.detail = detalle;
      this.action = action;
   }
}
