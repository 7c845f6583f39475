/*
 * Value object holding a title and a list of LiveStream channels. The Kotlin Intrinsics checks
 * reject a null for either argument at construction. Because both fields are then known to be
 * non-null, equals and hashCode can use them directly. The two methods compare and hash the same
 * two fields, so equal filters always share a hash.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Filter3 {

    public final String title;

    public final List<com.lantatix.canales.model.LiveStream> channels;

    public Filter3(String title, List<com.lantatix.canales.model.LiveStream> channels) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(channels, "channels");
        this.title = title;
        this.channels = channels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Filter3)) {
            return false;
        }
        Filter3 filter = (Filter3) other;
        return Intrinsics.areEqual(this.title, filter.title) && Intrinsics.areEqual(this.channels, filter.channels);
    }

    @Override
    public final int hashCode() {
        // Combines the title hash times 31 with the channel-list hash. For example, a title hash
        // of 2 and a list hash of 5 give 2*31 + 5 = 67; int overflow just wraps.
        return this.channels.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Filter(title=" + this.title + ", channels=" + this.channels + ")";
    }
}
