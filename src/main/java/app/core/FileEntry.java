/*
 * Immutable record of nine values for one file entry, all set once in the constructor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry {
    public final int id;
    public final long fecha;
    public final String nombre;
    public final String thumb;
    public final double dur;
    public final String tiempo;
    public final long tam;
    public final String ext;
    public final int tipo;

    public FileEntry(int id, long fecha, String nombre, String thumb, double dur, String tiempo, long tam, String ext, int tipo) {
        // Only nombre and ext are null-checked, so thumb and tiempo may be null.
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.id = id;
        this.fecha = fecha;
        this.nombre = nombre;
        this.thumb = thumb;
        this.dur = dur;
        this.tiempo = tiempo;
        this.tam = tam;
        this.ext = ext;
        this.tipo = tipo;
    }
}
