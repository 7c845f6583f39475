/*
 * Custom view that draws three diamond markers above a row of three dots. It fills each diamond
 * whose flag is set and fills the first selectedIndex dots. setItem swaps in new flags and a
 * count, and onDraw scales every shape from the view's current size.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class IndicatorView extends View {
    public final Paint fillPaint;
    /**
     * Starts as three false values. The draw loop reads only indices 0–2, and a shorter list
     * leaves the missing markers outlined.
     */
    public List flags;
    public final Paint strokePaint;
    /**
     * Counts the dots, from the left, that are drawn filled: 3 or more fills all three, and 0 or
     * less fills none.
     */
    public int selectedIndex;
    public final Path trianglePath;

    public IndicatorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.flags = ArraysKt.asList(new Boolean[]{false, false, false});
        Paint paint = new Paint(1);
        paint.setColor(-680437);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(1946157055);
        paint2.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint2;
        this.trianglePath = new Path();
    }

    public final void setItem(Pair2 pair2) {
        setVisibility(pair2 == null ? View.GONE : View.VISIBLE);
        if (pair2 != null) {
            List current = this.flags;
            List newFlags = (List) pair2.first;
            // A null item only hides the view. A non-null item triggers invalidate only when the
            // flags list or the index actually changed.
            if (!Intrinsics.areEqual(newFlags, current) || ((Number) pair2.second).intValue() != this.selectedIndex) {
                this.flags = newFlags;
                this.selectedIndex = ((Number) pair2.second).intValue();
                invalidate();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        float width = getWidth();
        float height = getHeight();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // All geometry scales with unit, the smaller of width/3.5 and 36% of height. A 350×100
        // view gives unit = min(100, 36) = 36 and a stroke width of max(5.76, 1.5) = 5.76.
        float unit = Math.min(width / 3.5f, 0.36f * height);
        this.strokePaint.setStrokeWidth(RangesKt.coerceAtLeast(0.16f * unit, 1.5f));
        float centerX = width / 2.0f;
        float rightX = centerX + (1.05f * unit);
        float sideY = (1.2f * unit) + (0.05f * unit);
        float rightY = sideY;
        Pair2 right = new Pair2(Float.valueOf(rightX), Float.valueOf(rightY));
        float topY = (1.2f * unit) - (0.55f * unit);
        float topPointY = topY;
        Pair2 top = new Pair2(Float.valueOf(centerX), Float.valueOf(topPointY));
        float leftX = centerX - (1.05f * unit);
        Float leftY = sideY;
        float leftPointX = leftX;
        // Marker centres in draw order are index 0 right, 1 top and 2 left. The side markers sit
        // 1.05 unit from the centre at y 1.25 unit, and the top marker sits at y 0.65 unit.
        List<Pair2> points = ArraysKt.asList(new Pair2[]{right, top, new Pair2(Float.valueOf(leftPointX), Float.valueOf(leftY))});
        float halfDiagonal = unit * 0.62f;
        int i = 0;
        for (Pair2 point : points) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float x = ((Number) point.first).floatValue();
            float y = ((Number) point.second).floatValue();
            // One path is reused, so reset clears the previous diamond. Each diamond reaches 0.62
            // unit from its centre in four directions.
            this.trianglePath.reset();
            this.trianglePath.moveTo(x, y - halfDiagonal);
            this.trianglePath.lineTo(x + halfDiagonal, y);
            this.trianglePath.lineTo(x, y + halfDiagonal);
            this.trianglePath.lineTo(x - halfDiagonal, y);
            this.trianglePath.close();
            // Filled when the flag at this position is set, outlined otherwise
            canvas.drawPath(this.trianglePath, (i < 0 || i > CollectionsKt.getLastIndex(this.flags) || !((Boolean) this.flags.get(i)).booleanValue()) ? this.strokePaint : this.fillPaint);
            i = next;
        }
        float dotRadius = RangesKt.coerceAtLeast(0.075f * height, 2.0f);
        // Dots sit on the bottom edge, raised by their radius plus the stroke width. The radius is
        // 7.5% of height but at least 2 px.
        float dotY = (height - dotRadius) - this.strokePaint.getStrokeWidth();
        for (int dot = 0; dot < 3; dot++) {
            // Dots are 3.2 radii apart around centerX: indices 0, 1 and 2 map to offsets -3.2r, 0
            // and +3.2r.
            float dotX = centerX + (dotRadius * (dot - 1) * 3.2f);
            if (dot < this.selectedIndex) {
                // The shared fill paint is recoloured for the dot and restored afterwards, so the
                // diamonds keep their own colour on the next draw.
                this.fillPaint.setColor(-2024120);
                canvas.drawCircle(dotX, dotY, dotRadius, this.fillPaint);
                this.fillPaint.setColor(-680437);
            } else {
                canvas.drawCircle(dotX, dotY, dotRadius, this.strokePaint);
            }
        }
    }
}
