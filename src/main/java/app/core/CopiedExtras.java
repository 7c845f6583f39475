/*
 * Extras whose values start with every entry of initialExtras' values; a null argument throws.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CopiedExtras extends Extras {
   public CopiedExtras(Extras initialExtras) {
      Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
      this.values.putAll(initialExtras.values);
   }
}
