/*
 * Holds a named group and its replaceable channel list; the constructor rejects a null name or
 * list.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup11 {
    public List channels;
    public final String name;

    public ChannelGroup11(String nombre, List canales) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.name = nombre;
        this.channels = canales;
    }
}
