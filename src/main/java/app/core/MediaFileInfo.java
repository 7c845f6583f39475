/*
 * Holds one media item's values in final fields; only name, category and extension are
 * null-checked, so poster may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

// Un archivo multimedia con sus metadatos.
public final class MediaFileInfo {
    public final int type;
    public final long id;
    public final String name;
    public final String poster;
    public final double rating;

    public final String category;
    public final long sortOrder;
    public final String ext;
    public final int year;

    /**
     * Arguments map to fields by position, not by name: fechaAdd fills id, url fills poster,
     * tamano fills sortOrder and ordenReal fills year.
     */
    public MediaFileInfo(int identificador, long fechaAdd, String nombre, String url, double puntuacion, String cat, long tamano, String ext, int ordenReal) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(cat, "cat");
        Intrinsics.checkNotNullParameter(ext, "ext");

        this.type = identificador;
        this.id = fechaAdd;
        this.name = nombre;
        this.poster = url;
        this.rating = puntuacion;
        this.category = cat;
        this.sortOrder = tamano;
        this.ext = ext;
        this.year = ordenReal;
    }
}
