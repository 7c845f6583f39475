package app.core;

/**
 * One row of a settings section: icon, title, style and kind, the supplier of its shown value, of
 * its on/off state (toggles) and of its click action.
 */
public final class SettingsRow {
    public final int icon;
    public final String title;
    public final RowStyle style;
    public final ItemType type;
    public final ResultSupplier value;
    public final ResultSupplier state;
    public final ResultSupplier action;

    /** defaults: the Kotlin-style mask of the arguments left out (passed as null). */
    public SettingsRow(int icon, String title, RowStyle style, ItemType type, ResultSupplier value, ResultSupplier state, ResultSupplier action, int defaults) {
        this.icon = icon;
        this.title = title;
        this.style = style;
        this.type = type;
        this.value = value;
        this.state = state;
        this.action = action;
    }
}
