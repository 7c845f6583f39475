package app.core;

/** Steps of the nickname screen, in the order its draw branches follow. */
public enum SaveStatus {
    APODO, PAIS, GUARDANDO, HECHO
}
