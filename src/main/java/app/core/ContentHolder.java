/*
 * A ListRow that carries one ChannelEntry3 value, which is rejected if null when the holder is
 * built.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ContentHolder extends ListRow {
    public final ChannelEntry3 value;

    public ContentHolder(ChannelEntry3 source) {
        super();
        Intrinsics.checkNotNullParameter(source, "j");
        this.value = source;
    }
}
