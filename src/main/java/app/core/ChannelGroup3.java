package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A channel group. All three constructor arguments must be non-null, and channels stays
 * reassignable.
 */
public final class ChannelGroup3 {
    public final String id;
    public final String name;
    public List channels;

    public ChannelGroup3(String id, String nombre, List canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.name = nombre;
        this.channels = canales;
    }
}
