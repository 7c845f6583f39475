package app.core;

import kotlin.jvm.internal.Intrinsics;

// Un archivo multimedia con sus metadatos.
public final class MediaFileInfo {
    public final int id;
    public final long dateAdded;
    public final String name;
    public final String url;
    public final double rating;

    public final String category;
    public final long size;
    public final String extension;
    public final int sortOrder;

    /**
     * name, cat and ext must be non-null; url is the only reference not checked, so it may be
     * null. sortOrder is stored apart from id.
     */
    public MediaFileInfo(int identificador, long fechaAdd, String nombre, String url, double puntuacion, String cat, long tamano, String ext, int ordenReal) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(cat, "cat");
        Intrinsics.checkNotNullParameter(ext, "ext");

        this.id = identificador;
        this.dateAdded = fechaAdd;
        this.name = nombre;
        this.url = url;
        this.rating = puntuacion;
        this.category = cat;
        this.size = tamano;
        this.extension = ext;
        this.sortOrder = ordenReal;
    }
}
