/*
 * Immutable tab description: title, icon resource id, position, and the ResultSupplier run as its
 * action, all fixed at construction.
 */
package app.core;

public final class TabEntry {

    public final ResultSupplier action;
    public final int iconRes;
    public final int position;
    public final String title;

    public TabEntry(String title, int iconRes, int position, ResultSupplier resultSupplier) {
        this.title = title;
        this.iconRes = iconRes;
        this.position = position;
        this.action = resultSupplier;
    }
}
