package app.core;

/** Device form factor a theme supports. */
public enum Category2 {
    TV,
    MOVIL
}
