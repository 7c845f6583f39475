/*
 * Immutable snapshot of one account's provider categories, channels and favorites, stamped with a
 * long timestamp.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountCache {
    public final String account;
    public final List favorites;
    public final List providerCategories;
    public final List channels;
    public final long timestamp;

    /**
     * The argument order differs from the field order: account, timestamp, provider categories,
     * channels, favorites. The account and the first two lists throw on null, while favorites may
     * be null.
     */
    public AccountCache(String str, long j, List list, List list2, List list3) {
        Intrinsics.checkNotNullParameter(str, "cuenta");
        Intrinsics.checkNotNullParameter(list, "provCats");
        Intrinsics.checkNotNullParameter(list2, "canales");
        this.account = str;
        this.timestamp = j;
        this.providerCategories = list;
        this.channels = list2;
        this.favorites = list3;
    }
}
