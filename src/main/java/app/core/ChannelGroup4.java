/*
 * Holds a name and a list of channels; only the name is null-checked, and the list is stored as
 * given.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup4 {
    public final String name;
    public final List channels;

    public ChannelGroup4(String str, List list) {
        Intrinsics.checkNotNullParameter(str, "nombre");
        this.name = str;
        this.channels = list;
    }
}
