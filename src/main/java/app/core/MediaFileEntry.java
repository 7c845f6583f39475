/*
 * Immutable record of one media file: id, name, source, duration, URL, size, extension and
 * quality.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFileEntry {
    public final String extension;
    public final long id;
    public final String name;
    public final String source;
    public final double duration;
    public final String url;
    public final long size;
    public final int quality;

    /**
     * Name and extension throw when null, while source and URL may be null. The argument order
     * differs from the field order.
     */
    public MediaFileEntry(long j, String str, String str2, double d, String str3, long j2, String str4, int i) {
        Intrinsics.checkNotNullParameter(str, "nombre");
        Intrinsics.checkNotNullParameter(str4, "ext");
        this.id = j;
        this.name = str;
        this.source = str2;
        this.duration = d;
        this.url = str3;
        this.size = j2;
        this.extension = str4;
        this.quality = i;
    }
}
