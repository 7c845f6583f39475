/*
 * A View that paints a gradient background from the card details and then draws the card's own
 * preview, scaled to fit a 360 by 280 design box centred in the view. If the preview drawing fails
 * once, later frames paint only the background.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class MemoryView extends View {
    public final CardDetails info;
    public final HudRenderer renderer;
    public boolean renderFailed;

    public MemoryView(Context c, CardDetails info) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        this.info = info;
        this.renderer = new HudRenderer();
    }

    @Override // android.view.View
    public final void onDraw(Canvas cv) {
        Intrinsics.checkNotNullParameter(cv, "cv");
        float k;
        float w = getWidth();
        float h = getHeight();
        // Before layout the size can be zero, and then nothing is drawn.
        if (w <= 0.0f || h <= 0.0f) {
            return;
        }
        this.renderer.drawGradientRect(cv, 0.0f, 0.0f, w, h, h * 0.2f, this.info.position, this.info.count);
        if (this.renderFailed) {
            return;
        }
        // save and restore bracket the clip and transform so they do not leak into later drawing
        // on the canvas.
        cv.save();
        cv.clipRect(0.0f, 0.0f, w, h);
        // The uniform scale keeps the aspect ratio. For example, at 720 × 280, k = min(2, 1) = 1,
        // and the box is shifted 180 to the right and 0 down.
        k = Math.min(w / 360.0f, h / 280.0f);
        cv.translate((w - (360.0f * k)) / 2.0f, (h - (280.0f * k)) / 2.0f);
        cv.scale(k, k);
        try {
            this.info.cardInfo.draw(this.renderer, cv, 0.0f);
        } catch (Throwable th) {
            // Any Throwable from the preview sets the flag, so the failing draw is not retried on
            // later frames.
            this.renderFailed = true;
        }
        cv.restore();
    }
}
