/*
 * Immutable int width and height. Neither value is checked, so zero or negative sizes are
 * accepted.
 */
package app.core;

public final class Size2D {
    public final int width;
    public final int height;

    public Size2D(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
