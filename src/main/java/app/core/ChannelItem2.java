package app.core;

import android.view.View;

/** One row of the home menu: its texts, icon, circle colours and the action it runs. */
public final class ChannelItem2 {
    public final int nameRes;
    public final int descRes;
    public final int iconRes;
    public final int startColor;
    public final int endColor;
    public final boolean live;
    public final boolean requiresAccount;
    public final ResultSupplier action;
    public View focusView;

    /** defaults: the Kotlin-style mask; the defaults (false, false) are the values passed. */
    public ChannelItem2(int nameRes, int descRes, int iconRes, int startColor, int endColor, boolean live, boolean requiresAccount, ResultSupplier action, int defaults) {
        this.nameRes = nameRes;
        this.descRes = descRes;
        this.iconRes = iconRes;
        this.startColor = startColor;
        this.endColor = endColor;
        this.live = live;
        this.requiresAccount = requiresAccount;
        this.action = action;
    }
}
