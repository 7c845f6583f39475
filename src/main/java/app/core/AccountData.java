package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountData {
    public final String accountName;
    public final List channels;
    public final long timestamp;
    public final List providerCategories;
    public final List guide;

    /**
     * cuenta, provCats and canales must be non-null; guia may be null. The lists are stored as
     * given.
     */
    public AccountData(String cuenta, long actualizado, List provCats, List canales, List guia) {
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
