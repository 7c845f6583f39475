package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ItemModel {
    public final ResultSupplier artwork;
    public final String description;

    public final String itemId;

    public final int position;
    public final String subtitle;
    public final String title;

    public final int index; public final long size; public final String name;
    public final String path; public final double duration; public final String url;
    public final long lastModified; public final String extension; public final int flags;

    /**
     * id and title must be non-null. subtitle, description and artwork may be null, and position
     * is stored as given.
     */
    public ItemModel(String str, int i, String str2, String str3, String str4, ResultSupplier resultSupplier) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "titulo");
        this.itemId = str;
        this.position = i;
        this.title = str2;
        this.subtitle = str3;
        this.description = str4;
        this.artwork = resultSupplier;
        this.index = i; this.size = 0L; this.name = str2; this.path = null; this.duration = 0.0; this.url = null;
        this.lastModified = 0L; this.extension = ""; this.flags = 0;
    }

    /**
     * Immutable record of one listed item. Only nombre and ext are checked for null; the other strings
     * may be null.
     */
    public ItemModel(int index, long size, String nombre, String ruta, double duracion,
        String miniatura, long mtime, String ext, int recientes) { Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.index = index; this.size = size; this.name = nombre; this.path = ruta; this.duration = duracion; this.url = miniatura;
        this.lastModified = mtime; this.extension = ext; this.flags = recientes;
        this.itemId = null; this.position = index; this.title = nombre; this.subtitle = null; this.description = null; this.artwork = null; }
}
