/*
 * Draws a simplified national flag for a two-letter code inside the drawable's bounds, clipped to
 * a rounded rectangle and then outlined. draw picks a layout by code and builds it from three
 * helpers: drawStripes for equal or weighted bands, fillRect for blocks and quadrants, and
 * drawTriangle for a hoist-side overlay. Later fills paint over earlier ones. Codes without a
 * branch fall back to a single fill. The paints and paths are created once and reset on every
 * draw, so they are shared state between draw calls.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CountryFlagDrawable extends Drawable {
   /**
    * Matched case-sensitively against lowercase codes in draw, so "AR" gets the fallback fill.
    */
   public final String countryCode;
   /**
    * Flag 1 turns on anti-aliasing. Each fill sets the color first, so the paint holds whichever
    * color the last fill used.
    */
   public final Paint fillPaint;
   /**
    * Outline paint in stroke style; draw sets its width from the height each time.
    */
   public final Paint strokePaint;
   /**
    * Rounded-rectangle path rebuilt on each draw and used both to clip the fill and to stroke the
    * outline.
    */
   public final Path clipPath;
   public final Path trianglePath;
   /**
    * Pairs lists of uppercase name keywords, written without spaces or accents such as "ESPANA",
    * with a lowercase code; one entry may list several keywords. Each of its 21 codes has a branch
    * in draw.
    */
   public static final List countries;

   static {
      Pair2 dominicanRepublic = new Pair2(CollectionsKt.listOf("REPDOM", "DOMINICANA", "BANI", "SANTODOMINGO"), "do");
      Pair2 puertoRico = new Pair2(CollectionsKt.listOf("PRICO", "PUERTORICO"), "pr");
      Pair2 costaRica = new Pair2(MediaUtils.singletonList2("COSTARICA"), "cr");
      Pair2 unitedStates = new Pair2(CollectionsKt.listOf("USA", "ESTADOSUNIDOS", "EEUU"), "us");
      Pair2 mexico = new Pair2(MediaUtils.singletonList2("MEXICO"), "mx");
      Pair2 colombia = new Pair2(MediaUtils.singletonList2("COLOMBIA"), "co");
      Pair2 venezuela = new Pair2(MediaUtils.singletonList2("VENEZUELA"), "ve");
      Pair2 ecuador = new Pair2(MediaUtils.singletonList2("ECUADOR"), "ec");
      Pair2 peru = new Pair2(MediaUtils.singletonList2("PERU"), "pe");
      Pair2 chile = new Pair2(MediaUtils.singletonList2("CHILE"), "cl");
      Pair2 argentina = new Pair2(MediaUtils.singletonList2("ARGENTINA"), "ar");
      Pair2 uruguay = new Pair2(MediaUtils.singletonList2("URUGUAY"), "uy");
      Pair2 bolivia = new Pair2(MediaUtils.singletonList2("BOLIVIA"), "bo");
      Pair2 elSalvador = new Pair2(MediaUtils.singletonList2("SALVADOR"), "sv");
      Pair2 guatemala = new Pair2(MediaUtils.singletonList2("GUATEMALA"), "gt");
      Pair2 honduras = new Pair2(MediaUtils.singletonList2("HONDURAS"), "hn");
      Pair2 spain = new Pair2(MediaUtils.singletonList2("ESPANA"), "es");
      Pair2 cuba = new Pair2(MediaUtils.singletonList2("CUBA"), "cu");
      Pair2 panama = new Pair2(MediaUtils.singletonList2("PANAMA"), "pa");
      Pair2 haiti = new Pair2(MediaUtils.singletonList2("HAITI"), "ht");
      Pair2 italy = new Pair2(MediaUtils.singletonList2("ITALIA"), "it");
      countries = CollectionsKt.listOf(
         new Pair2[]{dominicanRepublic, puertoRico, costaRica, unitedStates, mexico, colombia, venezuela, ecuador, peru, chile, argentina, uruguay, bolivia, elSalvador, guatemala, honduras, spain, cuba, panama, haiti, italy}
      );
   }

   public CountryFlagDrawable(String cod) {
      super();
      Intrinsics.checkNotNullParameter(cod, "cod");
      this.countryCode = cod;
      this.fillPaint = new Paint(1);
      Paint stroke = new Paint(1);
      stroke.setStyle(Paint.Style.STROKE);
      stroke.setColor(1090519039);
      this.strokePaint = stroke;
      this.clipPath = new Path();
      this.trianglePath = new Path();
   }

   /**
    * Casting the long color to int keeps its low 32 bits, which the paint takes as the ARGB value.
    */
   public final void fillRect(Canvas canvas, float left, float top, float right, float bottom, long color) {
      this.fillPaint.setColor((int)color);
      canvas.drawRect(left, top, right, bottom, this.fillPaint);
   }

   /**
    * Splits the canvas into bands, each taking weight/total of the span; without weights every
    * band weighs 1. Vertical bands run across the width and horizontal ones down the height. If
    * weights is given, it needs at least as many entries as colors. Example: weights {2,1,1} sum
    * to 4, giving horizontal bands over 0 to 0.5, 0.5 to 0.75 and 0.75 to 1 of the height.
    */
   public final void drawStripes(Canvas canvas, float width, float height, boolean vertical, long[] colors, float[] weights) {
      float total;
      if (weights == null) {
         total = (float)colors.length;
      } else {
         int count = weights.length;
         float sum = 0.0F;

         for (int i = 0; i < count; i++) {
            sum += weights[i];
         }

         total = sum;
      }

      int stripeCount = colors.length;
      int index = 0;

      float end;
      float start;
      // Each band starts where the previous one ended, so the bands touch with no gaps. The last
      // end is a float sum of fractions, which rounding can leave slightly off 1.
      for (start = 0.0F; index < stripeCount; start = end) {
         long color = colors[index];
         float weight;
         if (weights != null) {
            weight = weights[index];
         } else {
            weight = 1.0F;
         }

         end = start + weight / total;
         float left;
         float top;
         float right;
         float bottom;
         if (vertical) {
            left = start * width;
            top = 0.0F;
            right = end * width;
            bottom = height;
         } else {
            left = 0.0F;
            top = start * height;
            right = width;
            bottom = end * height;
         }

         this.fillRect(canvas, left, top, right, bottom, color);
         index++;
      }

   }

   /**
    * Traces a triangle from the top-left and bottom-left corners to a point at 42% of the width on
    * the vertical middle. The path is reset first because it is reused on every call.
    */
   public final void drawTriangle(Canvas canvas, float width, float height, long color) {
      Path triangle = this.trianglePath;
      triangle.reset();
      triangle.moveTo(0.0F, 0.0F);
      triangle.lineTo(0.42F * width, height / 2.0F);
      triangle.lineTo(0.0F, height);
      triangle.close();
      this.fillPaint.setColor((int)color);
      canvas.drawPath(triangle, this.fillPaint);
   }

   @Override
   public void draw(Canvas cv) {
      Intrinsics.checkNotNullParameter(cv, "cv");
      RectF bounds = new RectF(this.getBounds());
      float width = bounds.width();
      float height = bounds.height();
      // Bounds that are empty or inverted draw nothing, not even the outline.
      if (!(width <= 0.0F) && !(height <= 0.0F)) {
         Path clip = this.clipPath;
         // The corner radius is 8% of the height, for example 8 px on a flag 100 px tall.
         float radius = 0.08F * height;
         clip.reset();
         // The clip path is built in bounds coordinates before the translate, so after restore the
         // same path lines up again for the outline.
         clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
         cv.save();
         cv.clipPath(clip);
         // From here on, flag coordinates are relative to the top-left of the bounds and run from
         // 0 to width and from 0 to height.
         cv.translate(bounds.left, bounds.top);
         String code = this.countryCode;
         // Codes without a known flag get a plain grey background
         flag: {
            // This is a Java string switch: the case picks a hash value and equals confirms the
            // text. For example, "ar" hashes to 97*31+114 = 3121. If the hash matches but the text
            // does not, control breaks out of the switch and reaches the fallback fill. Each
            // matched branch leaves through break flag, which skips that fill.
            switch (code.hashCode()) {
               case 3121:
                  if (code.equals("ar")) {
                     this.drawStripes(cv, width, height, false, new long[]{4285836511L, 4294967295L, 4285836511L}, (float[])null);
                     break flag;
                  }
                  break;
               case 3149:
                  if (code.equals("bo")) {
                     this.drawStripes(
                        cv, width, height, false, new long[]{4292160286L, 4294566656L, 4278221108L}, (float[])null
                     );
                     break flag;
                  }
                  break;
               case 3180:
                  if (code.equals("co")) {
                     this.drawStripes(
                        cv,
                        width,
                        height,
                        false,
                        new long[]{4294758678L, 4278204563L, 4291694886L},
                        new float[]{2.0F, 1.0F, 1.0F}
                     );
                     break flag;
                  }
                  break;
               case 3183:
                  if (code.equals("cr")) {
                     this.drawStripes(
                        cv,
                        width,
                        height,
                        false,
                        new long[]{
                           4278201215L, 4294967295L, 4291694886L, 4294967295L, 4278201215L
                        },
                        new float[]{1.0F, 1.0F, 2.0F, 1.0F, 1.0F}
                     );
                     break flag;
                  }
                  break;
               case 3177:
                  if (code.equals("cl")) {
                     // Fills the top half first, then a box over its left 34%, then the bottom
                     // half. Drawing the first two in the other order would hide the box.
                     float middle = height / 2.0F;
                     this.fillRect(cv, 0.0F, 0.0F, width, middle, 4294967295L);
                     this.fillRect(cv, 0.0F, 0.0F, 0.34F * width, middle, 4278204838L);
                     this.fillRect(cv, 0.0F, middle, width, height, 4292160286L);
                     break flag;
                  }
                  break;
               case 3186:
                  if (code.equals("cu")) {
                     this.drawStripes(
                        cv,
                        width,
                        height,
                        false,
                        new long[]{
                           4278200975L, 4294967295L, 4278200975L, 4294967295L, 4278200975L
                        },
                        (float[])null
                     );
                     // Drawn after the five equal stripes so that the triangle covers their left
                     // ends.
                     this.drawTriangle(cv, width, height, 4291761195L);
                     break flag;
                  }
                  break;
               case 3211:
                  if (code.equals("do")) {
                     float halfHeight = height / 2.0F;
                     // Fills four quadrants in two alternating colors, then paints two bars over
                     // them as a cross: one from 44% to 56% of the width and one from 40% to 60%
                     // of the height. The bars must be drawn last.
                     this.fillRect(cv, 0.0F, 0.0F, width / 2.0F, halfHeight, 4278201698L);
                     this.fillRect(cv, width / 2.0F, 0.0F, width, halfHeight, 4291694886L);
                     this.fillRect(cv, 0.0F, halfHeight, width / 2.0F, height, 4291694886L);
                     this.fillRect(cv, width / 2.0F, halfHeight, width, height, 4278201698L);
                     this.fillRect(cv, 0.44F * width, 0.0F, 0.56F * width, height, 4294967295L);
                     this.fillRect(cv, 0.0F, 0.4F * height, width, 0.6F * height, 4294967295L);
                     break flag;
                  }
                  break;
               case 3246:
                  if (code.equals("es")) {
                     this.drawStripes(
                        cv, width, height, false, new long[]{4289336603L, 4294033152L, 4289336603L}, new float[]{1.0F, 2.0F, 1.0F}
                     );
                     break flag;
                  }
                  break;
               case 3230:
                  if (code.equals("ec")) {
                     this.drawStripes(
                        cv,
                        width,
                        height,
                        false,
                        new long[]{4294958336L, 4278406818L, 4293729316L},
                        new float[]{2.0F, 1.0F, 1.0F}
                     );
                     break flag;
                  }
                  break;
               case 3309:
                  if (code.equals("gt")) {
                     this.drawStripes(cv, width, height, true, new long[]{4283013072L, 4294967295L, 4283013072L}, (float[])null);
                     break flag;
                  }
                  break;
               case 3334:
                  if (code.equals("hn")) {
                     this.drawStripes(cv, width, height, false, new long[]{4278219727L, 4294967295L, 4278219727L}, (float[])null);
                     break flag;
                  }
                  break;
               case 3340:
                  if (code.equals("ht")) {
                     this.drawStripes(cv, width, height, false, new long[]{4278198431L, 4291956788L}, (float[])null);
                     break flag;
                  }
                  break;
               case 3371:
                  if (code.equals("it")) {
                     this.drawStripes(
                        cv, width, height, true, new long[]{4278227526L, 4294967295L, 4291701559L}, (float[])null
                     );
                     break flag;
                  }
                  break;
               case 3499:
                  if (code.equals("mx")) {
                     this.drawStripes(
                        cv, width, height, true, new long[]{4278216775L, 4294967295L, 4291694886L}, (float[])null
                     );
                     break flag;
                  }
                  break;
               case 3569:
                  if (code.equals("pa")) {
                     // Fills four quadrants; only the top-left and bottom-right share a color.
                     float halfHeight = height / 2.0F;
                     this.fillRect(cv, 0.0F, 0.0F, width / 2.0F, halfHeight, 4294967295L);
                     this.fillRect(cv, width / 2.0F, 0.0F, width, halfHeight, 4292481562L);
                     this.fillRect(cv, 0.0F, halfHeight, width / 2.0F, height, 4278657879L);
                     this.fillRect(cv, width / 2.0F, halfHeight, width, height, 4294967295L);
                     break flag;
                  }
                  break;
               case 3573:
                  if (code.equals("pe")) {
                     this.drawStripes(
                        cv, width, height, true, new long[]{4292415523L, 4294967295L, 4292415523L}, (float[])null
                     );
                     break flag;
                  }
                  break;
               case 3586:
                  if (code.equals("pr")) {
                     this.drawStripes(
                        cv,
                        width,
                        height,
                        false,
                        new long[]{
                           4291825711L, 4294967295L, 4291825711L, 4294967295L, 4291825711L
                        },
                        (float[])null
                     );
                     // As in the "cu" branch, the triangle is drawn last, over the left ends of
                     // the five stripes.
                     this.drawTriangle(cv, width, height, 4278927278L);
                     break flag;
                  }
                  break;
               case 3683:
                  if (code.equals("sv")) {
                     this.drawStripes(cv, width, height, false, new long[]{4279191471L, 4294967295L, 4279191471L}, (float[])null);
                     break flag;
                  }
                  break;
               case 3742:
                  if (code.equals("us")) {
                     // Thirteen alternating stripes, with the even indexes taking the first color,
                     // so stripes 0 and 12 match. Each stripe is 1/13 of the height.
                     long[] stripes = new long[13];

                     for (int i = 0; i < 13; i++) {
                        long color;
                        if (i % 2 == 0) {
                           color = 4289864244L;
                        } else {
                           color = 4294967295L;
                        }

                        stripes[i] = color;
                     }

                     this.drawStripes(cv, width, height, false, stripes, (float[])null);
                     // The top-left block covers 42% of the width and 54% of the height, slightly
                     // more than seven of the thirteen stripes (7/13 is about 0.538).
                     this.fillRect(cv, 0.0F, 0.0F, 0.42F * width, 0.54F * height, 4282137454L);
                     break flag;
                  }
                  break;
               case 3748:
                  if (code.equals("uy")) {
                     // Nine alternating stripes that start and end with the even-index color.
                     long[] stripes = new long[9];

                     for (int i = 0; i < 9; i++) {
                        long color;
                        if (i % 2 == 0) {
                           color = 4294967295L;
                        } else {
                           color = 4278204584L;
                        }

                        stripes[i] = color;
                     }

                     this.drawStripes(cv, width, height, false, stripes, (float[])null);
                     // 5h/9 is the height of the first five stripes, so the block covers them over
                     // the left 40% of the width. The circle is centered in that block, at 20% of
                     // the width and at 5h/18, half the block height. For h = 90 the block is 50
                     // tall, the center sits at y 25 and the radius is 15.3.
                     float fiveHeights = height * 5.0F;
                     this.fillRect(cv, 0.0F, 0.0F, width * 0.4F, fiveHeights / 9.0F, 4294967295L);
                     this.fillPaint.setColor(-208618);
                     cv.drawCircle(0.2F * width, fiveHeights / 18.0F, height * 0.17F, this.fillPaint);
                     break flag;
                  }
                  break;
               case 3759:
                  if (code.equals("ve")) {
                     this.drawStripes(
                        cv, width, height, false, new long[]{4294953984L, 4278199421L, 4291761195L}, (float[])null
                     );
                     break flag;
                  }
                  break;
               default:
                  break;
            }

            this.fillPaint.setColor(-11184811);
            cv.drawRect(0.0F, 0.0F, width, height, this.fillPaint);
         }

         // Restores the canvas before stroking, so the outline is neither clipped nor translated
         // and lies on the edge of the bounds.
         cv.restore();
         // The stroke width grows with the height but never drops below 1: a flag 128 px tall gets
         // 2, and one 32 px tall gets 0.5, raised to 1.
         this.strokePaint.setStrokeWidth(Math.max(1.0F, height / 64.0F));
         cv.drawPath(clip, this.strokePaint);
      }
   }

   @Override
   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, which fits the rounded corners that the clip leaves
      // uncovered.
      return -3;
   }

   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(ColorFilter filter) {
      // Only the fill paint takes the filter, so the outline keeps its own color.
      this.fillPaint.setColorFilter(filter);
   }
}
