package app.core;

/** Where a domino tile is drawn: centre, drawn across (isDouble), and its two halves in drawing order. */
public final class TileSprite {
    public float x;
    public float y;
    public boolean isDouble;
    public int left;
    public int right;
}
