package app.core;

import android.view.View;

/** A tile of the Kai home's menu row: its icon and label, the carousel it shows and its action. */
public final class CardItem {
    public final int iconRes;
    public final int labelRes;
    public final boolean showsEvents;
    public final String category;
    public final ResultSupplier action;
    public View tile;

    /** The last argument is the callers' default-argument mask; it is not used. */
    public CardItem(int iconRes, int labelRes, boolean showsEvents, String category, ResultSupplier action, int defaults) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.showsEvents = showsEvents;
        this.category = category;
        this.action = action;
    }
}
