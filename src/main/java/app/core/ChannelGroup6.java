/*
 * Holds a channel group's fixed id and name and a replaceable list of channels; the constructor
 * rejects null for any of the three through Kotlin's parameter checks before assigning them.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup6 {
    public final String id;
    public final String name;
    public List channels;

    public ChannelGroup6(String id, String name, List canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.name = name;
        this.channels = canales;
    }
}
