/*
 * Immutable record of a video-on-demand entry: position, length, name, subtitle, description, size
 * in bytes and extension.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VodItem {
    public final long length;
    public final long sizeBytes;
    public final int position;
    public final String description;
    public final String name;
    public final String subtitle;
    public final String extension;

    /**
     * Name and extension must be non-null. Arguments are stored under other names: categoria
     * becomes position, id becomes length and poster becomes subtitle.
     */
    public VodItem(int categoria, long id, String nombre, String poster, String texto, long sizeBytes, String ext) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.position = categoria;
        this.length = id;
        this.name = nombre;
        this.subtitle = poster;
        this.description = texto;
        this.sizeBytes = sizeBytes;
        this.extension = ext;
    }
}
