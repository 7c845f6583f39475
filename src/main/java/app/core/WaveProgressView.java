/*
 * Draws a fixed decorative scene scaled to the view. It is a vertical gradient background, a very
 * wide stroke along a curve, rotated rounded bars and thin ticks placed along that curve, a shaded
 * quadrilateral on the right and a row of small bars. onSizeChanged computes every shape, gradient
 * and point list from the new width and height, and onDraw only replays them, so the picture stays
 * the same until the size changes. Draw order sets the layering, because each later shape covers
 * the earlier ones.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class WaveProgressView extends View {
        /**
         * Each entry is {x, y, angle in degrees} for one sample on the curve. markerPositions
         * entries hold only {x, y}.
         */
        public final ArrayList dotPositions;
        /**
         * Flag 1 is ANTI_ALIAS_FLAG. The stroke width of this paint is set from the height in
         * onSizeChanged.
         */
        public final Paint striim = new Paint(1);
        public final Paint shadowPaint;
        public final Paint qrCodeGenerator;
        public final Paint reviewTextView = new Paint();
        public final Paint login;
        public final Paint tickPaint;
        public final Path wavePath;
        public final Path strokePath;
        public final Path fillPath;
        public WaveProgressView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "c");
            striim.setStyle(Paint.Style.STROKE);
            striim.setColor(-14926752);
            tickPaint = new Paint(1);
            tickPaint.setColor(-14071184);
            login = new Paint(1);
            login.setColor(-13347460);
            shadowPaint = new Paint(1);
            qrCodeGenerator = new Paint(1);
            qrCodeGenerator.setColor(1719636910);
            wavePath = new Path();
            strokePath = new Path();
            fillPath = new Path();
            dotPositions = new ArrayList();
            tickPositions = new ArrayList();
            markerPositions = new ArrayList();
        }
        public final ArrayList tickPositions;
        public final ArrayList markerPositions;
        @Override
        public final void onDraw(Canvas cv) {
            Intrinsics.checkNotNullParameter(cv, "cv");
            float w = (float) getWidth();
            float h = (float) getHeight();
            cv.drawRect(0f, 0f, w, h, reviewTextView);
            // strokePath is the curve shifted up by 0.36 of the height and stroked at 0.95 of the
            // height wide.
            cv.drawPath(strokePath, striim);
            // Bar sizes scale with the view. A 1000 by 200 view gives bars 24 wide and 26 tall
            // with a corner radius of 4.
            float barW = w * 0.024f;
            float barH = h * 0.13f;
            float cr = h * 0.02f;
            for (float[] t : (ArrayList<float[]>) tickPositions) {
                cv.save();
                // Rotating about the sample point turns each shape to the curve's tangent. save
                // and restore keep the rotation from reaching later draws.
                cv.rotate(t[2], t[0], t[1]);
                // Before rotation, a tick is a bar 0.008 of the width wide that runs from 0.86 to
                // 0.1 of the height above its point.
                cv.drawRect(t[0] - w * 0.004f, t[1] - h * 0.86f, t[0] + w * 0.004f, t[1] - h * 0.1f, tickPaint);
                cv.restore();
            }
            for (float[] d : (ArrayList<float[]>) dotPositions) {
                cv.save();
                cv.rotate(d[2], d[0], d[1]);
                cv.drawRoundRect(d[0] - barW / 2, d[1] - barH / 2, d[0] + barW / 2, d[1] + barH / 2, cr, cr, login);
                cv.restore();
            }
            cv.drawPath(fillPath, shadowPaint);
            for (float[] m : (ArrayList<float[]>) markerPositions)
                cv.drawRoundRect(m[0] - barW / 2, m[1] - barH / 2, m[0] + barW / 2, m[1] + barH / 2, cr, cr, qrCodeGenerator);
        }
        @Override
        public final void onSizeChanged(int w, int h, int oldw, int oldh) {
            float fw = (float) w, fh = (float) h;
            // A zero width or height returns early and leaves the previous paths and point lists
            // as they were.
            if (w == 0 || h == 0) return;
            reviewTextView.setShader(new LinearGradient(0f, 0f, 0f, fh, -15255718, -15914938,
                    Shader.TileMode.CLAMP));
            float lx = fw * 0.60f;
            shadowPaint.setShader(new LinearGradient(lx, 0f, fw, fh, -799642488, -1607448476,
                    Shader.TileMode.CLAMP));
            wavePath.reset();
            wavePath.moveTo(-0.05f * fw, fh * 0.74f);
            wavePath.cubicTo(fw * 0.25f, fh * 0.62f, fw * 0.45f, fh * 0.42f, fw * 0.64f, fh * -0.08f);
            // offset writes the shifted copy into strokePath and leaves wavePath where it is, so
            // the sampled points below lie on the unshifted curve.
            wavePath.offset(0f, -0.36f * fh, strokePath);
            striim.setStrokeWidth(h * 0.95f);
            fillPath.reset();
            fillPath.moveTo(0.595f * fw, 0f);
            fillPath.lineTo(fw, 0f);
            fillPath.lineTo(fw, fh);
            fillPath.lineTo(0.665f * fw, fh);
            fillPath.close();
            // The lists are cleared before resampling, so a resize replaces the points instead of
            // adding to them.
            dotPositions.clear();
            tickPositions.clear();
            markerPositions.clear();
            // Sample points and tangent angles at even steps along the wave
            PathMeasure pm = new PathMeasure(wavePath, false);
            // Samples are 0.034 of the width apart along the curve, so a view 1000 pixels wide
            // places one every 34 pixels of path length.
            float len = pm.getLength(), step = fw * 0.034f;
            float[] pos = new float[2], tan = new float[2];
            int count = 0;
            for (float d = 0f; d < len; d += step, count++) {
                pm.getPosTan(d, pos, tan);
                dotPositions.add(new float[]{pos[0], pos[1], (float) Math.toDegrees(Math.atan2(tan[1], tan[0]))});
                // Every sixth sample from index 3 onward (3, 9, 15 and so on) also gets a tick.
                if (count % 6 == 3) tickPositions.add(new float[]{pos[0], pos[1], (float) Math.toDegrees(Math.atan2(tan[1], tan[0]))});
            }
            for (float x = lx; x < fw; x += fw * 0.034f) {
                // t runs from 0 at lx toward 1 at the right edge, so y climbs from 0.1 to about
                // 0.26 of the height. With a height of 200 that is 20 up to about 52.
                float t = (x - lx) / (0.40f * fw);
                markerPositions.add(new float[]{x, t * 0.16f * fh + fh * 0.1f});
            }
        }
}
