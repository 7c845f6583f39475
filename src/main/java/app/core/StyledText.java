package app.core;

/**
 * A short label drawn as a pill: its background colour, its text and the text colour (all ARGB).
 * ChannelMenuAction hands these to the section home for the "half watched" and "live" badges.
 */
public final class StyledText {
    public final int backgroundColor;
    public final String text;
    public final int textColor;

    public StyledText(int backgroundColor, String text, int textColor) {
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.textColor = textColor;
    }
}
