/*
 * A Coil request listener that reacts only to a failed load. onError hides the image view and
 * shows the subtitle view, while onStart, onSuccess and onCancel return without doing anything in
 * every mode. The mode given at construction decides only how the image is hidden when the load
 * fails.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import coil.request.ErrorResult;
import coil.request.SuccessResult;
import coil.request.ImageRequest;

/**
 * Si la imagen no carga, la oculta (GONE en modo 0, INVISIBLE en los demás) y muestra el texto.
 */
public final class ImageStateListener implements ImageRequest.Listener {

    /**
     * Only 0 is told apart; every other value takes the default branch.
     */
    public final int mode;
    public final ImageView img;
    /**
     * Text view that is shown when loading fails. It is untouched on start, success and cancel, so
     * before an error its visibility is whatever the caller set.
     */
    public final TextView sub;

    public ImageStateListener(ImageView img, TextView sub, int mode) {
        this.mode = mode;
        this.img = img;
        this.sub = sub;
    }

    private void onCancelGone(ImageRequest request) {}

    private void onCancelInvisible(ImageRequest request) {}

    private void onStartGone(ImageRequest request) {}

    private void onStartInvisible(ImageRequest request) {}

    private void onSuccessGone(ImageRequest request, SuccessResult result) {}

    private void onSuccessInvisible(ImageRequest request, SuccessResult result) {}

    @Override
    public final void onCancel(ImageRequest request) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult error) {
        switch (this.mode) {
            case 0:
                // Mode 0 collapses the image's space, so the text
                // can move into it.
                this.img.setVisibility(View.GONE);
                // Both branches make the text visible, so a failed load always ends with the
                // subtitle showing.
                this.sub.setVisibility(View.VISIBLE);
                return;
            default:
                // The image keeps its space and nearby views do not shift.
                this.img.setVisibility(View.INVISIBLE);
                this.sub.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onStart(ImageRequest request) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
