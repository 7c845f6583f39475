/*
 * Immutable record of a channel group with an id, a name, a channel list and an active flag. The
 * constructor throws on a null id, name or list, and keeps the list as passed without copying it.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup13 {
    public final boolean active;
    public final List channels;
    public final String id;
    public final String name;

    public ChannelGroup13(String id, String nombre, List canales, boolean z) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.name = nombre;
        this.channels = canales;
        this.active = z;
    }
}
