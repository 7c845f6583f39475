package app.core;

import java.util.List;

public final class CategoryChannels {
    public final String name;

    public final boolean visible;

    public List channels;

    /**
     * channels is not final, so the list can be swapped after construction.
     */
    public CategoryChannels(String name, List channels, boolean visible) {
        ZR.o(name, "nombre");
        ZR.o(channels, "canales");
        this.name = name;
        this.channels = channels;
        this.visible = visible;
    }
}
