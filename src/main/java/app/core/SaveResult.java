package app.core;

/** Outcome of registering the nickname with the game server, in the order the nickname screen's result switch reads. */
public enum SaveResult {
    LISTO, SIN_INTERNET, APODO_MALO, ERROR
}
