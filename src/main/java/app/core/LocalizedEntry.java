/*
 * Immutable entry holding a title, a line, an optional extra, a data object and a country string.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedEntry {
    public final Object data;
    public final String country;
    public final String extra;
    public final String line;
    public final String title;

    /**
     * Shorter form that sets the country to an empty string.
     */
    public LocalizedEntry(String clave, String titulo, String linea, String extra, Object dato) {
        this(clave, titulo, linea, extra, dato, "");
    }

    /**
     * Every argument except extra must be non-null or the Kotlin checks throw, so extra alone may
     * be null.
     */
    public LocalizedEntry(String clave, String titulo, String linea, String extra, Object dato, String pais) {
        Intrinsics.checkNotNullParameter(clave, "clave");
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(linea, "linea");
        Intrinsics.checkNotNullParameter(dato, "dato");
        Intrinsics.checkNotNullParameter(pais, "pais");
        this.title = titulo;
        this.line = linea;
        this.extra = extra;
        this.data = dato;
        this.country = pais;
    }
}
