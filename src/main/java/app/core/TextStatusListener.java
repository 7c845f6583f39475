package app.core;

import android.view.View;
import android.widget.TextView;

import app.core.JQ;
import app.core.KQ;
import app.core.cC;

/**
 * Image-load listener in which only errors take effect.
 */
public final class TextStatusListener implements JQ {
    public final int actionId;
    public final TextView label;
    public final String text;
    public final View container;

    public TextStatusListener(TextView label, String text, View container, int actionId) {
        this.actionId = actionId;
        this.label = label;
        this.text = text;
        this.container = container;
    }

    private final void onPending(KQ request) {}

    private final void onIdle(KQ request) {}

    private final void onCompleted(KQ request) {}

    private final void onFailed(KQ request) {}

    private final void onProgress(KQ request, ImageLoadResult result) {}

    private final void onPaused(KQ request, ImageLoadResult result) {}

    /**
     * Cancel, start and success do nothing for any actionId.
     */
    @Override
    public final void onCancel(KQ request) {
        int actionId = this.actionId;
    }

    @Override
    public final void onError(KQ request, cC result) {
        // Both branches behave the same way. They show the text and hide the container with
        // INVISIBLE (4), which keeps its layout space.
        switch (actionId) {
            case 0:
                label.setText(text);
                container.setVisibility(4);
                return;
            default:
                label.setText(text);
                container.setVisibility(4);
                return;
        }
    }

    @Override
    public final void onStart(KQ request) {
        int actionId = this.actionId;
    }

    @Override
    public final void onSuccess(KQ request, ImageLoadResult result) {
        int actionId = this.actionId;
    }
}
