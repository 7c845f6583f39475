package app.core;

/** The game music now playing, if any; GameHost stops it when a game fails. */
public final class MusicPlayer {
    public static volatile MusicPlayer current;

    public void stop() {
        if (current == this) {
            current = null;
        }
    }
}
