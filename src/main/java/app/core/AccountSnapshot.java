/*
 * Immutable record of one account's loaded data: its id, a timestamp, and lists of categories,
 * channels and entries. The constructor rejects a null id, category list or channel list, but
 * accepts a null entries list.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSnapshot {
    public final List categories;
    public final List channels;
    public final String accountId;
    public final List entries;
    public final long timestamp;

    public AccountSnapshot(String accountId, long timestamp, List categories, List channels, List entries) {
        Intrinsics.checkNotNullParameter(accountId, "cuenta");
        Intrinsics.checkNotNullParameter(categories, "cats");
        Intrinsics.checkNotNullParameter(channels, "canales");
        this.accountId = accountId;
        this.timestamp = timestamp;
        this.categories = categories;
        this.channels = channels;
        this.entries = entries;
    }
}
