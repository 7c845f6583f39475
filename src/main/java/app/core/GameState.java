package app.core;

/** State of a game being played. */
public enum GameState {
    JUGANDO, PAUSA, FIN
}
