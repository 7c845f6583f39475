/*
 * Supplies an ImageScale2 sized from the current display. Two factories are equal when their
 * contexts are equal, and hashCode uses the context's hash so it agrees with equals.
 */
package app.core;

import coil.size.Dimension;
import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCacheFactory implements Provider3 {
   public final Context context;

   public ScreenCacheFactory(Context context) {
      this.context = context;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ScreenCacheFactory) {
         ScreenCacheFactory that = (ScreenCacheFactory)other;
         if (Intrinsics.areEqual(this.context, that.context)) {
            return true;
         }
      }

      return false;
   }

   public int hashCode() {
      return this.context.hashCode();
   }

   // Uses the longer screen edge as the size for both dimensions.
   @Override
   public Object provide(ProviderScope scope) {
      // Reads the display metrics on every call instead of caching them.
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      // For example, a 1080 × 1920 screen gives 1920 for both the width and the height.
      int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
      Dimension.Pixels size = new Dimension.Pixels(maxSize);
      return new ImageScale2(size, size);
   }
}
