package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable record of one listed item. Only nombre and ext are checked for null; the other strings
 * may be null.
 */
public final class ItemModel {
    public final int index; public final long size; public final String name;
    public final String path; public final double duration; public final String url;
    public final long lastModified; public final String extension; public final int flags;
    public ItemModel(int index, long size, String nombre, String ruta, double duracion,
        String miniatura, long mtime, String ext, int recientes) { Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.index = index; this.size = size; this.name = nombre; this.path = ruta; this.duration = duracion; this.url = miniatura;
        this.lastModified = mtime; this.extension = ext; this.flags = recientes; }
}
