package app.core;

/** The base look a theme's shared screens follow (AppFeatures.getConfig). */
public enum SourceType {
    PROPIO,
    CINE,
    MODERNO,
    DIGITAL_PLAY,
    IBO_PRO,
    IBO_NEON
}
