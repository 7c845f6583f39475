/*
 * Immutable value object with ten fields: a type, a count, two lists, two flags and four strings.
 * The shorter constructor always sets selected to false, and it forces enabled to false when bit
 * 16 of defaultsMask is set.
 */
package app.core;

import java.util.List;

public final class ChannelConfig {
    public final int type;
    public final int count;
    public final List items;
    public final boolean selected;
    public final boolean enabled;
    public final String title;
    public final List options;
    public final String label;
    public final String value;
    public final String extra;

    public ChannelConfig(int type, int count, List items, boolean enabled, String title, List options, String label, String value, String extra, int defaultsMask) {
        // For example, a defaultsMask of 16 or 48 makes enabled false whatever the argument says,
        // while a mask of 0 or 32 keeps the argument.
        this(type, count, items, false, (defaultsMask & 16) != 0 ? false : enabled, title, options, label, value, extra);
    }

    public ChannelConfig(int type, int count, List items, boolean selected, boolean enabled, String title, List options, String label, String value, String extra) {
        this.type = type;
        this.count = count;
        this.items = items;
        this.selected = selected;
        this.enabled = enabled;
        this.title = title;
        this.options = options;
        this.label = label;
        this.value = value;
        this.extra = extra;
    }
}
