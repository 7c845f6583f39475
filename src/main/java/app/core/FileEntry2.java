/*
 * Immutable value describing a file entry. Only the name and the extension are checked for null;
 * source and label may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry2 {
    public final int id;

    public final String name;

    public final String source;
    public final double ratio;
    public final long time;

    public final String label;
    public final long duration;

    public final String extension;
    public final int count;

    /**
     * The parameter order (id, time, nombre, source, …) differs from the field order. A null
     * nombre or ext throws right away.
     */
    public FileEntry2(int id, long time, String nombre, String source, double ratio, String label, long duration, String ext, int count) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.id = id;
        this.time = time;
        this.name = nombre;
        this.source = source;
        this.ratio = ratio;
        this.label = label;
        this.duration = duration;
        this.extension = ext;
        this.count = count;
    }
}
