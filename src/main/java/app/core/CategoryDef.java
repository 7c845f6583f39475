package app.core;

/**
 * One of the fixed live sections that CategoryBuilder fills: its gradient start and end colours
 * (ARGB written as longs, narrowed to int when the group is built), its key, its title and its
 * icon.
 */
public final class CategoryDef {
    public final long color;
    public final long accent;
    public final String key;
    public final String title;
    public final String icon;

    public CategoryDef(long color, long accent, String key, String title, String icon) {
        this.color = color;
        this.accent = accent;
        this.key = key;
        this.title = title;
        this.icon = icon;
    }
}
