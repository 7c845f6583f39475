/*
 * Immutable record of a position, a length, a timestamp and a non-null extension; the constructor
 * throws on a null extension before it sets any field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FileEntry7 {

    @NotNull
    public final String extension;
    public final int position;
    public final int length;

    public FileEntry7(int position, int length, long timestamp, @NotNull String ext) {
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.timestamp = timestamp;
        this.extension = ext;
        this.position = position;
        this.length = length;
    }

    public final long timestamp;
}
