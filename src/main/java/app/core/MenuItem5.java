package app.core;

/** Side-menu entry of the channels panel: icon, key, title and the action it runs. */
public final class MenuItem5 {
    public final int iconRes;
    public final String key;
    public final String title;
    public final ResultSupplier action;

    public MenuItem5(int iconRes, String key, String title, ResultSupplier action) {
        this.iconRes = iconRes;
        this.key = key;
        this.title = title;
        this.action = action;
    }
}
