/*
 * Strokes an upward chevron with rounded caps and joins, with widths taken from the styler's
 * scale; the path is rebuilt from the current width and height on every draw.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ArrowView extends View {
    public final Paint paint;
    public final Path path;
    public final ViewStyler style;

    public ArrowView(Context context, ViewStyler viewStyler) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.style = viewStyler;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.5f * viewStyler.scale);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(-8949390);
        this.paint = paint;
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "cv");
        float width = getWidth();
        float height = getHeight();
        // The inset f is 2.5×scale while half the stroke is 1.75×scale, so the round caps stay
        // inside the bounds; the reused path is reset first so old segments don't pile up.
        float f = 2.5f * this.style.scale;
        Path path = this.path;
        path.reset();
        float f2 = height - f;
        path.moveTo(f, f2);
        path.lineTo(width / 2, f);
        path.lineTo(width - f, f2);
        canvas.drawPath(path, this.paint);
    }
}
