/*
 * Immutable pair of integer width and height, set once in the constructor.
 */
package app.core;

public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
