/*
 * Holds one channel entry with its signal list, a group that starts as "otros" and empty tags, and
 * derives a cache key from either an override or its id and title.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public final class ChannelEntry3 {
    public TrackInfo2 keyOverride;
    public final String id;
    public final String title;
    public final String subtitle;
    public final List signals;
    public String group;
    public List tags;

    public ChannelEntry3(String id, String titulo, String subtitle, List senales) {
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(senales, "senales");
        this.id = id;
        this.title = titulo;
        this.subtitle = subtitle;
        this.signals = senales;
        this.group = "otros";
        this.tags = EmptyList.INSTANCE;
    }

    public final String cacheKey() {
        String str;
        TrackInfo2 trackInfo2 = this.keyOverride;
        // The override's id wins only when both the override and its id are non-null. Otherwise id
        // "7" and title "News" give "7|News", and a null id gives "null|News".
        if (trackInfo2 == null || (str = trackInfo2.id) == null) {
            return this.id + "|" + this.title;
        }
        return str;
    }
}
