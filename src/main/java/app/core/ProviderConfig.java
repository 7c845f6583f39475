/*
 * Immutable holder for one provider account's settings and lists. The constructor rejects a null
 * cuenta, provCats or canales with a Kotlin null-parameter exception naming the parameter;
 * favorites is not checked and may be null.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderConfig {
   public final String accountName;
   public final long version;
   public final int order;
   public final List providerCategories;
   public final List channels;
   public final List favorites;
   public final int position;

   public ProviderConfig(String cuenta, long version, int order, List provCats, List canales, List favorites, int position) {
      Intrinsics.checkNotNullParameter(cuenta, "cuenta");
      Intrinsics.checkNotNullParameter(provCats, "provCats");
      Intrinsics.checkNotNullParameter(canales, "canales");
      this.accountName = cuenta;
      this.version = version;
      this.order = order;
      this.providerCategories = provCats;
      this.channels = canales;
      this.favorites = favorites;
      this.position = position;
   }
}
