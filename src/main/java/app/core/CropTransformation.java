/*
 * transform branches on the mode, and each branch hands back the bitmap it received whenever its
 * checks fail, so callers may get the same instance back. Two shared instances cover modes 0 and
 * 1.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Three modes: 0 crops to 16:9, 1 trims transparent borders, any other value recolours dark logos.
 * getCacheKey returns a different key per mode so cached results don't mix.
 */
public final class CropTransformation implements BitmapTransformation {
   public static final CropTransformation FILL_16X9 = new CropTransformation(0);
   public static final CropTransformation TRIM_BORDERS = new CropTransformation(1);
   public final int mode;

   public CropTransformation(int mode) {
      this.mode = mode;
   }

   @Override
   public final Bitmap transform(Bitmap bitmap, coil.size.Size scale) {
      int mode = this.mode;
      if (mode == 0) {
         // Crops to 16:9: extra height is cut around the upper third, extra width evenly on both sides.
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         // Images smaller than 16x9 are returned as they are.
         if (width >= 16 && height >= 9) {
            // This is the height the width needs for 16:9, using integer division: an image 1600
            // wide needs 900.
            int targetHeight = width * 9 / 16;
            if (height > targetHeight) {
               // For 1600x3000, top = 1000 - 450 = 550, which lies inside 0..2100; on shorter
               // images a negative top is clamped to 0.
               int top = height / 3 - targetHeight / 2;
               int maxTop = height - targetHeight;
               bitmap = Bitmap.createBitmap(bitmap, 0, kotlin.ranges.RangesKt.coerceIn(top, 0, maxTop < 0 ? 0 : maxTop), width, targetHeight);
               Objects.requireNonNull(bitmap);
            } else {
               int targetWidth = height * 16 / 9;
               int excess = width - targetWidth;
               // A width excess under 2 pixels is left alone; 2000x900 gives a target width of
               // 1600 and cuts 200 from each side.
               if (excess >= 2) {
                  bitmap = Bitmap.createBitmap(bitmap, excess / 2, 0, targetWidth, height);
               }
            }
         }
         return bitmap;
      } else if (mode != 1) {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int count = width * height;
         int[] pixels = new int[count];
         bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
         long luminanceSum = 0L;
         int opaqueCount = 0;
         for (int index = 0; index < count; index++) {
            int pixel = pixels[index];
            // Only pixels with alpha above 128 count, and luminance uses per-mille weights of 299,
            // 587 and 114 on red, green and blue.
            if (pixel >>> 24 > 128) {
               luminanceSum += (long) (((pixel & 0xff) * 114 + ((pixel >> 8 & 0xff) * 587 + (pixel >> 16 & 0xff) * 299)) / 1000);
               opaqueCount++;
            }
         }
         // Dark logos are repainted white, keeping their alpha.
         if (opaqueCount != 0 && luminanceSum / opaqueCount < 70L) {
            for (int index = 0; index < count; index++) {
               pixels[index] = pixels[index] & ~0xffffff | 0xffffff;
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
         }
         return bitmap;
      } else {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         // Trimming needs an alpha channel and at least 4x4 pixels.
         if (bitmap.hasAlpha() && width >= 4 && height >= 4) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int right = -1;
            int left = width;
            int top = height;
            int bottom = -1;
            // Bounds of the pixels whose alpha is above 24.
            for (int y = 0; y < height; y++) {
               for (int x = 0; x < width; x++) {
                  if (pixels[y * width + x] >>> 24 > 24) {
                     if (x < left) {
                        left = x;
                     }
                     if (x > right) {
                        right = x;
                     }
                     if (y < top) {
                        top = y;
                     }
                     if (y > bottom) {
                        bottom = y;
                     }
                  }
               }
            }
            // If right is still -1, no pixel passed the alpha test and nothing is cropped; a box
            // that covers the whole image also keeps the original.
            if (right >= 0 && (left != 0 || top != 0 || right != width - 1 || bottom != height - 1)) {
               bitmap = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
            }
         }
         return bitmap;
      }
   }

   @Override
   public String getCacheKey() {
      int mode = this.mode;
      if (mode == 0) {
         return "llenar-ancho-16x9";
      } else {
         return mode != 1 ? "logo-claro" : "tj-sin-bordes";
      }
   }
}
