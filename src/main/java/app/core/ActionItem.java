/*
 * Immutable entry that pairs a title, given both as a resource id and as a string, with the action
 * to run when it is chosen.
 */
package app.core;

public final class ActionItem {
    public final ResultSupplier action;
    public final String title;
    public final int titleRes;

    public ActionItem(int titleRes, String title, ResultSupplier action) {
        this.titleRes = titleRes;
        this.title = title;
        this.action = action;
    }
}
