/*
 * Holds one group of channels: an id, a display name and the channel list, all required to be
 * non-null at construction.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup18 {
    public final String groupId;
    public final String groupName;
    /**
     * Not final, unlike the id and name, so the list can be replaced after construction.
     */
    public List channels;

    public ChannelGroup18(String id, String nombre, List canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.groupId = id;
        this.groupName = nombre;
        this.channels = canales;
    }
}
