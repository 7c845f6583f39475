/*
 * Holds one account's live channel list as final fields, set once by the constructor: the provider
 * categories, the channels, extra pairs of a string and a stream, and a timestamp.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelListData {
    public final String account;
    public final List<com.lantatix.canales.model.LiveStream> channels;
    public final List<kotlin.Pair<String, com.lantatix.canales.model.LiveStream>> extras;
    public final List<com.lantatix.canales.model.LiveCategory> providerCategories;
    public final long timestamp;

    /**
     * Null cuenta, provCats or canales throws at once. Extras is not checked, so it may be null
     * and readers must allow for that. The lists are stored as given, so later changes through the
     * caller's references show here.
     */
    public ChannelListData(String cuenta, long timestamp, List<com.lantatix.canales.model.LiveCategory> provCats, List<com.lantatix.canales.model.LiveStream> canales, List<kotlin.Pair<String, com.lantatix.canales.model.LiveStream>> extras) {
        Intrinsics.checkNotNullParameter(cuenta, "cuenta");
        Intrinsics.checkNotNullParameter(provCats, "provCats");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.account = cuenta;
        this.timestamp = timestamp;
        this.providerCategories = provCats;
        this.channels = canales;
        this.extras = extras;
    }
}
