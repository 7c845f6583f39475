/*
 * Holds a channel group: an id, a display name, an optional emoji and a list of channels. The
 * three-argument constructor sets emoji to null, while the four-argument one requires a non-null
 * emoji. Because emoji is final, a null emoji can only come from the three-argument constructor.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup3 {
    public final String id;
    public final String name;
    public final String emoji;
    /**
     * Not final, so the group's channel list can be replaced after construction; the raw List
     * carries no element type.
     */
    public List channels;

    public ChannelGroup3(String id, String nombre, List canales) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(canales, "canales");
        this.id = id;
        this.name = nombre;
        this.emoji = null;
        this.channels = canales;
    }

    /**
     * Keeps id, nombre, emoji and channels; channels is the one argument not null-checked.
     */
    public ChannelGroup3(String id, String nombre, String emoji, List channels) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.id = id;
        this.name = nombre;
        this.emoji = emoji;
        this.channels = channels;
    }
}
