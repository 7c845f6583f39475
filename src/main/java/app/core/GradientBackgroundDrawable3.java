/*
 * Draws a background filled with a vertical two-colour gradient, shaped so its top-left corner is
 * cut off diagonally, with the cut width scaled by screen density.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class GradientBackgroundDrawable3 extends Drawable {
   public final float density;
   public final Paint paint;

   public GradientBackgroundDrawable3(float density) {
      this.density = density;
      // Flag 1 turns on anti-aliasing so the diagonal edge is drawn smoothly.
      Paint paint = new Paint(1);
      this.paint = paint;
   }

   public void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Rect bounds = this.getBounds();
      Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
      float width = (float)bounds.width();
      float height = (float)bounds.height();
      Paint paint = this.paint;
      // The shader is rebuilt on each draw from the current height, so the gradient spans the full
      // bounds from top to bottom.
      paint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, height, -3926498, -7730672, Shader.TileMode.CLAMP));
      // Filled shape with a slanted left edge at the top
      Path path = new Path();
      // The top edge starts 14 dp in from the left, which is 28 px at density 2.0; the path then
      // runs to the top-right, bottom-right and bottom-left corners before closing.
      path.moveTo((float)bounds.left + 14.0F * this.density, (float)bounds.top);
      path.lineTo((float)bounds.left + width, (float)bounds.top);
      path.lineTo((float)bounds.left + width, (float)bounds.top + height);
      path.lineTo((float)bounds.left, (float)bounds.top + height);
      path.close();
      canvas.drawPath(path, paint);
   }

   /**
    * -3 reports a translucent result to the framework.
    */
   public int getOpacity() {
      return -3;
   }

   public void setAlpha(int alpha) {
   }

   public void setColorFilter(ColorFilter filter) {
   }
}
