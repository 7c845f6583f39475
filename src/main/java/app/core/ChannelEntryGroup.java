/*
 * A named channel group whose id and name are fixed and whose channel list can be replaced; the
 * constructor rejects null for any argument.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelEntryGroup {
    public List<LiveStream> channels;
    public final String id;
    public final String name;

    public ChannelEntryGroup(String id, String nombre, List<LiveStream> canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.name = nombre;
        this.channels = canales;
    }
}
