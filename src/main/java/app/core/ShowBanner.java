/*
 * Immutable record of four banner strings. fondo, logo and sinopsis are rejected when null, while
 * texto may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ShowBanner {
    public final String fondo;
    public final String logo;
    public final String texto;
    public final String sinopsis;

    public ShowBanner(String fondo, String logo, String texto, String sinopsis) {
        Intrinsics.checkNotNullParameter(fondo, "fondo");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(sinopsis, "sinopsis");
        this.fondo = fondo;
        this.logo = logo;
        this.texto = texto;
        this.sinopsis = sinopsis;
    }
}
