package app.core;

/** A DVB subtitle display definition: the display size and the window the subtitles may use. */
public final class DisplayDefinition {
    public final int width;
    public final int height;
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    public DisplayDefinition(int width, int height, int minX, int maxX, int minY, int maxY) {
        this.width = width;
        this.height = height;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }
}
