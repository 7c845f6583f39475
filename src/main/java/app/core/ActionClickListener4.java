/*
 * Sends a click on a DetailPanel control to one of three panel actions, chosen by the int code
 * fixed at construction: 0 shows the panel, 1 opens the account info dialog, and any other value
 * hides the panel.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int action;
    public final DetailPanel owner;

    public ActionClickListener4(DetailPanel detailPanel, int action) {
        this.action = action;
        this.owner = detailPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DetailPanel detailPanel = this.owner;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(detailPanel, "this$0");
                detailPanel.show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(detailPanel, "this$0");
                // The panel's activity and cast fields are cast to BaseActivity and SettingsStore
                // here, so a click throws ClassCastException if they hold other types.
                MainDialogs.showAccountInfo((BaseActivity) detailPanel.activity, (SettingsStore) detailPanel.cast);
                return;
            // Any code other than 0 and 1, negatives included, hides the panel, so a new action
            // needs its own case.
            default:
                Intrinsics.checkNotNullParameter(detailPanel, "this$0");
                DetailPanel.hidePanel(detailPanel);
                return;
        }
    }
}
