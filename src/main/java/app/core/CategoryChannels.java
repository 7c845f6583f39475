/*
 * Holds a named group of channels with a visibility flag. Name and channels are checked non-null
 * when constructed, and only the channels list can be reassigned later.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryChannels {
    public final String name;

    public final boolean visible;

    public List channels;

    public CategoryChannels(String name, List channels, boolean visible) {
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(channels, "canales");
        this.name = name;
        this.channels = channels;
        this.visible = visible;
    }
}
