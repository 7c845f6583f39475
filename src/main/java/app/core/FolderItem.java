/*
 * Immutable value for a folder entry with four required strings, a nullable song and photo, and
 * two flags. The second constructor fills defaults from a bit mask and then delegates to the main
 * one. equals and hashCode both cover all eight fields, so two items with equal fields are
 * interchangeable as map keys.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FolderItem {

    @NotNull
    public final String emoji;

    @NotNull
    public final String nombre;

    @NotNull
    public final String detalle;

    @NotNull
    public final String artista;

    @Nullable
    public final String cancion;

    @Nullable
    public final String foto;
    public final boolean soloTabla;
    public final boolean centrado;

    /**
     * Main constructor: the four text fields must be non-null, while cancion and foto may be null.
     */
    public FolderItem(@NotNull String emoji, @NotNull String nombre, @NotNull String detalle, @NotNull String artista, @Nullable String cancion, @Nullable String foto, boolean soloTabla, boolean centrado) {
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(detalle, "detalle");
        Intrinsics.checkNotNullParameter(artista, "artista");
        this.emoji = emoji;
        this.nombre = nombre;
        this.detalle = detalle;
        this.artista = artista;
        this.cancion = cancion;
        this.foto = foto;
        this.soloTabla = soloTabla;
        this.centrado = centrado;
    }

    /** Los bits de {@code mask} indican qué argumentos toman su valor por defecto. */
    public FolderItem(String emoji, String nombre, String detalle, String artista, String cancion, String foto, boolean soloTabla, boolean centrado, int mask) {
        // Only bits 8 through 128 are read, so the first three arguments always pass through
        // unchanged. For example, mask 24 (8 | 16) replaces artista with "" and cancion with null
        // and keeps everything else.
        this(emoji, nombre, detalle, (mask & 8) != 0 ? "" : artista, (mask & 16) != 0 ? null : cancion, (mask & 32) != 0 ? null : foto, (mask & 64) != 0 ? false : soloTabla, (mask & 128) != 0 ? false : centrado);
    }

    @Override
    @NotNull
    public final String toString() {
        // The output starts with the label Carpeta rather than the class name, and a missing song
        // or photo prints as null.
        StringBuilder sb = new StringBuilder("Carpeta(emoji=");
        sb.append(this.emoji);
        sb.append(", nombre=");
        sb.append(this.nombre);
        sb.append(", detalle=");
        sb.append(this.detalle);
        sb.append(", artista=");
        sb.append(this.artista);
        sb.append(", cancion=");
        sb.append(this.cancion);
        sb.append(", foto=");
        sb.append(this.foto);
        sb.append(", soloTabla=");
        sb.append(this.soloTabla);
        sb.append(", centrado=");
        sb.append(this.centrado);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderItem)) {
            return false;
        }
        FolderItem folderItem = (FolderItem) other;
        // All eight fields are compared. areEqual treats two nulls as equal, so items that both
        // lack a song or a photo can still match.
        return Intrinsics.areEqual(this.emoji, folderItem.emoji) && Intrinsics.areEqual(this.nombre, folderItem.nombre) && Intrinsics.areEqual(this.detalle, folderItem.detalle) && Intrinsics.areEqual(this.artista, folderItem.artista) && Intrinsics.areEqual(this.cancion, folderItem.cancion) && Intrinsics.areEqual(this.foto, folderItem.foto) && this.soloTabla == folderItem.soloTabla && this.centrado == folderItem.centrado;
    }

    @Override
    public final int hashCode() {
        // The hash starts from emoji's hash times 31, then passes the running value with nombre,
        // detalle and artista through UiHelpers.hashString with multiplier 31.
        int hash = UiHelpers.hashString(UiHelpers.hashString(UiHelpers.hashString(this.emoji.hashCode() * 31, this.nombre, 31), this.detalle, 31), this.artista, 31);
        String str = this.cancion;
        // A null song or photo adds 0 to the chain.
        int result = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.foto;
        // Booleans map to 1231 for true and 1237 for false, the same constants Boolean.hashCode
        // uses. This keeps the hash consistent with the flag comparison in equals.
        return ((((result + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.soloTabla ? 1231 : 1237)) * 31) + (this.centrado ? 1231 : 1237);
    }
}
