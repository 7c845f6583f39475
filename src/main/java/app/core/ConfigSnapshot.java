/*
 * Holds one loaded configuration in final fields: a nav string, three item lists, a channels
 * version with its channel and event lists, and the cfl and cfv strings.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigSnapshot {
    public final String cfl;
    public final String cfv;
    public final List channels;
    public final int channelsVersion;
    public final List events;
    public final String nav;
    public final List primaryItems;
    public final List secondaryItems;
    public final List tertiaryItems;

    // the first argument is not stored
    public ConfigSnapshot(String tag, String nav, List primaryItems, List secondaryItems, List tertiaryItems, int channelsVersion, ArrayList channels, ArrayList events, String cfl, String cfv) {
        // Only cfl and cfv are null-checked. nav and the lists are stored as given, so they may be
        // null, and the lists are the caller's own instances, not copies.
        Intrinsics.checkNotNullParameter(cfl, "cfl");
        Intrinsics.checkNotNullParameter(cfv, "cfv");
        this.nav = nav;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.channelsVersion = channelsVersion;
        this.channels = channels;
        this.events = events;
        this.cfl = cfl;
        this.cfv = cfv;
    }
}
