/*
 * Immutable record of one account's channels, with a timestamp, provider categories and optional
 * extras.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderChannels {
    public final List canales;
    public final String cuenta;
    public final List extras;
    public final List provCats;
    public final long timestamp;

    public ProviderChannels(String cuenta, long timestamp, List provCats, List canales, List extras) {
        // cuenta, provCats and canales are null-checked; extras is stored as given and may be
        // null, and timestamp is kept unconverted.
        Intrinsics.checkNotNullParameter(cuenta, "cuenta");
        Intrinsics.checkNotNullParameter(provCats, "provCats");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.cuenta = cuenta;
        this.timestamp = timestamp;
        this.provCats = provCats;
        this.canales = canales;
        this.extras = extras;
    }
}
