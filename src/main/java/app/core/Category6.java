package app.core;

import java.util.List;

/** A section of the Latino live screen: its name, colour, icon and channel groups. */
public final class Category6 {
    public final String name;
    public final int colorIndex;
    public final String icon;
    public final List<ChannelGroup18> channels;

    public Category6(String name, int colorIndex, String icon, List<ChannelGroup18> channels) {
        this.name = name;
        this.colorIndex = colorIndex;
        this.icon = icon;
        this.channels = channels;
    }
}
