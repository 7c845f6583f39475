/*
 * Swaps an image view's current drawable for a target's drawable when onDone runs, through a yr
 * built from both drawables, the target's badge scale, the duration and two flags. Only
 * ImageLoadResult and cC targets reach the view; any other target leaves it unchanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

import app.core.cC;
import app.core.yr;

public final class CrossfadeTransition implements Callback4 {
   public final AnimatedImageTarget view;
   public final ListItem target;
   public final int durationMillis;
   public final boolean preserveAlpha;

   public CrossfadeTransition(AnimatedImageTarget view, ListItem target, int durationMillis, boolean preserveAlpha) {
      this.view = view;
      this.target = target;
      this.durationMillis = durationMillis;
      this.preserveAlpha = preserveAlpha;
      // The fields are already assigned, but a zero or negative duration still fails construction.
      if (durationMillis <= 0) {
         throw new IllegalArgumentException("durationMillis must be > 0.".toString());
      }
   }

   @Override
   public final void onDone() {
      AnimatedImageTarget view = this.view;
      Drawable start = view.imageView.getDrawable();
      ListItem target = this.target;
      Drawable end = target.getDrawable();
      ImageScale scale = target.getBadge().scale;
      boolean success = target instanceof ImageLoadResult;
      // False only for an ImageLoadResult marked as a placeholder.
      boolean fadeStart = !success || !((ImageLoadResult) target).isPlaceholder;
      yr drawable = new yr(start, end, scale, this.durationMillis, fadeStart, this.preserveAlpha);
      if (success) {
         view.setDrawableAnimated(drawable);
      } else if (target instanceof cC) {
         view.setDrawableAnimated(drawable);
      }
   }
}
