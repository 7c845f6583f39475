/*
 * Immutable record of one provider account, holding its account string, expiry, categories,
 * channels and string-to-stream source pairs.
 */
package app.core;

import java.util.List;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderAccount {
   public final String account;
   public final long expiry;
   public final List<LiveCategory> providerCategories;
   public final List<LiveStream> channels;
   public final List<Pair<String, LiveStream>> sources;

   public ProviderAccount(String cuenta, long expiry, List<LiveCategory> provCats, List<LiveStream> canales, List<Pair<String, LiveStream>> sources) {

      // The account, categories and channels must be non-null, while sources is not checked and
      // may be null; the lists are stored as given.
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
