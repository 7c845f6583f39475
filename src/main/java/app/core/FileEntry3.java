/*
 * Holds the metadata of one file entry. The constructor rejects a null nombre or ext but accepts a
 * null path or mime.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry3 {
    public final String extension;
    public final int flags;
    public final int index;
    public final String mimeType;
    public final long modified;
    public final String name;
    public final String path;
    public final long size;

    /**
     * Parameter names differ from the fields: id fills index, year fills size, edite fills
     * modified and tipo fills flags.
     */
    public FileEntry3(int id, long year, String nombre, String path, String mime, long edite, String ext, int tipo) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.index = id;
        this.size = year;
        this.name = nombre;
        this.path = path;
        this.mimeType = mime;
        this.modified = edite;
        this.extension = ext;
        this.flags = tipo;
    }
}
