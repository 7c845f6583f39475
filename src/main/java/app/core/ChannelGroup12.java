/*
 * Holds one channel group: an id, a display name and its list of LiveStream channels, with each
 * constructor argument rejected if null before it is assigned.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup12 {
    public final String id;

    public final String nombre;

    /**
     * Not final, so the channel list can be replaced after construction; the constructor stores
     * the given list itself without copying it.
     */
    public List<com.lantatix.canales.model.LiveStream> channels;

    public ChannelGroup12(String id, String nombre, List canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.nombre = nombre;
        this.channels = canales;
    }
}
