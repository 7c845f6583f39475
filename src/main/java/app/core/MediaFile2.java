/*
 * Immutable record describing one media file: its index, size, name, path, ratio, MIME type,
 * last-modified time, extension and flags.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile2 {
    public final int index;
    public final long size;
    public final String name;
    public final String path;
    public final double ratio;
    public final String mimeType;
    public final long lastModified;
    public final String extension;
    public final int flags;

    public MediaFile2(int index, long size, String nombre, String path, double ratio, String mimeType, long lastModified, String ext, int flags) {
        // Only name and extension are null-checked, so path and mimeType may be null.
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.index = index;
        this.size = size;
        this.name = nombre;
        this.path = path;
        this.ratio = ratio;
        this.mimeType = mimeType;
        this.lastModified = lastModified;
        this.extension = ext;
        this.flags = flags;
    }
}
