package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup3 {
    public final String name;
    public final String emoji;
    public final List channels;

    /**
     * Only nombre, emoji and channels are kept, and channels is the one argument not null-checked.
     */
    public ChannelGroup3(String id, String nombre, String emoji, List channels) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.name = nombre;
        this.emoji = emoji;
        this.channels = channels;
    }
}
