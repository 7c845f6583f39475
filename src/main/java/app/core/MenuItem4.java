/*
 * Immutable menu entry holding a key, name, icon, optional description, enabled flag and optional
 * action callback. The constructor rejects a null key, name or icon.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem4 {

   public final String key;
   public final String name;
   public final String icon;
   public final String description;
   public final boolean enabled;
   public final ResultSupplier action;

   public MenuItem4(String key, String name, String icon, String description, boolean enabled, ResultSupplier action) {
      Intrinsics.checkNotNullParameter(key, "clave");
      Intrinsics.checkNotNullParameter(name, "nombre");
      Intrinsics.checkNotNullParameter(icon, "icono");
      this.key = key;
      this.name = name;
      this.icon = icon;
      this.description = description;
      this.enabled = enabled;
      this.action = action;
   }
}
