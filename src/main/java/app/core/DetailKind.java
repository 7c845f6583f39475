package app.core;

/** The screens a theme can supply; themes map these by ordinal, so the order is fixed. */
public enum DetailKind {
    VIVO, PELIS, SERIES, FICHA_PELI, FICHA_SERIE, BUSCAR, AJUSTES
}
