/*
 * Handles a click on the activation screen by calling submit on the owning ActivationActivity.
 * Both kind values lead to the same call, so kind only tells instances apart.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.ActivationActivity;

public final class ActivationClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivationActivity activity;

    /**
     * Keeps the activity reference for the listener's lifetime, and submit runs on that instance
     * at each click.
     */
    public ActivationClickListener(ActivationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivationActivity activity = this.activity;
        switch (kind) {
            case 0:
                int mode = ActivationActivity.DEFAULT_MODE;
                activity.submit();
                return;
            default:
                int mode2 = ActivationActivity.DEFAULT_MODE;
                activity.submit();
                return;
        }
    }
}
