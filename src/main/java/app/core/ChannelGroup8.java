/*
 * Holds one channel group: a category id, a display name and a replaceable list of channels. The
 * constructor throws on any null argument through Kotlin's parameter checks.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup8 {
    public final String categoryId;
    public final String name;
    public List channels;

    public ChannelGroup8(String categoryId, String name, List channels) {
        Intrinsics.checkNotNullParameter(categoryId, "id");
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(channels, "canales");
        this.categoryId = categoryId;
        this.name = name;
        this.channels = channels;
    }
}
