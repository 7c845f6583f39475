package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderAccount {
   public final String account;
   public final long expiry;
   public final List providerCategories;
   public final List channels;
   public final List sources;

   /**
    * account, provCats and canales must be non-null. sources is stored without a check and may be
    * null.
    */
   public ProviderAccount(String cuenta, long expiry, List provCats, List canales, List sources) {
      Intrinsics.checkNotNullParameter(cuenta, "cuenta");
      Intrinsics.checkNotNullParameter(provCats, "provCats");
      Intrinsics.checkNotNullParameter(canales, "canales");
      this.account = cuenta;
      this.expiry = expiry;
      this.providerCategories = provCats;
      this.channels = canales;
      this.sources = sources;
   }
}
