/*
 * Holds one named group of channels with its id, name, position and enabled flag; only the channel
 * list can be replaced after construction. The constructor rejects a null id, name or list and
 * stores the requestCode argument as position.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup14 {
    public final boolean enabled;
    public final String groupId;
    public final String groupName;
    public final int position;
    public List channels;

    public ChannelGroup14(String id, String nombre, int requestCode, List canales, boolean enabled) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.position = requestCode;
        this.groupId = id;
        this.groupName = nombre;
        this.channels = canales;
        this.enabled = enabled;
    }
}
