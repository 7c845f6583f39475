/*
 * Pairs a group name with its channel list; the constructor throws on a null name or list and
 * stores both references as given.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup7 {
    public final List channels;
    public final String name;

    public ChannelGroup7(String nombre, List canales) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.name = nombre;
        this.channels = canales;
    }
}
