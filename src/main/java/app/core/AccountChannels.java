package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * One account's channel data; favorites is the only list not passed to Intrinsics.o, and
 * lastUpdate is stored as given.
 */
public final class AccountChannels {
    public final String account;
    public final List channels;
    public final List favorites;
    public final long lastUpdate;
    public final List providerCategories;

    public AccountChannels(String account, long lastUpdate, List providerCategories, List channels, List favorites) {
        Intrinsics.checkNotNullParameter(account, "cuenta");
        Intrinsics.checkNotNullParameter(providerCategories, "provCats");
        Intrinsics.checkNotNullParameter(channels, "canales");
        this.account = account;
        this.lastUpdate = lastUpdate;
        this.providerCategories = providerCategories;
        this.channels = channels;
        this.favorites = favorites;
    }
}
