/*
 * Immutable record of one file entry: index, size, name, path, ratio, MIME type, modification
 * time, extension and flags. Only name and extension are null-checked; path and mimeType may be
 * null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry5 {
    public final long lastModified;
    public final long size;
    public final String extension;
    public final int flags;
    public final int index;
    public final String mimeType;
    public final String name;
    public final String path;
    public final double ratio;

    /**
     * Stores each argument unchanged and does no range checks on size, ratio or flags.
     */
    public FileEntry5(int index, long size, String name, String path, double ratio, String mimeType, long lastModified, String extension, int flags) {
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(extension, "ext");
        this.index = index;
        this.size = size;
        this.name = name;
        this.path = path;
        this.ratio = ratio;
        this.mimeType = mimeType;
        this.lastModified = lastModified;
        this.extension = extension;
        this.flags = flags;
    }
}
