/*
 * Touch-forwarding helper for a spinner. getHolder hands back the popup that forwarded touches
 * target. applyTextDirection, while the spinner's own popup is not showing, passes the spinner's
 * text direction and alignment to that popup, and it always reports success.
 */
package app.core;

import androidx.appcompat.view.menu.ShowableListMenu;
import android.view.View;

public final class SpinnerViewHolder extends ForwardingTouchListener {
    public final SpinnerPopup adapter;
    public final AppSpinner spinner;

    @Override
    public final ShowableListMenu getHolder() {
        return adapter;
    }

    @Override
    public final boolean applyTextDirection() {
        AppSpinner spinner = this.spinner;
        if (!spinner.getInternalPopup().isShowing()) {
            int textDirection = spinner.getTextDirection();
            int textAlignment = spinner.getTextAlignment();
            spinner.popup.setSize(textDirection, textAlignment);
        }
        return true;
    }

    public SpinnerViewHolder(AppSpinner spinner, View view, SpinnerPopup popup) {
        super(view);
        this.spinner = spinner;
        this.adapter = popup;
    }
}
