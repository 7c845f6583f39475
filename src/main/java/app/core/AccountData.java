/*
 * Immutable holder of one account's loaded catalog: its name, a load timestamp, provider
 * categories, channel streams and an optional guide list of string-stream pairs. All fields are
 * final and set once in the constructor.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountData {
    public final String accountName;
    public final List<com.lantatix.canales.model.LiveStream> channels;
    public final long timestamp;
    public final List<com.lantatix.canales.model.LiveCategory> providerCategories;
    public final List<kotlin.Pair<String, com.lantatix.canales.model.LiveStream>> guide;

    /**
     * Name, categories and channels are rejected when null; the guide list is not checked, so
     * readers must allow a null guide.
     */
    public AccountData(String cuenta, long actualizado, List<com.lantatix.canales.model.LiveCategory> provCats, List<com.lantatix.canales.model.LiveStream> canales, List<kotlin.Pair<String, com.lantatix.canales.model.LiveStream>> guia) {
        Intrinsics.checkNotNullParameter(cuenta, "cuenta");
        Intrinsics.checkNotNullParameter(provCats, "provCats");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.accountName = cuenta;
        this.timestamp = actualizado;
        this.providerCategories = provCats;
        this.channels = canales;
        this.guide = guia;
    }
}
