package app.core;

/** A tab of the sports schedule: its key (as SportsSchedule.tabFor gives it), icon, short label and section title. */
public final class SportTab {
    public final String key;
    public final String icon;
    public final String label;
    public final String title;

    public SportTab(String key, String icon, String label, String title) {
        this.key = key;
        this.icon = icon;
        this.label = label;
        this.title = title;
    }
}
