/*
 * Loads a remote image with Coil and draws it through an alpha mask built from two gradients.
 * loadImage keeps the accepted URL in the view tag and enqueues a request that targets this view.
 * onSizeChanged rebuilds both gradients from the new size, and draw applies them to an offscreen
 * layer.
 */
package app.core;

import coil.request.ImageRequest;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

/**
 * ImageView que desvanece los bordes izquierdo e inferior: dibuja la imagen con una máscara DST_IN
 * de dos degradados. Las ratios de la máscara se pasan por constructor.
 */
public final class FadingImageView extends ImageView {
    /**
     * Fraction of the height, counted up from the bottom edge, over which the image fades out.
     */
    public final float heightRatio;
    public final Paint maskPaint;
    public LinearGradient startFade;
    public LinearGradient endFade;
    /**
     * Fraction of the width, from the left edge, over which the image fades in; 0.3 on a 400 px
     * view fades across x 0 to 120.
     */
    public final float widthRatio;

    public FadingImageView(Context context, float f, float f2) {
        super(context);
        this.widthRatio = f;
        this.heightRatio = f2;
        Paint paint = new Paint(1);
        // DST_IN keeps the drawn image but scales its alpha by the mask's alpha, so transparent
        // gradient parts erase pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = paint;
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setFocusable(false);
    }

    public final void loadImage(String str) {
        String str2;
        // Null, or a string not starting with lowercase "http" ("https" passes), becomes null and
        // so clears the view.
        if (str == null || !StringsKt.startsWith(str, "http", false)) {
            str2 = null;
        } else {
            str2 = str;
        }
        // A URL equal to the tag, or null twice, returns before another request is enqueued.
        if (Intrinsics.areEqual(str2, getTag())) {
            return;
        }
        setTag(str2);
        if (str2 == null) {
            setImageDrawable(null);
            return;
        }
        ImageLoader imageLoader = coil.Coil.imageLoader(getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(getContext());
        requestBuilder.data(str2);
        requestBuilder.target(this);
        requestBuilder.crossfade(300);
        requestBuilder.listener(new EventDispatcher5(this, 4));
        imageLoader.enqueue(requestBuilder.build());
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "cv");
        float width = getWidth();
        float height = getHeight();
        if (width <= 0.0f || height <= 0.0f || getDrawable() == null) {
            super.draw(canvas);
            return;
        }
        // The layer confines DST_IN to this view's pixels, not whatever lies beneath on the
        // canvas.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null);
        super.draw(canvas);
        Paint paint = this.maskPaint;
        paint.setShader(this.startFade);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        // The passes multiply: a pixel halfway into both fades keeps 0.5 × 0.5 = 0.25 of its
        // alpha.
        paint.setShader(this.endFade);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        canvas.restoreToCount(saveLayer);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        float f = i;
        this.startFade = new LinearGradient(0.0f, 0.0f, this.widthRatio * f, 0.0f, 0, 0xFF000000, Shader.TileMode.CLAMP);
        float f2 = i2;
        // Opaque at y = h × (1 − heightRatio), transparent at y = h; height 200 with ratio 0.25
        // fades from y 150 to 200.
        this.endFade = new LinearGradient(0.0f, f2 * (1.0f - this.heightRatio), 0.0f, f2, 0xFF000000, 0, Shader.TileMode.CLAMP);
    }
}
