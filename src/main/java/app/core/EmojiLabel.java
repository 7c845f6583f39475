package app.core;

/**
 * Etiqueta con nombre visible y emoji; el identificador no se conserva.
 */
public final class EmojiLabel {
    public final String name;
    public final String emoji;

    /**
     * The id argument is accepted but not stored.
     */
    public EmojiLabel(String id, String name, String emoji) {
        this.name = name;
        this.emoji = emoji;
    }
}
