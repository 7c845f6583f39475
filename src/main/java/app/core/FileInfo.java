/*
 * An immutable record of a file entry; only the name and extension are null-checked, so path and
 * label may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FileInfo {
    public final long id;
    public final String name;
    public final String path;
    public final double score;
    public final String label;
    public final long timestamp;
    public final String extension;

    public FileInfo(long id, String nombre, String ruta, double puntuacion, String etiqueta, long ts, String ext) {
        super();
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.id = id;
        this.name = nombre;
        this.path = ruta;
        this.score = puntuacion;
        this.label = etiqueta;
        this.timestamp = ts;
        this.extension = ext;
    }
}
