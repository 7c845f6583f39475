/*
 * Holds a channel group with a fixed id and name and a reassignable channel list; the constructor
 * rejects null for any argument.
 */
package app.core;

import java.util.List;

import com.lantatix.canales.model.LiveStream;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup5 {
    public final String id;
    public final String name;
    public List<LiveStream> channels;

    public ChannelGroup5(String id, String nombre, List<LiveStream> canales) {

        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.name = nombre;
        this.channels = canales;
    }
}
