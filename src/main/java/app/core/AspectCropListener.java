/*
 * Listens to a Coil image request and adjusts the target ImageView once the image has loaded. If
 * the image's own width-to-height ratio is within about a quarter of the configured aspect ratio,
 * the view is switched to center-crop with its padding removed; otherwise the view is left as it
 * is. A failed request invokes the supplied callback, while start and cancel do nothing. Each
 * value of kind takes the same path through these callbacks.
 */
package app.core;

import android.widget.ImageView;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class AspectCropListener implements ImageRequest.Listener {
    /**
     * Selects the switch branch in onError and onSuccess.
     */
    public final int kind;
    public final ResultSupplier callback;
    /**
     * Target width/height ratio that the loaded image's ratio is divided by; with a value of zero
     * the quotient becomes infinite and fails the range check, so no crop happens.
     */
    public final float aspectRatio;
    public final ImageView imageView;

    /**
     * The parameters arrive in a different order from the fields: callback, ratio, view, then
     * kind.
     */
    public AspectCropListener(ResultSupplier resultSupplier, float f, ImageView imageView, int i) {
        this.kind = i;
        this.callback = resultSupplier;
        this.aspectRatio = f;
        this.imageView = imageView;
    }

    private final void stepOne(ImageRequest request) {
    }

    private final void stepTwo(ImageRequest request) {
    }

    private final void stepThree(ImageRequest request) {
    }

    private final void stepFour(ImageRequest request) {
    }

    private final void stepFive(ImageRequest request) {
    }

    private final void stepSix(ImageRequest request) {
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onCancel(ImageRequest request) {
        int i = this.kind;
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onError(ImageRequest request, ErrorResult error) {
        // The error result is not inspected; any failure simply calls the callback.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onStart(ImageRequest request) {
        int i = this.kind;
    }

    // Crops the image when its aspect ratio is close to the view's
    @Override // coil.request.ImageRequest.Listener
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        switch (this.kind) {
            case 0: {
                int intrinsicWidth = result.getDrawable().getIntrinsicWidth();
                int intrinsicHeight = result.getDrawable().getIntrinsicHeight();
                // Android drawables report -1 when they have no intrinsic size, so this guard
                // skips them and also prevents a division by zero height.
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // Worked example: a 1920x1080 image against an aspect ratio of 16/9 gives 1.0
                    // and is cropped, while a 4:3 image gives 1.333 / 1.778 = 0.75, which is below
                    // 0.77, so it keeps its scale type.
                    float ratio = (float) intrinsicWidth / intrinsicHeight / this.aspectRatio;
                    if (0.77f <= ratio && ratio <= 1.32f) {
                        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                        ImageView imageView = this.imageView;
                        imageView.setScaleType(scaleType);
                        // Clearing the padding lets the cropped image fill the whole view bounds.
                        imageView.setPadding(0, 0, 0, 0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                int intrinsicWidth = result.getDrawable().getIntrinsicWidth();
                int intrinsicHeight = result.getDrawable().getIntrinsicHeight();
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    float ratio = (float) intrinsicWidth / intrinsicHeight / this.aspectRatio;
                    if (0.77f <= ratio && ratio <= 1.32f) {
                        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                        ImageView imageView = this.imageView;
                        imageView.setScaleType(scaleType);
                        imageView.setPadding(0, 0, 0, 0);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int intrinsicWidth = result.getDrawable().getIntrinsicWidth();
                int intrinsicHeight = result.getDrawable().getIntrinsicHeight();
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    float ratio = (float) intrinsicWidth / intrinsicHeight / this.aspectRatio;
                    if (0.77f <= ratio && ratio <= 1.32f) {
                        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                        ImageView imageView = this.imageView;
                        imageView.setScaleType(scaleType);
                        imageView.setPadding(0, 0, 0, 0);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
