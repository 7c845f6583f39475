/*
 * Coil image request listener that shows text in place of a failed image. On error it writes text
 * into label and makes container INVISIBLE. Start, success and cancel change nothing, so the views
 * keep whatever state they had.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import coil.request.ErrorResult;
import coil.request.SuccessResult;
import coil.request.ImageRequest;

public final class TextStatusListener implements ImageRequest.Listener {
    public final int actionId;
    public final TextView label;
    public final String text;
    public final View container;

    /**
     * label, text and container are stored as given and are used only by onError.
     */
    public TextStatusListener(TextView label, String text, View container, int actionId) {
        this.actionId = actionId;
        this.label = label;
        this.text = text;
        this.container = container;
    }

    private final void onPending(ImageRequest request) {}

    private final void onIdle(ImageRequest request) {}

    private final void onCompleted(ImageRequest request) {}

    private final void onFailed(ImageRequest request) {}

    private final void onProgress(ImageRequest request, SuccessResult result) {}

    private final void onPaused(ImageRequest request, SuccessResult result) {}

    @Override
    public final void onCancel(ImageRequest request) {
        // Reads actionId and does nothing else, so a cancelled request leaves the views untouched.
        int actionId = this.actionId;
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        // Both branches behave the same way. They show the text and hide the container with
        // INVISIBLE, which keeps its layout space.
        switch (actionId) {
            case 0:
                label.setText(text);
                container.setVisibility(View.INVISIBLE);
                return;
            default:
                label.setText(text);
                container.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onStart(ImageRequest request) {
        int actionId = this.actionId;
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        // Success does not undo an earlier error: the container stays invisible if a previous
        // request with this listener failed.
        int actionId = this.actionId;
    }
}
