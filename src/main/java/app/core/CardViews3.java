/*
 * Bundles a card's root frame, background drawable, title and subtitle views into one object with
 * final fields; the background is taken as a GradientDrawable but stored as a plain Drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CardViews3 {
   public final Drawable background;
   public final TextView subtitle;
   public final TextView title;
   public final FrameLayout root;

   public CardViews3(FrameLayout root, GradientDrawable background, TextView title, TextView subtitle) {
      this.root = root;
      this.background = background;
      this.title = title;
      this.subtitle = subtitle;
   }
}
