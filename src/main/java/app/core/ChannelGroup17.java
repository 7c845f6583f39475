/*
 * Holds a channel group: an id, the nombre string and the canales list. Kotlin intrinsics reject a
 * null argument, and only canales can be replaced later.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup17 {
    public final String id;
    public final String nombre;
    public List canales;

    public ChannelGroup17(String id, String nombre, List canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.nombre = nombre;
        this.canales = canales;
    }
}
